/*
 * Order cancel event; order is null when it is built with no argument.
 */
package garratra.modera.com.driver2.bus.event;

import garratra.modera.com.driver2.network.obj.Order;

public class OrderCancelEvent {

  public final Order order;

  public OrderCancelEvent(Order order) {
    this.order = order;
  }

  public OrderCancelEvent() {
    order = null;
  }
}
