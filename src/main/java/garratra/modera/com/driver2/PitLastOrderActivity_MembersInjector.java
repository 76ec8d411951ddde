/*
 * Fills the session manager and action handler fields of PitLastOrderActivity from two providers
 * held for the injector's lifetime. injectMembers fetches a value from each provider when called
 * and assigns it; the static methods each set one field. onCreate depends on the session manager
 * being set before it chooses the toolbar colour.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class PitLastOrderActivity_MembersInjector implements MembersInjector<PitLastOrderActivity> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ActionHandler> mActionHandlerProvider;

  public PitLastOrderActivity_MembersInjector(Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  public static MembersInjector<PitLastOrderActivity> create(
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    return new PitLastOrderActivity_MembersInjector(mSessionManagerProvider, mActionHandlerProvider);
  }

  @Override
  public void injectMembers(PitLastOrderActivity instance) {
    // Each call to injectMembers fetches values from the providers again; their scoping decides
    // whether these are the same objects.
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  public static void injectMSessionManager(PitLastOrderActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMActionHandler(PitLastOrderActivity instance,
      ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
