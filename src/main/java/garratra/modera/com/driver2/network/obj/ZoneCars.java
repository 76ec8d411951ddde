/*
 * Holds a zone name and the list of FreeCars entries that Gson reads for it from JSON; toString
 * prints both through the getters.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneCars {

    @SerializedName("zone")
    String zone;

    @SerializedName("cars")
    List<FreeCars> cars;

    @Override
    public String toString() {
        return "ZoneCars(" +
                "zone=" + getZone() +
                ", cars=" + getCars() +
                ")";
    }

    public String getZone() {
        return zone;
    }

    public List<FreeCars> getCars() {
        return cars;
    }
}
