/*
 * Dagger members injector for OrderTimer with a single provider. injectMembers takes one bus from
 * it and assigns OrderTimer's bus field, which the OrderTimer constructor registers immediately
 * afterwards, so injection must complete before that registration.
 */
package garratra.modera.com.driver2.service.timer;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;

public final class OrderTimer_MembersInjector implements MembersInjector<OrderTimer> {
  private final Provider<BusProvider.AndroidBus> busProvider;

  public OrderTimer_MembersInjector(Provider<BusProvider.AndroidBus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<OrderTimer> create(Provider<BusProvider.AndroidBus> busProvider) {
    return new OrderTimer_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(OrderTimer instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(OrderTimer instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }
}
