/*
 * Dagger members injector for AddressSearchActivity: it keeps the SessionManager provider it was
 * built with, and injectMembers passes that provider's value to the static injectSessionManager,
 * which does the write.
 */
package garratra.modera.com.driver2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Fills the injected field of AddressSearchActivity, reading the provider on every call.
 */
public final class AddressSearchActivity_MembersInjector implements MembersInjector<AddressSearchActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  public AddressSearchActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AddressSearchActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new AddressSearchActivity_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(AddressSearchActivity instance) {
    // Whether each call gets a new or a shared SessionManager depends on how the provider was
    // bound.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(AddressSearchActivity instance,
      SessionManager sessionManager) {
    // Direct assignment, so the activity's field must stay non-private and in this package.
    instance.sessionManager = sessionManager;
  }
}
