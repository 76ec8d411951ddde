/*
 * Fills NoConnectionActivity's socket handler and bus fields from two stored providers.
 * injectMembers resolves the socket handler first, then the bus, and writes each through a static
 * setter that assigns the package-visible field. The activity needs bus filled before onCreate
 * registers with it.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.service.handler.SocketHandler;

public final class NoConnectionActivity_MembersInjector implements MembersInjector<NoConnectionActivity> {
  private final Provider<SocketHandler> socketHandlerProvider;

  private final Provider<BusProvider.AndroidBus> busProvider;

  public NoConnectionActivity_MembersInjector(
      Provider<SocketHandler> socketHandlerProvider, Provider<BusProvider.AndroidBus> busProvider) {
    this.socketHandlerProvider = socketHandlerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<NoConnectionActivity> create(
      Provider<SocketHandler> socketHandlerProvider, Provider<BusProvider.AndroidBus> busProvider) {
    return new NoConnectionActivity_MembersInjector(socketHandlerProvider, busProvider);
  }

  /**
   * Each call fetches values from the providers again and overwrites both fields.
   */
  @Override
  public void injectMembers(NoConnectionActivity instance) {
    injectSocketHandler(instance, socketHandlerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectSocketHandler(
      NoConnectionActivity instance, SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }

  public static void injectBus(NoConnectionActivity instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }
}
