/*
 * Login request body that is filled through setters and serialized by Gson inside an Action. Each
 * setter stores a plain string, so the JSON holds only text values.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

import garratra.modera.com.driver2.utils.HashString;

/**
 * Login credentials. The hash is sent as its md5 text (HashString.toString()), not as the
 * HashString object.
 */
public class LoginAction {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("car_number")
    private String carNumber;

    @SerializedName("imei")
    private String imei;

    @SerializedName("hash")
    private String hash;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The underscore in this setter's name mirrors the car_number key it fills.
     */
    public void setCar_number(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Passing null throws a NullPointerException, because toString is called on the argument
     * straight away.
     */
    public void setHash(HashString hash) {
        this.hash = hash.toString();
    }
}
