/*
 * Supplies a SocketHandler to the Dagger graph by holding one Provider for each argument of
 * NetworkModule.providesSocketHandler. The constructor and create only store the module and
 * providers, and nothing is resolved until get() runs. get() pulls the application, session
 * manager, Gson, order record source and driver action source, then hands them to the static
 * proxy, which calls the module and rejects a null result.
 */
package garratra.modera.com.driver2.modules;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class NetworkModule_ProvidesSocketHandlerFactory implements Factory<SocketHandler> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OrderRecordDataSource> orderRecordDataSourceProvider;

  private final Provider<DriverActionDataSourse> driverActionDataSourseProvider;

  public NetworkModule_ProvidesSocketHandlerFactory(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<OrderRecordDataSource> orderRecordDataSourceProvider,
      Provider<DriverActionDataSourse> driverActionDataSourseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
    this.orderRecordDataSourceProvider = orderRecordDataSourceProvider;
    this.driverActionDataSourseProvider = driverActionDataSourseProvider;
  }

  @Override
  public SocketHandler get() {
    // No handler is cached here, so each get() resolves every provider again and calls the module
    // method again; whether anything is shared depends on how those providers are scoped.
    return providesSocketHandler(
        module,
        applicationProvider.get(),
        sessionManagerProvider.get(),
        gsonProvider.get(),
        orderRecordDataSourceProvider.get(),
        driverActionDataSourseProvider.get());
  }

  /**
   * Static equivalent of the constructor; it neither checks nor resolves the providers it is
   * given.
   */
  public static NetworkModule_ProvidesSocketHandlerFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<OrderRecordDataSource> orderRecordDataSourceProvider,
      Provider<DriverActionDataSourse> driverActionDataSourseProvider) {
    return new NetworkModule_ProvidesSocketHandlerFactory(module, applicationProvider, sessionManagerProvider, gsonProvider, orderRecordDataSourceProvider, driverActionDataSourseProvider);
  }

  /** Proxies {@link NetworkModule#providesSocketHandler(Application, SessionManager, Gson, OrderRecordDataSource, DriverActionDataSourse)}. */
  public static SocketHandler providesSocketHandler(NetworkModule instance,
      Application application, SessionManager sessionManager, Gson gson,
      OrderRecordDataSource orderRecordDataSource,
      DriverActionDataSourse driverActionDataSourse) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(
        instance.providesSocketHandler(application, sessionManager, gson, orderRecordDataSource, driverActionDataSourse),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
