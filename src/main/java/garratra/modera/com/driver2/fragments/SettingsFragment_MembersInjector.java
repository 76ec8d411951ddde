/*
 * Assigns SettingsFragment's two @Inject fields from providers. injectMembers takes one value from
 * each provider via get() and hands it to a static setter that writes the package-visible field
 * directly, which is why this class sits in the fragment's package. The static setters can also be
 * called on their own to set a single field.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ActionHandler> mActionHandlerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public SettingsFragment_MembersInjector(
      Provider<ActionHandler> mActionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mActionHandlerProvider = mActionHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ActionHandler> mActionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new SettingsFragment_MembersInjector(mActionHandlerProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call asks the providers anew, so what the instance receives depends on each provider's
    // own scoping.
    injectMActionHandler(instance, mActionHandlerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMActionHandler(
      SettingsFragment instance, ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }

  public static void injectMSessionManager(
      SettingsFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
