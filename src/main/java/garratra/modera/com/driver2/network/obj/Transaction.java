/*
 * One payment, parsed by Gson or built with the constructor, and passed between screens as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order: amount,
 * currency, date, type.
 */
package garratra.modera.com.driver2.network.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One payment in a PaymentMethodReport. date is epoch seconds.
 */
public class Transaction implements Parcelable {

    /**
     * amount is a double. Sums of many transactions can therefore pick up small binary rounding
     * errors.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("date")
    private long date;
    @SerializedName("type")
    private String type;

    /**
     * This builds a transaction directly, without JSON, with the same four values the server would
     * send.
     */
    public Transaction(double amount, String currency, long date, String type) {
        this.amount = amount;
        this.currency = currency;
        this.date = date;
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public long getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // %s prints the double through String.valueOf, so an amount of 12.5 shows as "12.5". %d
        // takes the long date unchanged, for example "date = 3600".
        return String.format("Transaction {amount = %s, currency = %s, date = %d, type = %s}", amount, currency, date, type);
    }

    @Override
    public int describeContents() {
        // Returning 0 means there are no file descriptors in the parcel.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write call here is matched by a read call of the same type in the constructor
        // below.
        dest.writeDouble(this.amount);
        dest.writeString(this.currency);
        dest.writeLong(this.date);
        dest.writeString(this.type);
    }

    /**
     * Changing the read order, or swapping readLong for readDouble, would garble amount and date
     * without any error.
     */
    protected Transaction(Parcel in) {
        this.amount = in.readDouble();
        this.currency = in.readString();
        this.date = in.readLong();
        this.type = in.readString();
    }

    /**
     * Android uses this public static CREATOR field to unparcel Transaction objects.
     */
    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
