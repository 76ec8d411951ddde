package garratra.modera.com.driver2.service.handler;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps these through the SerializedName values, but getEnumFromString matches constant names
 * instead. "SYSTEM_003" is resolved only by Gson, never by valueOf.
 */
public enum  Codes {
    @SerializedName("SYSTEM_XXX")
    OUTDATED_APP,
    @SerializedName("SYSTEM_003")
    SYSTEM_APPLICATION_DOESNT_EXIST_OR_REGISTERED, // No such system application doesn't exist or registered
    @SerializedName("SYSTEM_004")
    ACTION_WITH_CODE_DOESNT_EXIST, // such action with such code doesn't exist
    @SerializedName("SYSTEM_005")
    CAR_DOESNT_REGISTER_IN_SYSTEM, // Current car doesn't register in system
    @SerializedName("SYSTEM_006")
    OFFER_WITH_ID_DOESNT_EXIST, // Offer with such id doesn't exist
    @SerializedName("SYSTEM_007")
    UNKNOWN_STATUS_CODE_S, // Unknown status code ({s})
    @SerializedName("SYSTEM_008")
    USER_DOESNT_REGISTERED_AT_CRM, // Current user doesn't registered in such crm
    @SerializedName("SYSTEM_009")
    APPLICATION_HAS_INVALID_STATE, // {001,002} this application has {invalid/valid} {unchecked/checked/accepting/assigned/with client/declined/done} state
    @SerializedName("SYSTEM_010")
    YOU_ARE_BANNED, // You are banned. Reason {reason}
    @SerializedName("SYSTEM_011")
    SYSTEM_APPLICATION_HAS_SAME_STATE, // No, no no. this application has the same state {unchecked/checked/accepting/assigned/with client/declined/done}
    @SerializedName("SYSTEM_012")
    IMPOSSIBLE_CHANGE_APP_STATE, // Impossible change state of current application, because you car has another, fairly active state {unchecked/accepting/assigned/with client}
    @SerializedName("SYSTEM_013")
    CANT_CHANGE_OFFER_STATUS, // You can't change offer status {canceled/accept timeout/declined}
    @SerializedName("SYSTEM_014")
    SYSTEM_ALREADY_LOGIN, // System thinks that you've already login {<another_user_name>/<username> Apostrophe is not reflective}. Please, logout at firstly
    @SerializedName("SYSTEM_997")
    CUSTOMER_NOT_REGISTERED, //Current customer is not registered at the system
    @SerializedName("SYSTEM_998")
    PROBLEM_WITH_INTERNAL_SERVICE, // We have problem with {crm/sdk_system != sdk_service(??this code just for sdk)} internal service. Please, try a bit later
    @SerializedName("SYSTEM_999")
    SESSION_INITIALIZATION_ERROR, //  Error with session initialization, please, try to strike up a conversation later
    @SerializedName("AUTHENTICATION_999")
    USER_NOT_AUTHENTICATED, // User is not authenticated. Reason {blaBlabla}
    /**
     * This constant has no SerializedName, so Gson maps it only from the literal text "UNKNOWN".
     */
    UNKNOWN,
    @SerializedName("AUTHENTICATION_001")
    INVALID_HASH,
    @SerializedName("AUTHENTICATION_002")
    USER_BAD_USERNAME, // User name is bad. Please, try again
    @SerializedName("AUTHENTICATION_003")
    USER_BAD_PASSWORD, // User password is bad. Please, try again
    @SerializedName("AUTHENTICATION_004")
    USER_ROLE_DOES_NOT_EXIST, // User role {roleName} does not exist
    @SerializedName("AUTHENTICATION_005")
    USER_CAR_IS_NOT_RESGISTERED, // User car is not registered in current crm, You'll have to change state at crm
    @SerializedName("PIT_ORDER_001")
    PIT_DONT_HAVE_RIGHT_TO_PIT, // You don't have rights to make PIT order
    @SerializedName("PIT_ORDER_010")
    PIT_CARD_NUM_IS_SHORT, // PIT card number is short
    @SerializedName("PIT_ORDER_011")
    PIT_TOO_MUCH_CARDS, // There are several PIT cards with the same number
    @SerializedName("PIT_ORDER_012")
    PIT_CARD_NOT_FOUND, // PIT card not found with number /{number}/
    @SerializedName("PIT_ORDER_013")
    PIT_CARD_NOT_BE_USED, // PIT card cannot be used
    @SerializedName("AUTHORIZATION_001")
    DRIVER_IS_NOT_ACTIVE, // Driver {id} doesn't active. Impossible to perform actions
    @SerializedName("AUTHORIZATION_002")
    CAR_DOESNT_BELONG_USER, // Car with {identification} doesn't belong to auth user
    @SerializedName("AUTHORIZATION_003")
    DRIVER_DOES_NOT_REGISTERED, // Driver with {id} doesn't registered. Was created automatically
    @SerializedName("AUTHORIZATION_004")
    USER_DOES_NOT_HAVE_ROLE, // User does not have {name} role
    @SerializedName("AUTHENTICATION_401")
    AUTHENTICATION_401,
    @SerializedName("REPEAT_LIMIT_EXCEED")
    REPEAT_LIMIT_EXCEED,


    /**
     * This lone semicolon ends the constant list; new codes go above it.
     */
    ;


    /**
     * Easy to use Enum from String method.
     * @param c is the Class of the Enum type to be returned
     * @param string is the key as a String
     * @return an Enum from a string value
     */
    public static <T extends Enum<T>> T getEnumFromString( Class<T> c, String string ) {
        // A null class or a null input gives null rather than an exception.
        if( c != null && string != null ) {
            try {
                // The input is normalised before lookup: " order-create " becomes "ORDER_CREATE".
                // A name with no matching constant also ends in null.
                return Enum.valueOf(c, string.trim().replace("-","_").toUpperCase());
            } catch (IllegalArgumentException ex) {
            }
        }
        return null;
    }

    /**
     * This resolves against Messages, not Codes, using the same normalisation.
     */
    public static Messages fromString(String message) {
        return getEnumFromString(Messages.class, message);
    }

}
