/*
 * Fills OfferActivity's seven @Inject fields from matching Providers. The constructor, or create,
 * only stores the providers; injectMembers then asks each one for an instance and hands it to a
 * static setter that assigns the field directly. The setters are public and static, so a single
 * field can also be set on its own.
 */
package garratra.modera.com.driver2;

import android.media.MediaPlayer;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class OfferActivity_MembersInjector implements MembersInjector<OfferActivity> {
  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MediaPlayer> mediaPlayerProvider;

  private final Provider<BusProvider.AndroidBus> busProvider;

  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  private final Provider<DriverActionDataSourse> driverActionDataSourseProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public OfferActivity_MembersInjector(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider,
      Provider<DriverActionDataSourse> driverActionDataSourseProvider,
      Provider<Gson> gsonProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.busProvider = busProvider;
    this.orderRecordDSProvider = orderRecordDSProvider;
    this.driverActionDataSourseProvider = driverActionDataSourseProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OfferActivity> create(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider,
      Provider<DriverActionDataSourse> driverActionDataSourseProvider,
      Provider<Gson> gsonProvider) {
    return new OfferActivity_MembersInjector(
        actionHandlerProvider,
        sessionManagerProvider,
        mediaPlayerProvider,
        busProvider,
        orderRecordDSProvider,
        driverActionDataSourseProvider,
        gsonProvider);
  }

  /**
   * Calls get() once per provider for each injection, in declaration order; whether instances are
   * shared depends on the provider. OfferActivity later replaces the injected MediaPlayer in
   * onCreate.
   */
  @Override
  public void injectMembers(OfferActivity instance) {
    injectActionHandler(instance, actionHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
    injectBus(instance, busProvider.get());
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
    injectDriverActionDataSourse(instance, driverActionDataSourseProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The target fields are package-private, so these setters, being in the same package, can assign
   * them without reflection.
   */
  public static void injectActionHandler(OfferActivity instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectSessionManager(OfferActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectMediaPlayer(OfferActivity instance, MediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectBus(OfferActivity instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectOrderRecordDS(
      OfferActivity instance, OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }

  public static void injectDriverActionDataSourse(
      OfferActivity instance, DriverActionDataSourse driverActionDataSourse) {
    instance.driverActionDataSourse = driverActionDataSourse;
  }

  public static void injectGson(OfferActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
