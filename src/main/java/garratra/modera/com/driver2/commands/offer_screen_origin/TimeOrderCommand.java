/*
 * Shows the centred time-order marker in the header and leaves the label, background and order
 * untouched.
 */
package garratra.modera.com.driver2.commands.offer_screen_origin;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Order;

public class TimeOrderCommand implements Origin {
    /**
     * Visibility is only ever set to VISIBLE here, so hiding the marker falls to the layout or to
     * other code.
     */
    @Override
    public void applyHeader(ViewGroup layout, Order order) {
        TextView timeOrderTextView = layout.findViewById(R.id.tv_time_order);
        timeOrderTextView.setGravity(Gravity.CENTER);
        timeOrderTextView.setVisibility(View.VISIBLE);
    }
}
