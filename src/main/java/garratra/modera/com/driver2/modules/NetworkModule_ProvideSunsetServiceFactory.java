/*
 * Dagger factory for SunsetService. Each get() calls the module, which builds the service through
 * SunsetService.Creator, and a null result throws.
 */
package garratra.modera.com.driver2.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import garratra.modera.com.driver2.network.SunsetService;

public final class NetworkModule_ProvideSunsetServiceFactory implements Factory<SunsetService> {
  private final NetworkModule module;

  public NetworkModule_ProvideSunsetServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SunsetService get() {
    return provideSunsetService(module);
  }

  public static NetworkModule_ProvideSunsetServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSunsetServiceFactory(module);
  }

  /**
   * Static entry point that works directly with a module instance, applying the same null check as
   * get().
   */
  public static SunsetService provideSunsetService(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSunsetService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
