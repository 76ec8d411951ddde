/*
 * Dagger factory for NetworkEvent. It calls NetworkModule.provideNetworkEvent, which returns
 * NetworkEvent.getInstance(), and fails on a null result.
 */
package garratra.modera.com.driver2.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import garratra.modera.com.driver2.service.rx.NetworkEvent;

public final class NetworkModule_ProvideNetworkEventFactory implements Factory<NetworkEvent> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkEventFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkEvent get() {
    return provideNetworkEvent(module);
  }

  public static NetworkModule_ProvideNetworkEventFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkEventFactory(module);
  }

  /**
   * Throws a NullPointerException with this message if the module returns null.
   */
  public static NetworkEvent provideNetworkEvent(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNetworkEvent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
