package garratra.modera.com.driver2.service;

import com.google.gson.annotations.SerializedName;

import garratra.modera.com.driver2.service.handler.action.Data;

/**
 * Server reply to an action: {"status": true|false, "data": {...}}. status is a primitive, so a
 * missing key reads as false. hash is set by the app after a successful login.
 */
public class ActionResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private Data data;

    @SerializedName("hash")
    private String hash;

    public ActionResponse() {
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public String toString() {
        return "ActionResponse(status=" + status + ", data=" + data + ", hash=" + hash + ")";
    }
}
