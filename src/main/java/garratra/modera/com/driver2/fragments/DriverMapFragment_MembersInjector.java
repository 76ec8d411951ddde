/*
 * Fills the five @Inject fields of DriverMapFragment for Dagger, each from its own Provider. The
 * constructor and create only keep the providers; nothing is fetched until injectMembers runs.
 * injectMembers calls get() on every provider once per call, in the order action handler, socket
 * handler, session manager, bus, order record data source. The static methods each set one field,
 * so a single field can be filled on its own.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class DriverMapFragment_MembersInjector implements MembersInjector<DriverMapFragment> {
  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<SocketHandler> socketHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<BusProvider.AndroidBus> busProvider;

  private final Provider<OrderRecordDataSource> orderRecordDSProvider;

  public DriverMapFragment_MembersInjector(Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<BusProvider.AndroidBus> busProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
    this.socketHandlerProvider = socketHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.orderRecordDSProvider = orderRecordDSProvider;
  }

  public static MembersInjector<DriverMapFragment> create(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<BusProvider.AndroidBus> busProvider,
      Provider<OrderRecordDataSource> orderRecordDSProvider) {
    return new DriverMapFragment_MembersInjector(actionHandlerProvider, socketHandlerProvider, sessionManagerProvider, busProvider, orderRecordDSProvider);
  }

  @Override
  public void injectMembers(DriverMapFragment instance) {
    // A fresh get() is made on each call, so whether instances are shared across fragments depends
    // on the provider's scope.
    injectActionHandler(instance, actionHandlerProvider.get());
    injectSocketHandler(instance, socketHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectOrderRecordDS(instance, orderRecordDSProvider.get());
  }

  public static void injectActionHandler(DriverMapFragment instance,
      ActionHandler actionHandler) {
    // A plain field write, possible because the fragment's fields are package-visible and this
    // class is in the same package.
    instance.actionHandler = actionHandler;
  }

  public static void injectSocketHandler(DriverMapFragment instance,
      SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }

  public static void injectSessionManager(DriverMapFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectBus(DriverMapFragment instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectOrderRecordDS(DriverMapFragment instance,
      OrderRecordDataSource orderRecordDS) {
    instance.orderRecordDS = orderRecordDS;
  }
}
