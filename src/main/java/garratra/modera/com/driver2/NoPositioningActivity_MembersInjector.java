/*
 * Dagger member injector for NoPositioningActivity. It keeps one provider per injected field, and
 * injectMembers asks each provider for an instance and assigns it through the matching static
 * helper. The static helpers write the package-private fields directly, which is why this class
 * sits in the same package as the activity. create is a static factory that takes the providers in
 * the same order as the constructor.
 */
package garratra.modera.com.driver2;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;
import garratra.modera.com.driver2.utils.location.GarratraLocationManager;

public final class NoPositioningActivity_MembersInjector
    implements MembersInjector<NoPositioningActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GarratraLocationManager> mGarratraLocationManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ActionHandler> mActionHandlerProvider;

  private final Provider<SocketHandler> socketHandlerProvider;

  public NoPositioningActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<GarratraLocationManager> mGarratraLocationManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ActionHandler> mActionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.mGarratraLocationManagerProvider = mGarratraLocationManagerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mActionHandlerProvider = mActionHandlerProvider;
    this.socketHandlerProvider = socketHandlerProvider;
  }

  public static MembersInjector<NoPositioningActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<GarratraLocationManager> mGarratraLocationManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ActionHandler> mActionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider) {
    // Builds a new injector on each call; it only holds the providers and calls none of them until
    // injectMembers runs.
    return new NoPositioningActivity_MembersInjector(sessionManagerProvider, mGarratraLocationManagerProvider, mFirebaseAnalyticsProvider, mActionHandlerProvider, socketHandlerProvider);
  }

  @Override
  public void injectMembers(NoPositioningActivity instance) {
    // Fields are filled in a fixed order: session manager, location manager, analytics, action
    // handler, then socket handler, with each provider queried once per injection.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMGarratraLocationManager(instance, mGarratraLocationManagerProvider.get());
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMActionHandler(instance, mActionHandlerProvider.get());
    injectSocketHandler(instance, socketHandlerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so whatever the provider returned, null
   * included, lands in the activity.
   */
  public static void injectSessionManager(NoPositioningActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectMGarratraLocationManager(NoPositioningActivity instance,
      GarratraLocationManager mGarratraLocationManager) {
    instance.mGarratraLocationManager = mGarratraLocationManager;
  }

  public static void injectMFirebaseAnalytics(NoPositioningActivity instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectMActionHandler(NoPositioningActivity instance,
      ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }

  public static void injectSocketHandler(NoPositioningActivity instance,
      SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }
}
