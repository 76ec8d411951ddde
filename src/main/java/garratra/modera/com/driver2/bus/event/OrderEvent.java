/*
 * Event carrying one Order, fixed at construction and stored as passed.
 */
package garratra.modera.com.driver2.bus.event;

import garratra.modera.com.driver2.network.obj.Order;

public class OrderEvent {
    public final Order order;

    public OrderEvent(Order order) {
        this.order = order;
    }
}
