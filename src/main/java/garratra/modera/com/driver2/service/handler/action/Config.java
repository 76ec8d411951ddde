/*
 * Holds feature flags and connection timing received as JSON, mapped onto fields through Gson's
 * SerializedName keys. Boolean flags read false when their keys are absent. getTaxiConnection
 * substitutes a default when no connection was parsed or set, so callers never get null from it.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

public class Config {
    public Config() {
    }

    @Override
    public String toString() {
        // Goes through getTaxiConnection rather than the field, so a missing connection prints as
        // the 100/300 default.
        return "Config(hasActivityList=" + this.isHasActivityList() + ", canInitPitOrder=" + this.isCanInitPitOrder() + ", taxiConnection=" + this.getTaxiConnection() + ", hasSingleBrandSwitcher=" + this.isHasSingleBrandSwitcher() + ", singleBrandStatus=" + this.isSingleBrandStatus() + ", pitScheduledOrders=" + this.isPitScheduledOrders() + ")";
    }

    @SerializedName("has_activity_list")
    boolean hasActivityList;
    @SerializedName("can_init_pit_order")
    boolean canInitPitOrder;
    @SerializedName("taxi_connection")
    TaxiConnection taxiConnection;
    /**
     * The JSON key single_brand_switcher differs from the field name; the getter follows the field
     * name, not the key.
     */
    @SerializedName("single_brand_switcher")
    private boolean hasSingleBrandSwitcher;

    public boolean isHasActivityList() {
        return hasActivityList;
    }

    public boolean isCanInitPitOrder() {
        return canInitPitOrder;
    }

    public void setTaxiConnection(TaxiConnection taxiConnection) {
        this.taxiConnection = taxiConnection;
    }

    public boolean isHasSingleBrandSwitcher() {
        return hasSingleBrandSwitcher;
    }

    public boolean isSingleBrandStatus() {
        return singleBrandStatus;
    }

    @SerializedName("single_brand_only")
    private boolean singleBrandStatus;

    public boolean isPitScheduledOrders() {
        return pitScheduledOrders;
    }

    @SerializedName("pit_scheduled_orders")
    private boolean pitScheduledOrders;

    /**
     * Returns a new TaxiConnection with timeout 100 and countdown 300 whenever the field is null.
     * The default is not stored, so each such call builds a fresh object, and a later
     * setTaxiConnection still takes effect.
     */
    public TaxiConnection getTaxiConnection() {
        return taxiConnection != null ? taxiConnection : new TaxiConnection(100, 300);
    }
}
