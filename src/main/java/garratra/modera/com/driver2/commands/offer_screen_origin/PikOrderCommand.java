/*
 * Styles a PIT order header: a positive-swipe background and a white, centred label showing the
 * special order's limit in euros. The time-order marker is added when the order is timed.
 */
package garratra.modera.com.driver2.commands.offer_screen_origin;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Order;

public class PikOrderCommand implements Origin {
    @Override
    public void applyHeader(ViewGroup layout, Order order) {
        TextView orderOriginTextView = layout.findViewById(R.id.tv_order_origin_type);
        TextView timeOrderTextView = layout.findViewById(R.id.tv_time_order);
        layout.setBackgroundColor(layout.getResources()
                .getColor(R.color.color_swipe_positive));
        // The limit is formatted with %s, so a limit of 15 shows as "PIT 15 €". The special order
        // and its data must both be non-null for this chain to work.
        orderOriginTextView.setText(String.format("PIT %s €",
                order.getSpecialOrder()
                        .getSpecialOrderData()
                        .getPikLimit()));
        orderOriginTextView.setGravity(Gravity.CENTER);
        orderOriginTextView.setTextColor(layout.getResources()
                .getColor(R.color.garratra_default_white));
        orderOriginTextView.setVisibility(View.VISIBLE);
        // The time marker is only ever shown here, never hidden, so its hidden state must come
        // from the layout.
        if (order.isTimeOrder()) {
            timeOrderTextView.setVisibility(View.VISIBLE);
        }
    }
}
