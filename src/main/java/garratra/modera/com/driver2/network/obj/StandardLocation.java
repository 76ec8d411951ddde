/*
 * Position fix that the app fills in through setters and Gson writes out; there are no getters,
 * because nothing reads it back in the app. Primitive fields are always written and default to 0
 * when not set.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * A position fix as sent to the server. timestamp is epoch milliseconds.
 */
public class StandardLocation {

    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Accuracy and bearing are floats, as in Android's Location, so they can be copied over
     * without conversion.
     */
    @SerializedName("accuracy")
    private float accuracy;
    @SerializedName("bearing")
    private float bearing;
    /**
     * This is kept as a raw Gson JSON tree, so whatever array is set here is written unchanged.
     * With Gson's default settings, a null value leaves the key out.
     */
    @SerializedName("detected_activities")
    private JsonArray detectedActivities;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setDetectedActivities(JsonArray detectedActivities) {
        this.detectedActivities = detectedActivities;
    }
}
