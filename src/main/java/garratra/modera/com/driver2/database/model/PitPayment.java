/*
 * Carries three text amounts for a payment and can be passed between Android components as a
 * Parcelable. It is filled either from a Data object, through the setters or public fields, or
 * read back from a Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package garratra.modera.com.driver2.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import garratra.modera.com.driver2.service.handler.action.Data;

public class PitPayment implements Parcelable {

    public String remainAmount;

    public String paidByPit;

    public String remainingPitLimit;

    public PitPayment() {}

    /**
     * The data must be non-null. The three values are taken as text, without parsing or
     * validation.
     */
    public PitPayment(Data data) {
        remainAmount = data.getPitRemainAmount();
        paidByPit = data.getPaidByPit();
        remainingPitLimit = data.getPitRemainingLimit();
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getPaidByPit() {
        return paidByPit;
    }

    public void setPaidByPit(String paidByPit) {
        this.paidByPit = paidByPit;
    }

    public String getRemainingPitLimit() {
        return remainingPitLimit;
    }

    public void setRemainingPitLimit(String remainingPitLimit) {
        this.remainingPitLimit = remainingPitLimit;
    }

    @Override
    public String toString() {
        return "PitPayment{" +
                "remainAmount='" + remainAmount + '\'' +
                ", paidByPit='" + paidByPit + '\'' +
                ", remainingPitLimit='" + remainingPitLimit + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order remainAmount, paidByPit, remainingPitLimit. The Parcel
     * constructor reads them in the same order, so any new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remainAmount);
        dest.writeString(this.paidByPit);
        dest.writeString(this.remainingPitLimit);
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them; a mismatch would put
     * values into the wrong fields.
     */
    protected PitPayment(Parcel in) {
        this.remainAmount = in.readString();
        this.paidByPit = in.readString();
        this.remainingPitLimit = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when it rebuilds PitPayment objects from a
     * Parcel, including when RidePayment reads its nested PitPayment.
     */
    public static final Parcelable.Creator<PitPayment> CREATOR = new Parcelable.Creator<PitPayment>() {
        @Override
        public PitPayment createFromParcel(Parcel source) {
            return new PitPayment(source);
        }

        @Override
        public PitPayment[] newArray(int size) {
            return new PitPayment[size];
        }
    };
}
