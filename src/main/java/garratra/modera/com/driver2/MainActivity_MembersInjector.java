/*
 * Supplies MainActivity with its eleven collaborators: action and socket handlers, session
 * manager, media player, Gson, event bus, analytics, SunsetService, two data sources and a
 * location manager. Each dependency comes through its own Provider, which the constructor or
 * create stores in parameter order. The providers are held, not called, so building the injector
 * creates no objects. injectMembers later resolves them and hands each value to a static setter
 * that assigns the activity's package-visible field. Being public and static, the setters also let
 * other code set one field without building an injector.
 */
package garratra.modera.com.driver2;

import android.media.MediaPlayer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.network.SunsetService;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;
import garratra.modera.com.driver2.utils.location.GarratraLocationManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider field is final and set once by the constructor. get is called on it only inside
   * injectMembers, once per injection.
   */
  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<SocketHandler> socketHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MediaPlayer> mediaPlayerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BusProvider.AndroidBus> busProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<SunsetService> mSunsetServiceProvider;

  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  private final Provider<DriverActionDataSourse> driverActionDSProvider;

  private final Provider<GarratraLocationManager> mGarratraLocationManagerProvider;

  /**
   * All eleven parameters have distinct types, so passing providers in the wrong order fails to
   * compile instead of injecting the wrong object.
   */
  public MainActivity_MembersInjector(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<Gson> gsonProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SunsetService> mSunsetServiceProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider,
      Provider<DriverActionDataSourse> driverActionDSProvider,
      Provider<GarratraLocationManager> mGarratraLocationManagerProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
    this.socketHandlerProvider = socketHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.gsonProvider = gsonProvider;
    this.busProvider = busProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mSunsetServiceProvider = mSunsetServiceProvider;
    this.orderRecordDSProvider = orderRecordDSProvider;
    this.driverActionDSProvider = driverActionDSProvider;
    this.mGarratraLocationManagerProvider = mGarratraLocationManagerProvider;
  }

  /**
   * This static factory does the same as the constructor and returns the injector through the
   * MembersInjector interface. It resolves no provider.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<Gson> gsonProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SunsetService> mSunsetServiceProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider,
      Provider<DriverActionDataSourse> driverActionDSProvider,
      Provider<GarratraLocationManager> mGarratraLocationManagerProvider) {
    return new MainActivity_MembersInjector(
        actionHandlerProvider,
        socketHandlerProvider,
        sessionManagerProvider,
        mediaPlayerProvider,
        gsonProvider,
        busProvider,
        mFirebaseAnalyticsProvider,
        mSunsetServiceProvider,
        orderRecordDSProvider,
        driverActionDSProvider,
        mGarratraLocationManagerProvider);
  }

  /**
   * Resolves every provider on each call, in field order from actionHandler to
   * mGarratraLocationManager. A provider that throws leaves earlier fields set and later ones
   * unset. Whether get() hands back a shared or a fresh object, for example the MediaPlayer,
   * depends on the provider's binding. Calling this again replaces every field.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectActionHandler(instance, actionHandlerProvider.get());
    injectSocketHandler(instance, socketHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectBus(instance, busProvider.get());
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMSunsetService(instance, mSunsetServiceProvider.get());
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
    injectDriverActionDS(instance, driverActionDSProvider.get());
    injectMGarratraLocationManager(instance, mGarratraLocationManagerProvider.get());
  }

  /**
   * Like every setter here, this one stores the value as given, including null, and overwrites
   * whatever the field held without closing or releasing the old object.
   */
  public static void injectActionHandler(MainActivity instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectSocketHandler(MainActivity instance, SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }

  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * MediaPlayer holds native resources. This setter only assigns the reference, so preparing and
   * releasing the player stay with the activity.
   */
  public static void injectMediaPlayer(MainActivity instance, MediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectGson(MainActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Assigning the bus does not register the activity with it; any subscription has to happen in
   * the activity's own code.
   */
  public static void injectBus(MainActivity instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectMFirebaseAnalytics(
      MainActivity instance, FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectMSunsetService(MainActivity instance, SunsetService mSunsetService) {
    instance.mSunsetService = mSunsetService;
  }

  public static void injectOrderRecordDS(
      MainActivity instance, OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }

  public static void injectDriverActionDS(
      MainActivity instance, DriverActionDataSourse driverActionDS) {
    instance.driverActionDS = driverActionDS;
  }

  /**
   * This is the last setter injectMembers calls, so the location manager is assigned only after
   * the other ten fields are written.
   */
  public static void injectMGarratraLocationManager(
      MainActivity instance, GarratraLocationManager mGarratraLocationManager) {
    instance.mGarratraLocationManager = mGarratraLocationManager;
  }
}
