/*
 * Header style for client-app orders. When the confirmed payment type is credit_card it shows an
 * orange banner with a payment label; otherwise the header is transparent and the label is hidden.
 */
package garratra.modera.com.driver2.commands.offer_screen_origin;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.PaymentMethod;

public class ClientAppOrderCommand implements Origin {
    @Override
    public void applyHeader(ViewGroup layout, Order order) {
        TextView orderOriginTextView = layout.findViewById(R.id.tv_order_origin_type);
        PaymentMethod payment = order.getConfirmedPayment();
        // A null payment or a null type takes the plain branch. The type match ignores case, so
        // CREDIT_CARD also counts.
        if (payment == null || payment.getType() == null || !payment.getType()
                .equalsIgnoreCase("credit_card")) {
            // Both branches set the background and the label's visibility, so neither keeps a
            // value from an earlier order.
            layout.setBackgroundColor(layout.getResources()
                    .getColor(android.R.color.transparent));
            orderOriginTextView.setVisibility(View.GONE);
        } else {
            orderOriginTextView.setText(layout.getContext()
                    .getText(R.string.garratra_payment));
            orderOriginTextView.setVisibility(View.VISIBLE);
            orderOriginTextView.setTextColor(layout.getResources()
                    .getColor(R.color.garratra_default_black));
            layout.setBackgroundColor(layout.getResources()
                    .getColor(R.color.garratra_default_orange));
            orderOriginTextView.setGravity(Gravity.CENTER);
        }
    }
}
