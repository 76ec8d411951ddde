package garratra.modera.com.driver2.service.handler;

import android.content.Intent;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

/**
 * Gson uses the SerializedName values, so FREE travels as "AVAILABLE" and UNDERWAY as "ACCEPTED".
 * fromString knows only the constant names.
 */
public enum Status {
    @SerializedName("AVAILABLE")
    FREE,
    @SerializedName("BUSY")
    BUSY, //status can be changed only when we have status Offered
    @SerializedName("OFFERED")
    OFFERED, //when order was assigned to user
    @SerializedName("ACCEPTED")
    UNDERWAY, //when user accept order
    @SerializedName("WITH_CLIENT")
    WITH_CLIENT, //when user send status "DONE" , "WITH CLIENT" status comes from server
    @SerializedName("REJECTED")
    REJECTED, //when user press reject
    @SerializedName("CLIENT_DID_NOT_SHOWN")
    CLIENT_DID_NOT_SHOWN, //send to server when client no shown
    @SerializedName("TECHNICAL_PROBLEM")
    TECHNICAL_PROBLEM, //send to server when have technical problem with taxi
    @SerializedName("PANIC")
    PANIC,
    @SerializedName("DONE")
    DONE, //send when client picked up
    @SerializedName("BAN")
    BAN, //when user was banned
    UNKNOWN; //When status of user unknown yet

    private static final String name = Status.class.getName();

    /**
     * Easy to use Enum from String method.
     * @param c is the Class of the Enum type to be returned
     * @param string is the key as a String
     * @return an Enum from a string value
     */
    public static <T extends Enum<T>> T getEnumFromString( Class<T> c, String string ) {
        if( c != null && string != null ) {
            try {
                // Unlike Codes and Messages, hyphens are not converted here.
                return Enum.valueOf(c, string.trim().toUpperCase());
            } catch (IllegalArgumentException ex) {
            }
        }
        return null;
    }

    /**
     * status must be non-null. "with client" becomes "WITH_CLIENT", while "AVAILABLE" gives null.
     */
    public static Status fromString(String status) {
        Log.d("", "fromString: converting -> " + status.replace(" ", "_"));
        return getEnumFromString(Status.class, status.replace(" ", "_"));
    }

    @Override
    public String toString() {
        // WITH_CLIENT prints as "WITH CLIENT", which fromString maps back.
        return super.toString().replace("_"," ").toUpperCase();
    }

    public void attachTo(Intent intent) {
        // The ordinal is stored, so reordering the constants changes what stored intents decode
        // to.
        intent.putExtra(name, ordinal());
    }

    public static Status detachFrom(Intent intent) {
        if (!intent.hasExtra(name)) throw new IllegalStateException();
        // Throws when the extra is missing.
        return values()[intent.getIntExtra(name, -1)];
    }
}
