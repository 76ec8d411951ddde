package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

/**
 * Tells the server the taxi reached the pickup point of this offer.
 */
public class TaxiArrivedToPickupLocationAction {

    @SerializedName("offer")
    private String offer;

    public void setOffer(String offer) {
        this.offer = offer;
    }
}
