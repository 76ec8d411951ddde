/*
 * Holds a price as read from JSON by Gson: an estimated amount, whether that amount is fixed, and
 * its currency code string.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

public class Price {

    /**
     * Stays 0, and fixed stays false, when their keys are missing, since both are primitives.
     */
    @SerializedName("estimated")
    private float estimated;

    @SerializedName("fixed")
    private boolean fixed;

    @SerializedName("currency")
    private String currency;

    /**
     * Prints through the getters, for example Price(estimated=12.5, fixed=true, currency=EUR).
     */
    @Override
    public String toString() {
        return "Price(" +
                "estimated=" + getEstimated() +
                ", fixed=" + isFixed() +
                ", currency=" + getCurrency() +
                ")";
    }

    public float getEstimated() {
        return estimated;
    }

    public void setEstimated(float estimated) {
        this.estimated = estimated;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
