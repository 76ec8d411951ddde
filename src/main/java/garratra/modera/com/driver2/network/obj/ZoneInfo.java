package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

/**
 * Free and busy car counts of one trademark in the zone with this id (same id as Zone.getId()).
 */
public class ZoneInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("free")
    private int free;
    @SerializedName("busy")
    private int busy;

    public String getId() {
        return id;
    }

    public int getFree() {
        return free;
    }

    public int getBusy() {
        return busy;
    }

    @Override
    public String toString() {
        return "ZoneInfo(id=" + id + ", free=" + free + ", busy=" + busy + ")";
    }
}
