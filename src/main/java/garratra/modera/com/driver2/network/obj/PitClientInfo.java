/*
 * Holds one client's card and limit details as received in JSON, with Gson filling each field from
 * the snake_case key named in its annotation, and can travel inside a Parcel between Android
 * components. writeToParcel and the Parcel constructor handle the same eight values in the same
 * order, and CREATOR is how the platform rebuilds an instance from a Parcel. Every value except
 * the error list is kept as a string, so dates, the remaining limit and the can-use value are not
 * parsed here.
 */
package garratra.modera.com.driver2.network.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PitClientInfo implements Parcelable {

    @SerializedName("client_name")
    private String clientName;

    @SerializedName("personal_code")
    private String personalCode;

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("card_valid_to")
    private String cardValidTo;

    @SerializedName("limit_valid_to")
    private String limitValidTo;

    @SerializedName("remaining_limit")
    private String remainingLimit;

    @SerializedName("can_use")
    private String canUse;

    /**
     * May be null when the key is absent from the JSON.
     */
    @SerializedName("error_messages")
    private List<String> errorMessages;

    // region ---------------------------- GETTERS AND SETTERS ----------------------------------

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getPersonalCode() {
        return personalCode;
    }

    public void setPersonalCode(String personalCode) {
        this.personalCode = personalCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardValidTo() {
        return cardValidTo;
    }

    public void setCardValidTo(String cardValidTo) {
        this.cardValidTo = cardValidTo;
    }

    public String getLimitValidTo() {
        return limitValidTo;
    }

    public void setLimitValidTo(String limitValidTo) {
        this.limitValidTo = limitValidTo;
    }

    public String getRemainingLimit() {
        return remainingLimit;
    }

    public void setRemainingLimit(String remainingLimit) {
        this.remainingLimit = remainingLimit;
    }

    public String getCanUse() {
        return canUse;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    // endregion

    @Override
    public String toString() {
        return "PitClientInfo{" +
                "clientName='" + clientName + '\'' +
                ", personalCode='" + personalCode + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardValidTo='" + cardValidTo + '\'' +
                ", limitValidTo='" + limitValidTo + '\'' +
                ", remainingLimit='" + remainingLimit + '\'' +
                ", canUse='" + canUse + '\'' +
                ", errorMessages=" + errorMessages +
                '}';
    }

    /**
     * The no-argument constructor lets callers build an instance and fill it through the setters.
     */
    public PitClientInfo() {
    }

    // region ----------------------------- PARCELABLE WRITING ----------------------------------


    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor below; adding, removing
        // or moving a field in one place without the other shifts every later value into the wrong
        // field.
        dest.writeString(this.clientName);
        dest.writeString(this.personalCode);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardValidTo);
        dest.writeString(this.limitValidTo);
        dest.writeString(this.remainingLimit);

        dest.writeString(this.canUse);
        dest.writeStringList(this.errorMessages);
    }

    protected PitClientInfo(Parcel in) {
        this.clientName = in.readString();
        this.personalCode = in.readString();
        this.cardNumber = in.readString();
        this.cardValidTo = in.readString();
        this.limitValidTo = in.readString();
        this.remainingLimit = in.readString();

        this.canUse = in.readString();
        // createStringArrayList gives a new ArrayList, or null when writeStringList was handed
        // null, so a null list survives the round trip as null.
        this.errorMessages = in.createStringArrayList();
    }

    /**
     * Used by the platform to rebuild instances; newArray only allocates an array of the given
     * size, leaving every slot null.
     */
    public static final Parcelable.Creator<PitClientInfo> CREATOR = new Parcelable.Creator<PitClientInfo>() {
        @Override
        public PitClientInfo createFromParcel(Parcel source) {
            return new PitClientInfo(source);
        }

        @Override
        public PitClientInfo[] newArray(int size) {
            return new PitClientInfo[size];
        }
    };

    // endregion
}
