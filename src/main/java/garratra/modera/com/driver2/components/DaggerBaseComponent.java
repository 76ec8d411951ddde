/*
 * Builds and holds the app's single dependency graph, then fills the injectable fields of
 * activities, fragments, services, timers and handlers on request. Builder collects the modules,
 * build() checks the required ones and calls the private constructor, and initialize() wraps every
 * module factory in a DoubleCheck provider, so each binding is created lazily on its first get()
 * and then reused for the life of this component. Each public inject method hands its target to a
 * private helper that fetches every needed value and stores it through the target's
 * MembersInjector. The one binding that is never cached is GarratraLocationManager, built fresh by
 * getGarratraLocationManager().
 */
package garratra.modera.com.driver2.components;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garratra.modera.com.driver2.AddressSearchActivity;
import garratra.modera.com.driver2.AddressSearchActivity_MembersInjector;
import garratra.modera.com.driver2.BanActivity;
import garratra.modera.com.driver2.BanActivity_MembersInjector;
import garratra.modera.com.driver2.CollectTollsActivity;
import garratra.modera.com.driver2.CollectTollsActivity_MembersInjector;
import garratra.modera.com.driver2.ConfirmedOrderDetailActivity;
import garratra.modera.com.driver2.ConfirmedOrderDetailActivity_MembersInjector;
import garratra.modera.com.driver2.DriverCreateOrderActivity;
import garratra.modera.com.driver2.DriverCreateOrderActivity_MembersInjector;
import garratra.modera.com.driver2.LoginActivity;
import garratra.modera.com.driver2.LoginActivity_MembersInjector;
import garratra.modera.com.driver2.MainActivity;
import garratra.modera.com.driver2.MainActivity_MembersInjector;
import garratra.modera.com.driver2.MapOfferActivity;
import garratra.modera.com.driver2.MapOfferActivity_MembersInjector;
import garratra.modera.com.driver2.NoConnectionActivity;
import garratra.modera.com.driver2.NoConnectionActivity_MembersInjector;
import garratra.modera.com.driver2.NoPositioningActivity;
import garratra.modera.com.driver2.NoPositioningActivity_MembersInjector;
import garratra.modera.com.driver2.OfferActivity;
import garratra.modera.com.driver2.OfferActivity_MembersInjector;
import garratra.modera.com.driver2.OrderCanceledNotification;
import garratra.modera.com.driver2.OrderCanceledNotification_MembersInjector;
import garratra.modera.com.driver2.OrderDetailActivity;
import garratra.modera.com.driver2.OrderDetailActivity_MembersInjector;
import garratra.modera.com.driver2.PitLastOrderActivity;
import garratra.modera.com.driver2.PitLastOrderActivity_MembersInjector;
import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.database.DatabaseManager;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.fragments.ConfirmedOrdersFragment;
import garratra.modera.com.driver2.fragments.ConfirmedOrdersFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.DriverInfoFragment;
import garratra.modera.com.driver2.fragments.DriverInfoFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.DriverMapFragment;
import garratra.modera.com.driver2.fragments.DriverMapFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.FreeCarsFragment;
import garratra.modera.com.driver2.fragments.FreeCarsFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.MessageFragment;
import garratra.modera.com.driver2.fragments.MessageFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.PaymentReportFragment;
import garratra.modera.com.driver2.fragments.PaymentReportFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.PitCardValidateFragment;
import garratra.modera.com.driver2.fragments.PitCardValidateFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.PitConfirmTollsFragment;
import garratra.modera.com.driver2.fragments.PitConfirmTollsFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.ReportFragment;
import garratra.modera.com.driver2.fragments.ReportFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.SettingsFragment;
import garratra.modera.com.driver2.fragments.SettingsFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.TimeOrdersFragment;
import garratra.modera.com.driver2.fragments.TimeOrdersFragment_MembersInjector;
import garratra.modera.com.driver2.fragments.ZonesFragment;
import garratra.modera.com.driver2.fragments.ZonesFragment_MembersInjector;
import garratra.modera.com.driver2.modules.AppModule;
import garratra.modera.com.driver2.modules.AppModule_ProvidesApplicationFactory;
import garratra.modera.com.driver2.modules.AppModule_ProvidesBusFactory;
import garratra.modera.com.driver2.modules.AppModule_ProvidesFirebaseAnalyticsFactory;
import garratra.modera.com.driver2.modules.AppModule_ProvidesGsonFactory;
import garratra.modera.com.driver2.modules.AppModule_ProvidesMediaPlayerFactory;
import garratra.modera.com.driver2.modules.AppModule_ProvidesVibratorFactory;
import garratra.modera.com.driver2.modules.DatabaseModule;
import garratra.modera.com.driver2.modules.DatabaseModule_ProvideDatanbaseManagerFactory;
import garratra.modera.com.driver2.modules.DatabaseModule_ProvideDriverActionDSFactory;
import garratra.modera.com.driver2.modules.DatabaseModule_ProvideOrderRecordDSFactory;
import garratra.modera.com.driver2.modules.NetworkModule;
import garratra.modera.com.driver2.modules.NetworkModule_ProvideNetworkEventFactory;
import garratra.modera.com.driver2.modules.NetworkModule_ProvideSunsetServiceFactory;
import garratra.modera.com.driver2.modules.NetworkModule_ProvideGarratraDriverApiFactory;
import garratra.modera.com.driver2.modules.NetworkModule_ProvidesActionHandlerFactory;
import garratra.modera.com.driver2.modules.NetworkModule_ProvidesSocketHandlerFactory;
import garratra.modera.com.driver2.modules.SessionManagerModule;
import garratra.modera.com.driver2.modules.SessionManagerModule_ProvidesSessionManagerFactory;
import garratra.modera.com.driver2.modules.SharedPreferencesModule;
import garratra.modera.com.driver2.modules.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import garratra.modera.com.driver2.network.SunsetService;
import garratra.modera.com.driver2.network.GarratraDriverApi;
import garratra.modera.com.driver2.network.interceptors.LoggingInterceptor;
import garratra.modera.com.driver2.network.interceptors.LoggingInterceptor_MembersInjector;
import garratra.modera.com.driver2.service.BaseService;
import garratra.modera.com.driver2.service.BaseService_MembersInjector;
import garratra.modera.com.driver2.service.TaxiService;
import garratra.modera.com.driver2.service.activityrecognition.DetectedActivitiesIntentService;
import garratra.modera.com.driver2.service.activityrecognition.DetectedActivitiesIntentService_MembersInjector;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.ActionHandler_MembersInjector;
import garratra.modera.com.driver2.service.handler.Alarm;
import garratra.modera.com.driver2.service.handler.Alarm_MembersInjector;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.rx.NetworkEvent;
import garratra.modera.com.driver2.service.timer.LocationSendTimer;
import garratra.modera.com.driver2.service.timer.LocationSendTimer_MembersInjector;
import garratra.modera.com.driver2.service.timer.LocationTimer;
import garratra.modera.com.driver2.service.timer.LocationTimer_MembersInjector;
import garratra.modera.com.driver2.service.timer.OrderTimer;
import garratra.modera.com.driver2.service.timer.OrderTimer_MembersInjector;
import garratra.modera.com.driver2.utils.SessionManager;
import garratra.modera.com.driver2.utils.location.GarratraLocationManager;

/**
 * All Provider fields are assigned once, in initialize(), before the constructor returns, so every
 * inject method can call get() on any of them without a null check. Two components built from
 * separate builders hold separate providers and therefore separate singletons.
 */
public final class DaggerBaseComponent implements BaseComponent {
  /**
   * Memoized SharedPreferences; it is handed only to DetectedActivitiesIntentService and
   * LocationTimer, which therefore share one instance.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * One MediaPlayer is shared by OrderCanceledNotification, OfferActivity, BaseService,
   * TaxiService and MainActivity. Whatever one of them does to the player (start, stop, release)
   * is what the others see, since they hold the same object.
   */
  private Provider<MediaPlayer> providesMediaPlayerProvider;

  /**
   * The Application root of the graph: the session manager, database manager and socket handler
   * providers take it as a dependency, and every GarratraLocationManager is built from it.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Memoized session manager; it depends on the Application provider, so the Application is
   * created first whenever this is first fetched.
   */
  private Provider<SessionManager> providesSessionManagerProvider;

  /**
   * Built from the network module alone, with no provider dependencies passed in, and then shared
   * by almost every screen and by both services.
   */
  private Provider<ActionHandler> providesActionHandlerProvider;

  private Provider<Gson> providesGsonProvider;

  /**
   * Never injected into any target directly; it only feeds the two data-source providers below, so
   * both data sources sit on the same database manager instance.
   */
  private Provider<DatabaseManager> provideDatanbaseManagerProvider;

  private Provider<OrderRecordDataSource> provideOrderRecordDSProvider;

  private Provider<DriverActionDataSourse> provideDriverActionDSProvider;

  /**
   * The widest binding: its first get() forces creation of the Application, session manager, Gson
   * and both data sources (and through them the database manager) before the socket handler
   * itself.
   */
  private Provider<SocketHandler> providesSocketHandlerProvider;

  private Provider<BusProvider.AndroidBus> providesBusProvider;

  private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider;

  /**
   * The same NetworkEvent instance is passed into the driver API factory and injected into
   * ActionHandler, so both see one event object.
   */
  private Provider<NetworkEvent> provideNetworkEventProvider;

  /**
   * Used only by injectActionHandler; nothing else in this class receives the driver API.
   */
  private Provider<GarratraDriverApi> provideGarratraDriverApiProvider;

  /**
   * Used only by the BaseService and TaxiService injectors.
   */
  private Provider<Vibrator> providesVibratorProvider;

  /**
   * Used only by MainActivity.
   */
  private Provider<SunsetService> provideSunsetServiceProvider;

  /**
   * Private, so the only way to get a component is Builder.build(), which has already validated
   * and defaulted the modules that initialize() reads.
   */
  private DaggerBaseComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts an empty builder; appModule, networkModule and sharedPreferencesModule must be set on
   * it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Deliberately not cached: every call builds a new GarratraLocationManager. LocationTimer,
   * NoPositioningActivity and MainActivity each get their own instance, and injecting the same
   * class twice also yields two managers. Any state kept inside one manager is not seen by the
   * others.
   */
  private GarratraLocationManager getGarratraLocationManager() {
    // The Application comes from the memoized provider, so the many managers are distinct objects
    // but all wrap the same Application instance.
    return new GarratraLocationManager(providesApplicationProvider.get());
  }

  /**
   * Assignment order matters here. Each factory's create() captures the provider objects passed to
   * it at that moment, so a dependency must be assigned before any provider that uses it. If the
   * session manager line ran before the Application line, the factory would capture null and fail
   * on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoizes the factory's first result with double-checked locking, so
    // concurrent first calls from different threads still yield one instance.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesModule_ProvideSharedPreferencesFactory.create(
                builder.sharedPreferencesModule));

    this.providesMediaPlayerProvider =
        DoubleCheck.provider(AppModule_ProvidesMediaPlayerFactory.create(builder.appModule));

    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    this.providesSessionManagerProvider =
        DoubleCheck.provider(
            SessionManagerModule_ProvidesSessionManagerFactory.create(
                builder.sessionManagerModule, providesApplicationProvider));

    this.providesActionHandlerProvider =
        DoubleCheck.provider(NetworkModule_ProvidesActionHandlerFactory.create(builder.networkModule));

    this.providesGsonProvider =
        DoubleCheck.provider(AppModule_ProvidesGsonFactory.create(builder.appModule));

    // Must follow the Application provider it captures, and must precede the two data-source
    // providers that capture it.
    this.provideDatanbaseManagerProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatanbaseManagerFactory.create(
                builder.databaseModule, providesApplicationProvider));

    // OrderRecordDataSource and DriverActionDataSourse both capture
    // provideDatanbaseManagerProvider, so the database manager is created once no matter which
    // data source is fetched first.
    this.provideOrderRecordDSProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideOrderRecordDSFactory.create(
                builder.databaseModule, provideDatanbaseManagerProvider));

    this.provideDriverActionDSProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDriverActionDSFactory.create(
                builder.databaseModule, provideDatanbaseManagerProvider));

    // Needs five providers already assigned: Application, session manager, Gson and both data
    // sources. It is therefore placed after all of them.
    this.providesSocketHandlerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesSocketHandlerFactory.create(
                builder.networkModule,
                providesApplicationProvider,
                providesSessionManagerProvider,
                providesGsonProvider,
                provideOrderRecordDSProvider,
                provideDriverActionDSProvider));

    this.providesBusProvider =
        DoubleCheck.provider(AppModule_ProvidesBusFactory.create(builder.appModule));

    this.providesFirebaseAnalyticsProvider =
        DoubleCheck.provider(AppModule_ProvidesFirebaseAnalyticsFactory.create(builder.appModule));

    this.provideNetworkEventProvider =
        DoubleCheck.provider(NetworkModule_ProvideNetworkEventFactory.create(builder.networkModule));

    this.provideGarratraDriverApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGarratraDriverApiFactory.create(
                builder.networkModule, provideNetworkEventProvider));

    this.providesVibratorProvider =
        DoubleCheck.provider(AppModule_ProvidesVibratorFactory.create(builder.appModule));

    this.provideSunsetServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvideSunsetServiceFactory.create(builder.networkModule));
  }

  /**
   * Every public inject method follows the same pattern: it delegates to a private injectX helper
   * and ignores the returned instance. The helper writes fields only, so calling inject twice on
   * one object simply overwrites them with the same memoized values, except for a fresh
   * GarratraLocationManager where one is injected.
   */
  @Override
  public void inject(DetectedActivitiesIntentService detectedActivitiesIntentService) {
    injectDetectedActivitiesIntentService(detectedActivitiesIntentService);
  }

  @Override
  public void inject(OrderCanceledNotification orderCanceledNotification) {
    injectOrderCanceledNotification(orderCanceledNotification);
  }

  @Override
  public void inject(PaymentReportFragment paymentReportFragment) {
    injectPaymentReportFragment(paymentReportFragment);
  }

  @Override
  public void inject(NoConnectionActivity noConnectionActivity) {
    injectNoConnectionActivity(noConnectionActivity);
  }

  @Override
  public void inject(CollectTollsActivity collectTollsActivity) {
    injectCollectTollsActivity(collectTollsActivity);
  }

  @Override
  public void inject(TimeOrdersFragment timeOrdersFragment) {
    injectTimeOrdersFragment(timeOrdersFragment);
  }

  @Override
  public void inject(DriverInfoFragment driverInfoFragment) {
    injectDriverInfoFragment(driverInfoFragment);
  }

  @Override
  public void inject(DriverMapFragment driverMapFragment) {
    injectDriverMapFragment(driverMapFragment);
  }

  @Override
  public void inject(LocationSendTimer locationSendTimer) {
    injectLocationSendTimer(locationSendTimer);
  }

  @Override
  public void inject(MapOfferActivity mapOfferActivity) {
    injectMapOfferActivity(mapOfferActivity);
  }

  @Override
  public void inject(MessageFragment messageFragment) {
    injectMessageFragment(messageFragment);
  }

  @Override
  public void inject(ReportFragment reportFragment) {
    injectReportFragment(reportFragment);
  }

  @Override
  public void inject(LocationTimer locationTimer) {
    injectLocationTimer(locationTimer);
  }

  @Override
  public void inject(OfferActivity offerActivity) {
    injectOfferActivity(offerActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * ActionHandler is both a provided binding and an injection target. Within this class, the
   * instance from providesActionHandlerProvider is never passed through injectActionHandler; its
   * fields are filled here only when some caller passes an instance to this method.
   */
  @Override
  public void inject(ActionHandler actionHandler) {
    injectActionHandler(actionHandler);
  }

  @Override
  public void inject(ZonesFragment zonesFragment) {
    injectZonesFragment(zonesFragment);
  }

  /**
   * A BaseService receives the bus, Gson, action handler, socket handler, session manager, media
   * player and vibrator.
   */
  @Override
  public void inject(BaseService baseService) {
    injectBaseService(baseService);
  }

  @Override
  public void inject(BanActivity banActivity) {
    injectBanActivity(banActivity);
  }

  @Override
  public void inject(NoPositioningActivity noPositioningActivity) {
    injectNoPositioningActivity(noPositioningActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(OrderTimer orderTimer) {
    injectOrderTimer(orderTimer);
  }

  /**
   * TaxiService is filled through BaseService_MembersInjector with exactly the same seven values
   * as injectBaseService and nothing of its own.
   */
  @Override
  public void inject(TaxiService taxiService) {
    injectTaxiService(taxiService);
  }

  @Override
  public void inject(Alarm alarm) {
    injectAlarm(alarm);
  }

  @Override
  public void inject(LoggingInterceptor loggingInterceptor) {
    injectLoggingInterceptor(loggingInterceptor);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(FreeCarsFragment freeCarsFragment) {
    injectFreeCarsFragment(freeCarsFragment);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    injectOrderDetailActivity(orderDetailActivity);
  }

  @Override
  public void inject(AddressSearchActivity addressSearchActivity) {
    injectAddressSearchActivity(addressSearchActivity);
  }

  @Override
  public void inject(PitCardValidateFragment pitCardValidateFragment) {
    injectPitCardValidateFragment(pitCardValidateFragment);
  }

  @Override
  public void inject(DriverCreateOrderActivity driverCreateOrderActivity) {
    injectDriverCreateOrderActivity(driverCreateOrderActivity);
  }

  @Override
  public void inject(PitConfirmTollsFragment pitConfirmTollsFragment) {
    injectPitConfirmTollsFragment(pitConfirmTollsFragment);
  }

  @Override
  public void inject(PitLastOrderActivity pitLastOrderActivity) {
    injectPitLastOrderActivity(pitLastOrderActivity);
  }

  @Override
  public void inject(ConfirmedOrdersFragment confirmedOrdersFragment) {
    injectConfirmedOrdersFragment(confirmedOrdersFragment);
  }

  @Override
  public void inject(ConfirmedOrderDetailActivity confirmedOrderDetailActivity) {
    injectConfirmedOrderDetailActivity(confirmedOrderDetailActivity);
  }

  /**
   * Each get() below may be the first call for that binding and so may construct it, and its
   * dependencies, on the caller's thread.
   */
  private DetectedActivitiesIntentService injectDetectedActivitiesIntentService(
      DetectedActivitiesIntentService instance) {
    DetectedActivitiesIntentService_MembersInjector.injectMSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The media player injected here is the shared instance noted at its field, not one owned by the
   * notification.
   */
  private OrderCanceledNotification injectOrderCanceledNotification(
      OrderCanceledNotification instance) {
    OrderCanceledNotification_MembersInjector.injectMediaPlayer(
        instance, providesMediaPlayerProvider.get());
    OrderCanceledNotification_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    OrderCanceledNotification_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  private PaymentReportFragment injectPaymentReportFragment(PaymentReportFragment instance) {
    PaymentReportFragment_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  /**
   * The socket handler fetched here drags in its whole dependency chain on first use. For example,
   * if this is the first injection after build(), this call creates Application, session manager,
   * Gson, database manager, both data sources, then the socket handler, and only then the bus.
   */
  private NoConnectionActivity injectNoConnectionActivity(NoConnectionActivity instance) {
    NoConnectionActivity_MembersInjector.injectSocketHandler(
        instance, providesSocketHandlerProvider.get());
    NoConnectionActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  private CollectTollsActivity injectCollectTollsActivity(CollectTollsActivity instance) {
    CollectTollsActivity_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    CollectTollsActivity_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    CollectTollsActivity_MembersInjector.injectOrderRecordDS(
        instance, provideOrderRecordDSProvider.get());
    return instance;
  }

  private TimeOrdersFragment injectTimeOrdersFragment(TimeOrdersFragment instance) {
    TimeOrdersFragment_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  private DriverInfoFragment injectDriverInfoFragment(DriverInfoFragment instance) {
    DriverInfoFragment_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  /**
   * Receives five shared objects, among them the same socket handler and bus that MainActivity and
   * the services receive, so events posted on that bus reach this fragment as well.
   */
  private DriverMapFragment injectDriverMapFragment(DriverMapFragment instance) {
    DriverMapFragment_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    DriverMapFragment_MembersInjector.injectSocketHandler(
        instance, providesSocketHandlerProvider.get());
    DriverMapFragment_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    DriverMapFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    DriverMapFragment_MembersInjector.injectOrderRecordDS(
        instance, provideOrderRecordDSProvider.get());
    return instance;
  }

  /**
   * Gets only the bus and socket handler, and no location manager, unlike LocationTimer.
   */
  private LocationSendTimer injectLocationSendTimer(LocationSendTimer instance) {
    LocationSendTimer_MembersInjector.injectBus(instance, providesBusProvider.get());
    LocationSendTimer_MembersInjector.injectSocketHandler(
        instance, providesSocketHandlerProvider.get());
    return instance;
  }

  private MapOfferActivity injectMapOfferActivity(MapOfferActivity instance) {
    MapOfferActivity_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    MapOfferActivity_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    MapOfferActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    MapOfferActivity_MembersInjector.injectGson(instance, providesGsonProvider.get());
    MapOfferActivity_MembersInjector.injectOrderRecordDS(
        instance, provideOrderRecordDSProvider.get());
    return instance;
  }

  private MessageFragment injectMessageFragment(MessageFragment instance) {
    MessageFragment_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    MessageFragment_MembersInjector.injectOrderRecordDS(instance, provideOrderRecordDSProvider.get());
    return instance;
  }

  private ReportFragment injectReportFragment(ReportFragment instance) {
    ReportFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    ReportFragment_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    ReportFragment_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    return instance;
  }

  /**
   * The GarratraLocationManager set here is built by a fresh call, so it is not the one
   * MainActivity or NoPositioningActivity hold.
   */
  private LocationTimer injectLocationTimer(LocationTimer instance) {
    LocationTimer_MembersInjector.injectSocketHandler(instance, providesSocketHandlerProvider.get());
    LocationTimer_MembersInjector.injectMSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    LocationTimer_MembersInjector.injectGarratraLocationManager(
        instance, getGarratraLocationManager());
    return instance;
  }

  /**
   * Receives seven values, the most of any screen apart from MainActivity, and both data sources
   * share one database manager.
   */
  private OfferActivity injectOfferActivity(OfferActivity instance) {
    OfferActivity_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    OfferActivity_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    OfferActivity_MembersInjector.injectMediaPlayer(instance, providesMediaPlayerProvider.get());
    OfferActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    OfferActivity_MembersInjector.injectOrderRecordDS(instance, provideOrderRecordDSProvider.get());
    OfferActivity_MembersInjector.injectDriverActionDataSourse(
        instance, provideDriverActionDSProvider.get());
    OfferActivity_MembersInjector.injectGson(instance, providesGsonProvider.get());
    return instance;
  }

  /**
   * Firebase analytics is memoized, so the login screen and the other three users of it hold one
   * instance.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMFirebaseAnalytics(
        instance, providesFirebaseAnalyticsProvider.get());
    LoginActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    LoginActivity_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    LoginActivity_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    LoginActivity_MembersInjector.injectOrderRecordDS(
        instance, provideOrderRecordDSProvider.get());
    return instance;
  }

  /**
   * The driver API injected here was built with the same NetworkEvent that is injected next, so
   * the handler and its API share one event object.
   */
  private ActionHandler injectActionHandler(ActionHandler instance) {
    ActionHandler_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    ActionHandler_MembersInjector.injectGarratraDriverApi(
        instance, provideGarratraDriverApiProvider.get());
    ActionHandler_MembersInjector.injectNetworkEvent(instance, provideNetworkEventProvider.get());
    return instance;
  }

  private ZonesFragment injectZonesFragment(ZonesFragment instance) {
    ZonesFragment_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    ZonesFragment_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    return instance;
  }

  /**
   * Field order below matches the TaxiService helper one for one.
   */
  private BaseService injectBaseService(BaseService instance) {
    BaseService_MembersInjector.injectBus(instance, providesBusProvider.get());
    BaseService_MembersInjector.injectGson(instance, providesGsonProvider.get());
    BaseService_MembersInjector.injectActionHandler(instance, providesActionHandlerProvider.get());
    BaseService_MembersInjector.injectSocketHandler(instance, providesSocketHandlerProvider.get());
    BaseService_MembersInjector.injectSessionManager(instance, providesSessionManagerProvider.get());
    BaseService_MembersInjector.injectMediaPlayer(instance, providesMediaPlayerProvider.get());
    BaseService_MembersInjector.injectVib(instance, providesVibratorProvider.get());
    return instance;
  }

  private BanActivity injectBanActivity(BanActivity instance) {
    BanActivity_MembersInjector.injectSocketHandler(instance, providesSocketHandlerProvider.get());
    BanActivity_MembersInjector.injectSessionManager(instance, providesSessionManagerProvider.get());
    BanActivity_MembersInjector.injectMActionHandler(instance, providesActionHandlerProvider.get());
    return instance;
  }

  /**
   * Gets its own new GarratraLocationManager; injecting this activity again, for example after it
   * is recreated, yields yet another manager.
   */
  private NoPositioningActivity injectNoPositioningActivity(NoPositioningActivity instance) {
    NoPositioningActivity_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
        NoPositioningActivity_MembersInjector.injectMGarratraLocationManager(
        instance, getGarratraLocationManager());
    NoPositioningActivity_MembersInjector.injectMFirebaseAnalytics(
        instance, providesFirebaseAnalyticsProvider.get());
    NoPositioningActivity_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    NoPositioningActivity_MembersInjector.injectSocketHandler(
        instance, providesSocketHandlerProvider.get());
    return instance;
  }

  /**
   * Receives eleven values. Ten of them are component-wide singletons, and the location manager is
   * the only one new to this activity.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectActionHandler(instance, providesActionHandlerProvider.get());
    MainActivity_MembersInjector.injectSocketHandler(instance, providesSocketHandlerProvider.get());
    MainActivity_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    MainActivity_MembersInjector.injectMediaPlayer(instance, providesMediaPlayerProvider.get());
    MainActivity_MembersInjector.injectGson(instance, providesGsonProvider.get());
    MainActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    MainActivity_MembersInjector.injectMFirebaseAnalytics(
        instance, providesFirebaseAnalyticsProvider.get());
    // SunsetService is memoized but has no other consumer, so it is created on the first
    // MainActivity injection.
    MainActivity_MembersInjector.injectMSunsetService(instance, provideSunsetServiceProvider.get());
    MainActivity_MembersInjector.injectOrderRecordDS(instance, provideOrderRecordDSProvider.get());
    MainActivity_MembersInjector.injectDriverActionDS(instance, provideDriverActionDSProvider.get());
    MainActivity_MembersInjector.injectMGarratraLocationManager(
        instance, getGarratraLocationManager());
    return instance;
  }

  /**
   * The bus is the only dependency, so injecting an OrderTimer never triggers creation of the
   * socket or database chain.
   */
  private OrderTimer injectOrderTimer(OrderTimer instance) {
    OrderTimer_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  private TaxiService injectTaxiService(TaxiService instance) {
    BaseService_MembersInjector.injectBus(instance, providesBusProvider.get());
    BaseService_MembersInjector.injectGson(instance, providesGsonProvider.get());
    BaseService_MembersInjector.injectActionHandler(instance, providesActionHandlerProvider.get());
    BaseService_MembersInjector.injectSocketHandler(instance, providesSocketHandlerProvider.get());
    BaseService_MembersInjector.injectSessionManager(instance, providesSessionManagerProvider.get());
    BaseService_MembersInjector.injectMediaPlayer(instance, providesMediaPlayerProvider.get());
    BaseService_MembersInjector.injectVib(instance, providesVibratorProvider.get());
    return instance;
  }

  private Alarm injectAlarm(Alarm instance) {
    Alarm_MembersInjector.injectActionHandler(instance, providesActionHandlerProvider.get());
    Alarm_MembersInjector.injectDriverActionDS(instance, provideDriverActionDSProvider.get());
    return instance;
  }

  /**
   * The interceptor gets the same session manager and analytics objects as the screens, so both
   * see the same session state.
   */
  private LoggingInterceptor injectLoggingInterceptor(LoggingInterceptor instance) {
    LoggingInterceptor_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    LoggingInterceptor_MembersInjector.injectMFirebaseAnalytics(
        instance, providesFirebaseAnalyticsProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    SettingsFragment_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    return instance;
  }

  private FreeCarsFragment injectFreeCarsFragment(FreeCarsFragment instance) {
    FreeCarsFragment_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    OrderDetailActivity_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    OrderDetailActivity_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  private AddressSearchActivity injectAddressSearchActivity(AddressSearchActivity instance) {
    AddressSearchActivity_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    return instance;
  }

  private PitCardValidateFragment injectPitCardValidateFragment(PitCardValidateFragment instance) {
    PitCardValidateFragment_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  /**
   * The only fragment or activity besides MainActivity and OfferActivity to receive both data
   * sources, along with the socket handler.
   */
  private DriverCreateOrderActivity injectDriverCreateOrderActivity(
      DriverCreateOrderActivity instance) {
    DriverCreateOrderActivity_MembersInjector.injectSessionManager(
        instance, providesSessionManagerProvider.get());
    DriverCreateOrderActivity_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    DriverCreateOrderActivity_MembersInjector.injectSocketHandler(
        instance, providesSocketHandlerProvider.get());
    DriverCreateOrderActivity_MembersInjector.injectOrderRecordDataSource(
        instance, provideOrderRecordDSProvider.get());
    DriverCreateOrderActivity_MembersInjector.injectDriverActionDataSourse(
        instance, provideDriverActionDSProvider.get());
    return instance;
  }

  /**
   * Gets only the order record source, whose first fetch also creates the shared database manager
   * and Application.
   */
  private PitConfirmTollsFragment injectPitConfirmTollsFragment(PitConfirmTollsFragment instance) {
    PitConfirmTollsFragment_MembersInjector.injectOrderRecordDS(
        instance, provideOrderRecordDSProvider.get());
    return instance;
  }

  private PitLastOrderActivity injectPitLastOrderActivity(PitLastOrderActivity instance) {
    PitLastOrderActivity_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    PitLastOrderActivity_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  private ConfirmedOrdersFragment injectConfirmedOrdersFragment(ConfirmedOrdersFragment instance) {
    ConfirmedOrdersFragment_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    ConfirmedOrdersFragment_MembersInjector.injectActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  private ConfirmedOrderDetailActivity injectConfirmedOrderDetailActivity(
      ConfirmedOrderDetailActivity instance) {
    ConfirmedOrderDetailActivity_MembersInjector.injectMSessionManager(
        instance, providesSessionManagerProvider.get());
    ConfirmedOrderDetailActivity_MembersInjector.injectMActionHandler(
        instance, providesActionHandlerProvider.get());
    return instance;
  }

  /**
   * Holds the five modules until build(). Setters return this for chaining, and calling a setter
   * again replaces the earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private SessionManagerModule sessionManagerModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException at once for a null module, so a null never
      // reaches build() through a setter.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder sessionManagerModule(SessionManagerModule sessionManagerModule) {
      this.sessionManagerModule = Preconditions.checkNotNull(sessionManagerModule);
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    /**
     * Checks run in order, so a builder missing both appModule and networkModule fails on
     * appModule first. Database and session manager modules are optional and default to
     * no-argument instances written back into this builder, so a second build() reuses those same
     * module objects. Shared preferences is checked last.
     */
    public BaseComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing module class when
      // the field is still null.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (sessionManagerModule == null) {
        this.sessionManagerModule = new SessionManagerModule();
      }
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // Each call returns a new component with its own providers, so singletons are not shared
      // between two components built from one builder.
      return new DaggerBaseComponent(this);
    }
  }
}
