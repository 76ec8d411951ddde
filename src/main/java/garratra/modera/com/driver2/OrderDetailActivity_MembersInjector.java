/*
 * Fills the session manager and action handler fields of OrderDetailActivity from two providers.
 * injectMembers fetches one value from each provider at the moment of injection and assigns it.
 * The static methods each set one field and can be called separately. The activity's onCreate
 * reads both fields only after its injection call.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ActionHandler> mActionHandlerProvider;

  public OrderDetailActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    return new OrderDetailActivity_MembersInjector(sessionManagerProvider, mActionHandlerProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // Session manager first, then action handler; neither assignment depends on the other.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  public static void injectSessionManager(OrderDetailActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectMActionHandler(OrderDetailActivity instance,
      ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
