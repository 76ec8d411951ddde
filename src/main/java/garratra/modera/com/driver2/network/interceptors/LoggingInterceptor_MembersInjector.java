/*
 * Fills the two @Inject fields of a LoggingInterceptor. injectMembers resolves the SessionManager
 * and FirebaseAnalytics providers and assigns the results through the static setters, which write
 * the package-visible fields directly. The constructor and create only store the providers, and
 * each injectMembers call fetches both values again.
 */
package garratra.modera.com.driver2.network.interceptors;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.utils.SessionManager;

public final class LoggingInterceptor_MembersInjector implements MembersInjector<LoggingInterceptor> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public LoggingInterceptor_MembersInjector(Provider<SessionManager> mSessionManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<LoggingInterceptor> create(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new LoggingInterceptor_MembersInjector(
        mSessionManagerProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(LoggingInterceptor instance) {
    // The session manager is assigned before analytics, and neither setter checks for null.
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }

  public static void injectMSessionManager(
      LoggingInterceptor instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMFirebaseAnalytics(
      LoggingInterceptor instance, FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }
}
