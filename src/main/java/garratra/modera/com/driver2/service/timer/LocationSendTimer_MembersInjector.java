/*
 * Dagger members injector for LocationSendTimer. It holds one provider for the bus and one for the
 * socket handler. On injectMembers it takes an instance from each and writes it straight into the
 * package-private fields, which is why those fields cannot be private. The static inject methods
 * set a single field from an instance the caller already has.
 */
package garratra.modera.com.driver2.service.timer;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.service.handler.SocketHandler;

public final class LocationSendTimer_MembersInjector implements MembersInjector<LocationSendTimer> {
  private final Provider<BusProvider.AndroidBus> busProvider;

  private final Provider<SocketHandler> socketHandlerProvider;

  public LocationSendTimer_MembersInjector(
      Provider<BusProvider.AndroidBus> busProvider, Provider<SocketHandler> socketHandlerProvider) {
    this.busProvider = busProvider;
    this.socketHandlerProvider = socketHandlerProvider;
  }

  public static MembersInjector<LocationSendTimer> create(
      Provider<BusProvider.AndroidBus> busProvider, Provider<SocketHandler> socketHandlerProvider) {
    return new LocationSendTimer_MembersInjector(busProvider, socketHandlerProvider);
  }

  @Override
  public void injectMembers(LocationSendTimer instance) {
    // Each call asks the providers again, so whether the instances are shared or new depends on
    // how they are scoped.
    injectBus(instance, busProvider.get());
    injectSocketHandler(instance, socketHandlerProvider.get());
  }

  public static void injectBus(LocationSendTimer instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectSocketHandler(
      LocationSendTimer instance, SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }
}
