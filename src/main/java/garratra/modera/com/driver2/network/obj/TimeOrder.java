/*
 * Pairs a zone with a list of order time strings; the constructor stores both references as given.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeOrder {

    /**
     * Has no annotation, so under Gson's default naming it maps to the key zone.
     */
    String zone;

    @SerializedName("order_times")
    List<String> times;

    @Override
    public String toString() {
        return "TimeOrder(" +
                "zone=" + getZone() +
                ", times=" + getTimes() +
                ")";
    }

    public TimeOrder(String zone, List<String> times) {
        this.zone = zone;
        this.times = times;
    }

    public String getZone() {
        return zone;
    }

    public List<String> getTimes() {
        return times;
    }
}
