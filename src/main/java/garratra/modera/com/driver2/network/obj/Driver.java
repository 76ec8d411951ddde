/*
 * Describes a driver profile parsed by Gson from JSON: personal details, a picture link, the time
 * since the driver has been available, and the cars tied to the driver. The fields have getters
 * but no setters, so their values come from parsing, and each car brings its own company,
 * registration and payment list.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Driver {

    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("personal_code")
    private String personalCode;
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    /**
     * Uses the same Car mapping as elsewhere, so each element's fields, including its payments,
     * come from the nested JSON objects.
     */
    @SerializedName("cars")
    private List<Car> cars;
    @SerializedName("available_since")
    private String availableSince;
    @SerializedName("picture")
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPersonalCode() {
        return personalCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public List<Car> getCars() {
        return cars;
    }

    public String getAvailableSince() {
        return availableSince;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String toString() {
        return "Driver(name=" + this.getName() + ", username=" + this.getUsername() + ", phoneNumber=" + this.getPhoneNumber() + ", personalCode=" + this.getPersonalCode() + ", dateOfBirth=" + this.getDateOfBirth() + ", cars=" + this.getCars() + ", availableSince=" + this.getAvailableSince() + ", pictureUrl=" + this.getPictureUrl() + ")";
    }
}
