/*
 * Holds two integer settings, timeout and countdown, read from JSON keys of the same names. When
 * Config received none, its getTaxiConnection supplies 100 for timeout and 300 for countdown.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

public class TaxiConnection {
    @Override
    public String toString() {
        return "TaxiConnection(timeout=" + this.getTimeout() + ", countdown=" + this.getCountdown() + ")";
    }

    /**
     * Boxed Integer, so a received object missing either key leaves that field null and its getter
     * returns null; callers that unbox must check first.
     */
    @SerializedName("timeout")
    Integer timeout;

    @SerializedName("countdown")
    Integer countdown;

    public TaxiConnection(Integer timeout, Integer countdown) {
        this.timeout = timeout;
        this.countdown = countdown;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Integer getCountdown() {
        return countdown;
    }
}
