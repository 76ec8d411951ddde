/*
 * Pairs an offer id with a Toll for an offer's completion. No constructor is declared, so both
 * fields stay null until their setters are called.
 */
package garratra.modera.com.driver2.service.handler.action;

import garratra.modera.com.driver2.network.obj.Toll;

public class OfferCompletionAction {
    String offer;               // offer id
    Toll toll;

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public Toll getToll() {
        return toll;
    }

    public void setToll(Toll toll) {
        this.toll = toll;
    }
}
