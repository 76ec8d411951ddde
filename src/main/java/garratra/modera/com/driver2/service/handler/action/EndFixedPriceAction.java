/*
 * Holds one offer string, read and written through a getter and setter.
 */
package garratra.modera.com.driver2.service.handler.action;

public class EndFixedPriceAction {
    String offer;

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }
}
