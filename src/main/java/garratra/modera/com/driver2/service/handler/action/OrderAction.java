/*
 * The accept or reject answer to one offer, serialized by Gson.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's answer to an offer.
 */
public class OrderAction {

    @SerializedName("offer")
    private String offer;

    /**
     * This is a primitive, so if setAccepted is never called, the answer is sent as false.
     */
    @SerializedName("accepted")
    private boolean accepted;

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
