/*
 * Dagger factory that supplies SharedPreferences from SharedPreferencesModule. create() or the
 * constructor binds the module, and get() calls the static provideSharedPreferences. That static
 * method calls the module and checks the result.
 */
package garratra.modera.com.driver2.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for SharedPreferencesModule.provideSharedPreferences. Each get() calls the module
 * method again.
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * The factory stores only the module. It does not cache the preferences object.
   */
  public SharedPreferencesModule_ProvideSharedPreferencesFactory(SharedPreferencesModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesFactory create(
      SharedPreferencesModule module) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module);
  }

  /**
   * If the module hands back null, Preconditions.checkNotNull throws a NullPointerException with
   * this message. Callers of get() never see a null.
   */
  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
