/*
 * Dagger factory that builds the GarratraDriverApi by passing the module and a NetworkEvent to
 * NetworkModule.provideGarratraDriverApi, then checks that the result is not null.
 */
package garratra.modera.com.driver2.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garratra.modera.com.driver2.network.GarratraDriverApi;
import garratra.modera.com.driver2.service.rx.NetworkEvent;

/**
 * Dagger factory for NetworkModule.provideGarratraDriverApi. NetworkEvent is taken from its
 * provider on every get(). That provider yields the shared NetworkEvent instance.
 */
public final class NetworkModule_ProvideGarratraDriverApiFactory implements Factory<GarratraDriverApi> {
  private final NetworkModule module;

  private final Provider<NetworkEvent> networkEventProvider;

  public NetworkModule_ProvideGarratraDriverApiFactory(
      NetworkModule module, Provider<NetworkEvent> networkEventProvider) {
    this.module = module;
    this.networkEventProvider = networkEventProvider;
  }

  @Override
  public GarratraDriverApi get() {
    // No API instance is stored in this class. Every get() calls the module again, which calls
    // RestApiService.create with the module's context.
    return provideGarratraDriverApi(module, networkEventProvider.get());
  }

  public static NetworkModule_ProvideGarratraDriverApiFactory create(
      NetworkModule module, Provider<NetworkEvent> networkEventProvider) {
    return new NetworkModule_ProvideGarratraDriverApiFactory(module, networkEventProvider);
  }

  public static GarratraDriverApi provideGarratraDriverApi(
      NetworkModule instance, NetworkEvent networkEvent) {
    // A null API from the module throws a NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideGarratraDriverApi(networkEvent),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
