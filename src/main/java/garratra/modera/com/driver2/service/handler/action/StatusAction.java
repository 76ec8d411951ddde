package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

import garratra.modera.com.driver2.service.handler.Status;

/**
 * New driver status, with the offer id when it concerns an order. Gson writes the Status wire
 * names, so FREE goes out as "AVAILABLE". Null fields are left out.
 */
public class StatusAction {

    @SerializedName("status")
    private Status status;

    @SerializedName("offer")
    private String offer;

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }
}
