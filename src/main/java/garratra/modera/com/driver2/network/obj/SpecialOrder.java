/*
 * Holds a special order read from JSON: a type and, under the data key, a code and a remaining
 * limit, both kept as strings.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

public class SpecialOrder {

    @SerializedName("type")
    private OrderType orderType;

    @SerializedName("data")
    private SpecialOrderData specialOrderData;

    public OrderType getOrderType() {
        return orderType;
    }

    public SpecialOrderData getSpecialOrderData() {
        return specialOrderData;
    }

    public enum OrderType{

        @SerializedName("PIK_ORDER")
        PIK_ORDER,

        /**
         * Without an annotation this constant matches the JSON text OTHER; Gson gives null for any
         * type string that matches neither constant.
         */
        OTHER;
    }

    public class SpecialOrderData{

        @SerializedName("pik_code")
        private String pikCode;

        @SerializedName("pik_limit_remaining")
        private String pikLimit;

        public String getPikCode() {
            return pikCode;
        }

        public String getPikLimit() {
            return pikLimit;
        }
    }
}
