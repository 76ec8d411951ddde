/*
 * Fills ConfirmedOrderDetailActivity's injected SessionManager and ActionHandler fields from two
 * providers. injectMembers fetches one value from each provider and assigns it directly through
 * the static helpers. Whether repeated calls receive the same instances depends only on how the
 * providers are scoped.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class ConfirmedOrderDetailActivity_MembersInjector implements MembersInjector<ConfirmedOrderDetailActivity> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ActionHandler> mActionHandlerProvider;

  public ConfirmedOrderDetailActivity_MembersInjector(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  public static MembersInjector<ConfirmedOrderDetailActivity> create(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    return new ConfirmedOrderDetailActivity_MembersInjector(mSessionManagerProvider, mActionHandlerProvider);
  }

  /**
   * Each call asks the providers again, so injecting the same activity twice may replace its
   * fields with new objects.
   */
  @Override
  public void injectMembers(ConfirmedOrderDetailActivity instance) {
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  /**
   * The helpers write the package-visible fields directly, so those fields must stay non-private.
   */
  public static void injectMSessionManager(ConfirmedOrderDetailActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMActionHandler(ConfirmedOrderDetailActivity instance,
      ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
