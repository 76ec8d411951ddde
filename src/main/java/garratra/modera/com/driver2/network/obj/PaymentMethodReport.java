/*
 * Groups the transactions of one payment type for a report and is Parcelable so the report can
 * travel between Android components. The list is written with writeList and read back into a fresh
 * ArrayList with Transaction's class loader, so an unparceled report always has a non-null list.
 */
package garratra.modera.com.driver2.network.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentMethodReport implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("transactions")
    private List<Transaction> transactions;

    public PaymentMethodReport(String type, List<Transaction> transactions) {
        this.type = type;
        this.transactions = transactions;
    }

    public String getType() {
        return type;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * Requires a non-null transactions list, since it calls toArray on it.
     */
    @Override
    public String toString() {
        return String.format("PaymentMethodReport {type = %s, transactions = %s}", type, Arrays.toString(transactions.toArray()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeList(this.transactions);
    }

    /**
     * Must read type before the list to match the write order in writeToParcel.
     */
    protected PaymentMethodReport(Parcel in) {
        this.type = in.readString();
        this.transactions = new ArrayList<Transaction>();
        in.readList(this.transactions, Transaction.class.getClassLoader());
    }

    /**
     * Android uses this to recreate reports, including when PaymentReport rebuilds its typed list.
     */
    public static final Parcelable.Creator<PaymentMethodReport> CREATOR = new Parcelable.Creator<PaymentMethodReport>() {
        @Override
        public PaymentMethodReport createFromParcel(Parcel source) {
            return new PaymentMethodReport(source);
        }

        @Override
        public PaymentMethodReport[] newArray(int size) {
            return new PaymentMethodReport[size];
        }
    };
}
