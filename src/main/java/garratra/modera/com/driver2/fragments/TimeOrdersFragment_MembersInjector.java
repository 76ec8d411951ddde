/*
 * Sets TimeOrdersFragment's one @Inject field. injectMembers takes a value from the ActionHandler
 * provider via get(), and the static setter writes it straight into the package-visible field, so
 * the fragment must be injected before it sends any action.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;

public final class TimeOrdersFragment_MembersInjector implements MembersInjector<TimeOrdersFragment> {
  private final Provider<ActionHandler> mActionHandlerProvider;

  public TimeOrdersFragment_MembersInjector(Provider<ActionHandler> mActionHandlerProvider) {
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  public static MembersInjector<TimeOrdersFragment> create(
      Provider<ActionHandler> mActionHandlerProvider) {
    return new TimeOrdersFragment_MembersInjector(mActionHandlerProvider);
  }

  @Override
  public void injectMembers(TimeOrdersFragment instance) {
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  public static void injectMActionHandler(
      TimeOrdersFragment instance, ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
