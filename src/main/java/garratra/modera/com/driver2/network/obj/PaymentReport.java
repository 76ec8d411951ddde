/*
 * Holds one day's report, a date and the per-type payment reports, and is Parcelable. The date is
 * flattened to its millisecond count and rebuilt as a Date, while the nested list is written as a
 * typed list and recreated with PaymentMethodReport.CREATOR, so both sides depend on that creator
 * matching writeToParcel there.
 */
package garratra.modera.com.driver2.network.obj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PaymentReport implements Parcelable {

    @SerializedName("date")
    private Date date;
    @SerializedName("payment_methods")
    private List<PaymentMethodReport> paymentMethods;

    public PaymentReport(Date date, List<PaymentMethodReport> paymentMethods) {
        this.date = date;
        this.paymentMethods = paymentMethods;
    }

    public Date getDate() {
        return date;
    }

    public List<PaymentMethodReport> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Formats the date as four-digit year, two-digit month and two-digit day separated by slashes,
     * and needs both date and paymentMethods to be non-null.
     */
    @Override
    public String toString() {
        return String.format("PaymentReport {date = %s, payment methods = %s}", new SimpleDateFormat("yyyy/MM/dd").format(date), Arrays.toString(paymentMethods.toArray()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getTime gives milliseconds since the epoch, which the Parcel constructor passes to new Date,
     * so the exact instant survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.date.getTime());
        dest.writeTypedList(this.paymentMethods);
    }

    protected PaymentReport(Parcel in) {
        this.date = new Date(in.readLong());
        this.paymentMethods = in.createTypedArrayList(PaymentMethodReport.CREATOR);
    }

    public static final Parcelable.Creator<PaymentReport> CREATOR = new Parcelable.Creator<PaymentReport>() {
        @Override
        public PaymentReport createFromParcel(Parcel source) {
            return new PaymentReport(source);
        }

        @Override
        public PaymentReport[] newArray(int size) {
            return new PaymentReport[size];
        }
    };
}
