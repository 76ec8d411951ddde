/*
 * Writes ZonesFragment's two injected fields, the action handler and the session manager, taking
 * each value from its own Dagger provider.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class ZonesFragment_MembersInjector implements MembersInjector<ZonesFragment> {
  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public ZonesFragment_MembersInjector(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<ZonesFragment> create(
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new ZonesFragment_MembersInjector(actionHandlerProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(ZonesFragment instance) {
    // Each provider is asked once per call, so the fragment gets whatever instance that provider
    // yields at injection time, whether shared or new.
    injectActionHandler(instance, actionHandlerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectActionHandler(ZonesFragment instance, ActionHandler actionHandler) {
    // Assigns the package-private field directly, which works because this class is in the
    // fragment's package. No null check is made here.
    instance.actionHandler = actionHandler;
  }

  public static void injectMSessionManager(ZonesFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
