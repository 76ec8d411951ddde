/*
 * Marks a Kitty order header with a black background and the fixed white label KITTY.
 */
package garratra.modera.com.driver2.commands.offer_screen_origin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Order;

public class KittyOrderCommand implements Origin {
    /**
     * The order argument is unused, so every call styles the header the same way. The label's
     * gravity is left as the layout sets it.
     */
    @Override
    public void applyHeader(ViewGroup layout, Order order) {
        TextView orderOriginTextView = layout.findViewById(R.id.tv_order_origin_type);
        layout.setBackgroundColor(layout.getResources()
                .getColor(R.color.garratra_default_black));
        orderOriginTextView.setTextColor(layout.getResources()
                .getColor(R.color.garratra_default_white));
        orderOriginTextView.setText("KITTY");
        orderOriginTextView.setVisibility(View.VISIBLE);
    }
}
