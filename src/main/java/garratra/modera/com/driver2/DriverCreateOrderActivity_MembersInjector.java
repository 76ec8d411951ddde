/*
 * Sets the five @Inject fields of DriverCreateOrderActivity from Providers supplied at
 * construction. injectMembers takes one value from each provider in a fixed order: session
 * manager, action handler, socket handler, order record source, then driver action source. Each
 * value is written straight into the package-visible field through the matching static inject
 * method. The static methods can also be called on their own to set a single field.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class DriverCreateOrderActivity_MembersInjector implements MembersInjector<DriverCreateOrderActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<SocketHandler> socketHandlerProvider;

  private final Provider<OrderRecordDataSource> orderRecordDataSourceProvider;

  private final Provider<DriverActionDataSourse> driverActionDataSourseProvider;

  /**
   * Only stores the providers; values are obtained in injectMembers, so each call gets whatever
   * the provider returns at that moment.
   */
  public DriverCreateOrderActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<OrderRecordDataSource> orderRecordDataSourceProvider,
      Provider<DriverActionDataSourse> driverActionDataSourseProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.socketHandlerProvider = socketHandlerProvider;
    this.orderRecordDataSourceProvider = orderRecordDataSourceProvider;
    this.driverActionDataSourseProvider = driverActionDataSourseProvider;
  }

  /**
   * Static factory that forwards to the constructor.
   */
  public static MembersInjector<DriverCreateOrderActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<OrderRecordDataSource> orderRecordDataSourceProvider,
      Provider<DriverActionDataSourse> driverActionDataSourseProvider) {
    return new DriverCreateOrderActivity_MembersInjector(sessionManagerProvider, actionHandlerProvider, socketHandlerProvider, orderRecordDataSourceProvider, driverActionDataSourseProvider);
  }

  @Override
  public void injectMembers(DriverCreateOrderActivity instance) {
    // Each provider is queried once per injectMembers call, so each call may receive fresh
    // instances or shared ones, depending on the provider.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
    injectSocketHandler(instance, socketHandlerProvider.get());
    injectOrderRecordDataSource(instance, orderRecordDataSourceProvider.get());
    injectDriverActionDataSourse(instance, driverActionDataSourseProvider.get());
  }

  /**
   * A direct field write, which requires the activity's injected fields to be non-private.
   */
  public static void injectSessionManager(DriverCreateOrderActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectActionHandler(DriverCreateOrderActivity instance,
      ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectSocketHandler(DriverCreateOrderActivity instance,
      SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }

  public static void injectOrderRecordDataSource(DriverCreateOrderActivity instance,
      OrderRecordDataSource orderRecordDataSource) {
    instance.orderRecordDataSource = orderRecordDataSource;
  }

  public static void injectDriverActionDataSourse(DriverCreateOrderActivity instance,
      DriverActionDataSourse driverActionDataSourse) {
    instance.driverActionDataSourse = driverActionDataSourse;
  }
}
