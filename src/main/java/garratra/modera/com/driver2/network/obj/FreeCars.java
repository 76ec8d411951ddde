/*
 * Pairs a car number with the time it has been available since, both kept as raw strings from the
 * JSON keys "car_number" and "available_since".
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

public class FreeCars {

    @SerializedName("car_number")
    private String carNumber;
    @SerializedName("available_since")
    private String avaliableSince;

    public String getCarNumber() {
        return carNumber;
    }

    public String getAvaliableSince() {
        return avaliableSince;
    }

    public String toString() {
        return "FreeCars(carNumber=" + this.getCarNumber() + ", avaliableSince=" + this.getAvaliableSince() + ")";
    }
}
