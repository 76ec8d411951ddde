/*
 * Dagger factory that hands out AppModule's LocationRequest. Every get() calls the module method
 * again and rejects a null result.
 */
package garratra.modera.com.driver2.modules;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLocationRequestFactory implements Factory<LocationRequest> {
  private final AppModule module;

  public AppModule_ProvideLocationRequestFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideLocationRequest(module);
  }

  public static AppModule_ProvideLocationRequestFactory create(AppModule module) {
    return new AppModule_ProvideLocationRequestFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null.
   */
  public static LocationRequest provideLocationRequest(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
