/*
 * Wraps one pit card value, serialized under the key pit_card. The constructor and the setter
 * store it unchecked, and it may be null.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

public class PitOrderInitializeAction {
    @SerializedName("pit_card")
    String pitCard;

    public PitOrderInitializeAction(String pitCard) {
        this.pitCard = pitCard;
    }

    public String getPitCard() {
        return pitCard;
    }

    public void setPitCard(String pitCard) {
        this.pitCard = pitCard;
    }
}
