/*
 * Supplies DriverInfoFragment's ActionHandler field from a Dagger Provider: create builds the
 * injector, and injectMembers asks the provider for an instance on each call and passes it to
 * injectMActionHandler, which writes the package-visible field directly.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;

public final class DriverInfoFragment_MembersInjector implements MembersInjector<DriverInfoFragment> {
  private final Provider<ActionHandler> mActionHandlerProvider;

  public DriverInfoFragment_MembersInjector(Provider<ActionHandler> mActionHandlerProvider) {
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  public static MembersInjector<DriverInfoFragment> create(
      Provider<ActionHandler> mActionHandlerProvider) {
    return new DriverInfoFragment_MembersInjector(mActionHandlerProvider);
  }

  @Override
  public void injectMembers(DriverInfoFragment instance) {
    // Calling get() on every injection leaves it to the provider's scoping whether fragments share
    // one handler.
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  public static void injectMActionHandler(DriverInfoFragment instance,
      ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
