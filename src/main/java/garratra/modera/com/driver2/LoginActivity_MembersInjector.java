/*
 * Fills the injectable fields of a LoginActivity with an analytics object, the event bus, an
 * action handler, a session manager and an order record data source. The constructor or create
 * only stores one Provider per field, so building the injector resolves nothing and creates none
 * of these objects. injectMembers later calls get on each provider and passes the result to a
 * static setter that writes straight into the activity's field. Because the setters are public and
 * static, other code can also set a single field without building an injector.
 */
package garratra.modera.com.driver2;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<BusProvider.AndroidBus> busProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  public LoginActivity_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.busProvider = busProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.orderRecordDSProvider = orderRecordDSProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    return new LoginActivity_MembersInjector(
        mFirebaseAnalyticsProvider,
        busProvider,
        actionHandlerProvider,
        mSessionManagerProvider,
        orderRecordDSProvider);
  }

  /**
   * The fields are filled in this order: analytics, bus, action handler, session manager, order
   * records. If a provider's get throws, fields already written stay set and later ones keep
   * whatever they held. Each call resolves the providers again, so whether the activity gets a
   * shared object depends on each provider's binding.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectBus(instance, busProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
  }

  /**
   * The setter assigns the field directly, so LoginActivity's field cannot be private; a null
   * argument is stored as given.
   */
  public static void injectMFirebaseAnalytics(
      LoginActivity instance, FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectBus(LoginActivity instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectActionHandler(LoginActivity instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectMSessionManager(
      LoginActivity instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectOrderRecordDS(
      LoginActivity instance, OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }
}
