/*
 * Dagger factory for the app's Gson. get() delegates to the static providesGson, which asks the
 * module for the instance and rejects a null result. Any sharing of a single Gson comes from the
 * component's scoping, not from this class.
 */
package garratra.modera.com.driver2.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.providesGson. Each get() calls the module method again.
 */
public final class AppModule_ProvidesGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvidesGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static AppModule_ProvidesGsonFactory create(AppModule module) {
    return new AppModule_ProvidesGsonFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message, instead of a null
   * being injected.
   */
  public static Gson providesGson(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
