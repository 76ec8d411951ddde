/*
 * Dagger factory yielding FirebaseAnalytics from AppModule. get() and the static
 * providesFirebaseAnalytics share one path: call the module method, then throw if the result is
 * null.
 */
package garratra.modera.com.driver2.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  public AppModule_ProvidesFirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return providesFirebaseAnalytics(module);
  }

  public static AppModule_ProvidesFirebaseAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvidesFirebaseAnalyticsFactory(module);
  }

  /**
   * The static form lets callers that already hold the module get the value without building a
   * factory.
   */
  public static FirebaseAnalytics providesFirebaseAnalytics(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesFirebaseAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
