package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

/**
 * Offer discovery threshold chosen in the settings.
 */
public class DiscoveryTime {

    @SerializedName("time")
    private int time;

    public void setTime(int time) {
        this.time = time;
    }
}
