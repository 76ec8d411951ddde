/*
 * Fills a MapOfferActivity's session manager, action handler, event bus, Gson and order record
 * fields. The constructor or create stores one Provider per field and calls none of them.
 * injectMembers then resolves each provider and passes the value to a static setter that assigns
 * the activity's package-visible field. The setters are public and static, so a single field can
 * also be set without a full injector.
 */
package garratra.modera.com.driver2;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class MapOfferActivity_MembersInjector implements MembersInjector<MapOfferActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<BusProvider.AndroidBus> busProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  public MapOfferActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
    this.orderRecordDSProvider = orderRecordDSProvider;
  }

  public static MembersInjector<MapOfferActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    return new MapOfferActivity_MembersInjector(
        sessionManagerProvider,
        actionHandlerProvider,
        busProvider,
        gsonProvider,
        orderRecordDSProvider);
  }

  /**
   * Fields are filled in this order: session manager, action handler, bus, Gson, order records. If
   * a provider throws, the earlier fields stay set and the later ones keep their old values.
   * Repeating the call overwrites all five.
   */
  @Override
  public void injectMembers(MapOfferActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
    injectBus(instance, busProvider.get());
    injectGson(instance, gsonProvider.get());
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
  }

  /**
   * The value is stored exactly as given, null included; nothing is checked or released.
   */
  public static void injectSessionManager(
      MapOfferActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectActionHandler(
      MapOfferActivity instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectBus(MapOfferActivity instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectGson(MapOfferActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectOrderRecordDS(
      MapOfferActivity instance, OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }
}
