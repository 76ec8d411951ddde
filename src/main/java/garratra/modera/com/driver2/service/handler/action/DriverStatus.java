package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

/**
 * Idle state sent with each location: a flag and a reason (one of the DriverState strings, or "").
 */
public class DriverStatus {

    @SerializedName("status")
    private boolean status;

    @SerializedName("reason")
    private String reason;

    public DriverStatus() {
    }

    public DriverStatus(boolean status, String reason) {
        this.status = status;
        this.reason = reason;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
