/*
 * Feeds a Spinner from a list of payment methods and shows each method's type as a localized
 * label. getView builds the closed spinner row and getDropDownView builds each row of the open
 * list, each from its own layout. Both pass the item's type through paymentMethodName to pick the
 * text.
 */
package garratra.modera.com.driver2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.PaymentMethod;

public class PaymentMethodSpinnerAdapter extends BaseAdapter {

    private final Context mContext;

    private List<PaymentMethod> mPaymentMethods;

    public PaymentMethodSpinnerAdapter(Context context, List<PaymentMethod> paymentMethodsList) {
        mContext = context;
        mPaymentMethods = paymentMethodsList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return mPaymentMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaymentMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, so the returned view does not depend on convertView.
        View view =  LayoutInflater.from(mContext).inflate(R.layout.payment_method_spinner_item,
                null);
        TextView textView = (TextView) view.findViewById(R.id.text_view_payment_type);
        textView.setText(paymentMethodName(mPaymentMethods.get(position).getType()));

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates the open-list row from its own layout, but fills it the same way as getView.
        View view =  LayoutInflater.from(mContext).inflate(R.layout.payment_method_spinner_dropdown_item,
                null);
        TextView textView = (TextView) view.findViewById(R.id.text_view_payment_type);
        textView.setText(paymentMethodName(mPaymentMethods.get(position).getType()));

        return view;
    }

    /**
     * Maps a payment type code to a string resource. "any" gives the choose-a-method prompt
     * instead of a method name, and an unlisted code such as "paypal" is shown as the raw code. A
     * null type throws NullPointerException in the string switch.
     */
    private String paymentMethodName(String type) {
        switch (type) {

            case "cash":
                return mContext.getString(R.string.payment_method_cash);

            case "card_terminal":
                return mContext.getString(R.string.payment_method_card_terminal);

            case "credit_card":
                return mContext.getString(R.string.payment_method_credit_card);

            case "mps":
                return mContext.getString(R.string.payment_method_mps);

            case "pos":
                return mContext.getString(R.string.payment_method_pos);
                
            case "any":
                return mContext.getString(R.string.choose_payment_method);

            default:
                return type;
        }
    }

}
