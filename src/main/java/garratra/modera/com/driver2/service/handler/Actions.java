/*
 * Action names sent to the server. The SerializedName values are the strings Gson writes, while
 * UNKNOWN has none and serializes as its constant name.
 */
package garratra.modera.com.driver2.service.handler;

import com.google.gson.annotations.SerializedName;

public enum Actions {
    @SerializedName("login")
    ACTION_LOGIN,
    @SerializedName("logout")
    ACTION_LOGOUT,
    @SerializedName("status")
    ACTION_STATUS,
    @SerializedName("taxi_arrived_to_pickup_location")
    ACTION_TAXI_ARRIVED_TO_PICKUP_LOCATION,
    @SerializedName("report")
    ACTION_REPORT,
    @SerializedName("location")
    ACTION_LOCATION,
    @SerializedName("zones_info")
    ACTION_ZONES_INFO,
    @SerializedName("time_orders")
    ACTION_TIME_ORDERS,
    /**
     * Several constants, this one included, lack the ACTION_ prefix, so string lookups must use
     * the constant name exactly as declared.
     */
    @SerializedName("payments_report")
    PAYMENTS_REPORT,
    @SerializedName("offer_cancel")
    ACTION_OFFER_CANCEL,
    @SerializedName("end_fixed_price")
    ACTION_END_FIXED_PRICE,
    @SerializedName("check_session")
    ACTION_SESSION_CHECK,
    @SerializedName("offer_response")
    ACTION_OFFER_RESPONSE,
    @SerializedName("offer_app_status")
    ACTION_LOG_DEVICE_STATUS,
    @SerializedName("discovery_threshold")
    ACTION_DISCOVERY_THRESHOLD,
    @SerializedName("zones_trademarks_info")
    ACTION_ZONES_TRADEMARK_INFO,
    @SerializedName("timed_orders")
    TIMED_ORDERS,
    @SerializedName("offer_collect_tolls")
    OFFER_COLLECT_TOLLS,
    @SerializedName("offer_complete")
    OFFER_COMPLETION,
    @SerializedName("driver")
    DRIVER_INFO,
    @SerializedName("free_cars")
    FREE_CARS,
    @SerializedName("pit_client_info")
    PIT_CLIENT_INFO,
    @SerializedName("pit_order_initialize")
    PIT_ORDER_INITIALIZE,
    @SerializedName("accept_single_brand_only")
    ACCEPT_SINGLE_BRAND_ONLY,
    @SerializedName("pit_scheduled_orders")
    PIT_SCHEDULED_ORDERS,
    UNKNOWN;

    /**
     * Matches constant names, not serialized values: " action-login " becomes ACTION_LOGIN and
     * resolves, but "login" becomes LOGIN and yields null. Hyphens turn into underscores before
     * upper-casing.
     */
    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String string) {
        if (c != null && string != null) {
            // valueOf throws for unknown names; that case and null inputs both give null rather
            // than UNKNOWN.
            try {
                string = string.trim().replace("-", "_").toUpperCase();
                return Enum.valueOf(c, string);
            } catch (IllegalArgumentException ex) {
            }
        }
        return null;
    }

}
