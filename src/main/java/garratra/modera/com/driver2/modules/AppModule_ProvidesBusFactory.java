/*
 * Dagger factory for the AndroidBus from AppModule. Each get() goes through providesBus, which
 * calls the module and fails on null.
 */
package garratra.modera.com.driver2.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import garratra.modera.com.driver2.bus.BusProvider;

public final class AppModule_ProvidesBusFactory implements Factory<BusProvider.AndroidBus> {
  private final AppModule module;

  public AppModule_ProvidesBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BusProvider.AndroidBus get() {
    return providesBus(module);
  }

  public static AppModule_ProvidesBusFactory create(AppModule module) {
    return new AppModule_ProvidesBusFactory(module);
  }

  /**
   * A null from the module ends in a NullPointerException carrying this message, so callers never
   * receive a null bus.
   */
  public static BusProvider.AndroidBus providesBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
