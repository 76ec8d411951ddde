/*
 * Supplies FreeCarsFragment's ActionHandler. injectMembers asks the provider for an instance when
 * it is called and writes it straight into the fragment's package-visible field. That is why
 * mActionHandler cannot be private.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;

public final class FreeCarsFragment_MembersInjector implements MembersInjector<FreeCarsFragment> {
  private final Provider<ActionHandler> mActionHandlerProvider;

  public FreeCarsFragment_MembersInjector(Provider<ActionHandler> mActionHandlerProvider) {
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  public static MembersInjector<FreeCarsFragment> create(
      Provider<ActionHandler> mActionHandlerProvider) {
    return new FreeCarsFragment_MembersInjector(mActionHandlerProvider);
  }

  @Override
  public void injectMembers(FreeCarsFragment instance) {
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  public static void injectMActionHandler(
      FreeCarsFragment instance, ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
