/*
 * A place as parsed from server JSON by Gson, read through getters only. It is Parcelable so it
 * can be put into Intents and Bundles. writeToParcel and the Parcel constructor must handle the
 * same five fields in the same order.
 */
package garratra.modera.com.driver2.network.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A pickup or destination point. time is "yyyy-MM-dd HH:mm:ss" and timestamp is epoch seconds as
 * text; both are set only for scheduled orders.
 */
public class Address implements Parcelable {

    @SerializedName("address")
    private String address;
    /**
     * lat and lng are primitives. If the JSON has no coordinates, they read as 0.0 instead of
     * null.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    /**
     * time and timestamp stay null unless the server sends them.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Gson calls this empty constructor and then sets the private fields directly.
     */
    public Address() {
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getTime() {
        return time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "Address(address=" + address + ", lat=" + lat + ", lng=" + lng + ", time=" + time + ", timestamp=" + timestamp + ")";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing address, time or timestamp survives the round
        // trip as null.
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.time);
        dest.writeString(this.timestamp);
    }

    /**
     * Reading in a different order from writeToParcel would shift every value. For example, if lat
     * were read first, it would take the bytes written for the address string.
     */
    protected Address(Parcel in) {
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.time = in.readString();
        this.timestamp = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild Address objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            // The array comes back filled with nulls, and the framework fills in the entries.
            return new Address[size];
        }
    };
}
