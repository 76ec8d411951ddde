/*
 * Gson-parsed brand entry, read through getters.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A taxi brand with its free/busy car counts per zone.
 */
public class Trademark {

    @SerializedName("code")
    private String code;
    /**
     * There is one entry per zone, linked to a Zone by its id. If the key is missing, this is null
     * rather than an empty list.
     */
    @SerializedName("zones_info")
    private List<ZoneInfo> zonesInfo;

    public String getCode() {
        return code;
    }

    public List<ZoneInfo> getZonesInfo() {
        return zonesInfo;
    }

    @Override
    public String toString() {
        return "Trademark(code=" + code + ", zonesInfo=" + zonesInfo + ")";
    }
}
