package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A dispatch zone. The trademark list is not in the zone's JSON; ZonesFragment sets it after
 * parsing.
 */
public class Zone {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    private List<Trademark> trademarkList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Trademark> getTrademarkList() {
        return trademarkList;
    }

    public void setTrademarkList(ArrayList<Trademark> trademarkList) {
        this.trademarkList = trademarkList;
    }

    @Override
    public String toString() {
        return "Zone(id=" + id + ", name=" + name + ")";
    }
}
