/*
 * Event wrapping an Order, stored as passed in and returned unchanged by order().
 */
package garratra.modera.com.driver2.service.handler.event;

import garratra.modera.com.driver2.network.obj.Order;

public class CancelOrder extends TJKEvent {

    private final Order mOrder;

    public CancelOrder(Order order) {
        this.mOrder = order;
    }

    public Order order() {
        return mOrder;
    }
}
