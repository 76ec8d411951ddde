package garratra.modera.com.driver2.service.handler;

import com.google.gson.annotations.SerializedName;

/**
 * These are the event types carried in the "type" field of socket messages. Gson reads them
 * through SerializedName.
 */
public enum Messages {
    @SerializedName("check-session")
    CHECK_SESSION,
    @SerializedName("session")
    SESSION,
    @SerializedName("order-create")
    ORDER_CREATE,
    @SerializedName("order-canceled")
    ORDER_CANCELED,
    @SerializedName("ban")
    BAN,
    @SerializedName("unban")
    UNBAN,
    @SerializedName("error")
    ERROR,
    @SerializedName("force_logout")
    FORCE_LOGOUT,
    @SerializedName("text-message")
    TEXT_MESSAGE,
    @SerializedName("payment_methods_updated")
    PAYMENT_METHODS_UPDATED,
    /**
     * From here on there is no SerializedName, so Gson matches only the constant name itself. An
     * unmatched type comes back from Gson as null.
     */
    UNKNOWN, //used when message from server not recognized
    NO_CLIENT, //send to server when client no shown
    TECHNICAL_PROBLEM, //send to server when have technical problem with taxi
    DONE, //send when client picked up
    CANCELED_BY_DISPATCHER, //order was canceled by dispatcher after accept or with client
    REJECTED, //when user press reject
    CANCELED_BY_CLIENT, //when user cancel order
    TIME_OUT //when driver equals time out
    ;

    /**
     * Easy to use Enum from String method.
     * @param c is the Class of the Enum type to be returned
     * @param string is the key as a String
     * @return an Enum from a string value
     */
    public static <T extends Enum<T>> T getEnumFromString( Class<T> c, String string ) {
        if( c != null && string != null ) {
            try {
                // "payment_methods_updated" and "force_logout" resolve as well, since underscores
                // pass through unchanged.
                return Enum.valueOf(c, string.trim().replace("-","_").toUpperCase());
            } catch (IllegalArgumentException ex) {
            }
        }
        return null;
    }

    public static Messages fromString(String message) {
        return getEnumFromString(Messages.class, message);
    }

}
