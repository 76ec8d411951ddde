/*
 * Strategy for styling an order header by origin; each implementation restyles the given layout.
 */
package garratra.modera.com.driver2.commands.offer_screen_origin;

import android.view.ViewGroup;

import garratra.modera.com.driver2.network.obj.Order;

public interface Origin {

    void applyHeader(ViewGroup layout, Order order);

}
