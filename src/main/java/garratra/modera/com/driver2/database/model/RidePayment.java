/*
 * Describes how a ride was paid: the method type and id, a created string, a sum and an optional
 * nested PitPayment. It can be sent as a Parcelable; the nested PitPayment is written and read
 * through its own CREATOR. OrderRecordBuilder carries a RidePayment into OrderRecord by reference.
 */
package garratra.modera.com.driver2.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RidePayment implements Parcelable {

    private String paymentMethodType;
    private String created;
    private int paymentMethodId;
    private double sum;

    /**
     * Public and also exposed through a getter and setter; it may be null, and writeParcelable and
     * readParcelable carry a null through the Parcel.
     */
    public PitPayment mPitPayment;

    public RidePayment(){}

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public PitPayment getPitPayment() {
        return mPitPayment;
    }

    public void setPitPayment(PitPayment pitPayment) {
        mPitPayment = pitPayment;
    }

    @Override
    public String toString() {
        return "RidePayment{" +
                ", paymentMethodType='" + paymentMethodType + '\'' +
                ", created='" + created + '\'' +
                ", paymentMethodId=" + paymentMethodId +
                ", sum=" + sum +
                ", mPitPayment=" + mPitPayment +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is two strings, an int, a double and then the nested parcelable. The Parcel
     * constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentMethodType);
        dest.writeString(this.created);
        dest.writeInt(this.paymentMethodId);
        dest.writeDouble(this.sum);
        dest.writeParcelable(this.mPitPayment, flags);
    }

    /**
     * The order matches writeToParcel; changing one without the other would shift every later
     * value.
     */
    protected RidePayment(Parcel in) {
        this.paymentMethodType = in.readString();
        this.created = in.readString();
        this.paymentMethodId = in.readInt();
        this.sum = in.readDouble();
        // PitPayment's class loader lets the Parcel find the PitPayment CREATOR when it unmarshals
        // the nested object.
        this.mPitPayment = in.readParcelable(PitPayment.class.getClassLoader());
    }

    /**
     * Lets Android rebuild RidePayment objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<RidePayment> CREATOR = new Parcelable.Creator<RidePayment>() {
        @Override
        public RidePayment createFromParcel(Parcel source) {
            return new RidePayment(source);
        }

        @Override
        public RidePayment[] newArray(int size) {
            return new RidePayment[size];
        }
    };
}
