/*
 * Holds one toll payment record as read from or written to JSON by Gson, with a setter and getter
 * for each of the four fields.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

public class Toll {

    @SerializedName("payment_method_id")
    int paymentMethodId;

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    @SerializedName("payment_type")
    String paymentMethodType;

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    /**
     * A double, so an amount such as 2.5 is kept as sent; the created time stays an unparsed
     * string.
     */
    @SerializedName("sum")
    double sum;

    public void setSum(double sum) {
        this.sum = sum;
    }

    public double getSum() {
        return sum;
    }

    @SerializedName("created")
    String created;

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }


}
