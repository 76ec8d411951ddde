/*
 * Dagger factory that returns AppModule's Vibrator after checking it is not null, using the module
 * it was given at construction.
 */
package garratra.modera.com.driver2.modules;

import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesVibratorFactory implements Factory<Vibrator> {
  private final AppModule module;

  public AppModule_ProvidesVibratorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Vibrator get() {
    return providesVibrator(module);
  }

  public static AppModule_ProvidesVibratorFactory create(AppModule module) {
    return new AppModule_ProvidesVibratorFactory(module);
  }

  /**
   * Follows the same null rule as the other provider factories: a null from providesVibrator
   * throws at once.
   */
  public static Vibrator providesVibrator(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesVibrator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
