/*
 * Fills ConfirmedOrdersFragment's two injected fields. It keeps one provider per field, and
 * injectMembers takes a value from each provider and writes it straight into the fragment. The
 * static inject methods set one field each and can also be called alone.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class ConfirmedOrdersFragment_MembersInjector implements MembersInjector<ConfirmedOrdersFragment> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  public ConfirmedOrdersFragment_MembersInjector(Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> actionHandlerProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  public static MembersInjector<ConfirmedOrdersFragment> create(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> actionHandlerProvider) {
    return new ConfirmedOrdersFragment_MembersInjector(mSessionManagerProvider, actionHandlerProvider);
  }

  @Override
  public void injectMembers(ConfirmedOrdersFragment instance) {
    // The session manager is set first, then the action handler. Each get() returns whatever its
    // provider supplies, new or shared.
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
  }

  public static void injectMSessionManager(ConfirmedOrdersFragment instance,
      SessionManager mSessionManager) {
    // A direct write from another class compiles only because the fragment's injected fields are
    // not private.
    instance.mSessionManager = mSessionManager;
  }

  public static void injectActionHandler(ConfirmedOrdersFragment instance,
      ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
