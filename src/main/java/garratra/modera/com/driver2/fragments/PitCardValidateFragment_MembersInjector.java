/*
 * Supplies PitCardValidateFragment's dependency through Dagger's MembersInjector. Each
 * injectMembers call takes an ActionHandler from the provider and writes it straight into the
 * fragment's field.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;

public final class PitCardValidateFragment_MembersInjector
    implements MembersInjector<PitCardValidateFragment> {
  private final Provider<ActionHandler> actionHandlerProvider;

  public PitCardValidateFragment_MembersInjector(Provider<ActionHandler> actionHandlerProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
  }

  public static MembersInjector<PitCardValidateFragment> create(
      Provider<ActionHandler> actionHandlerProvider) {
    return new PitCardValidateFragment_MembersInjector(actionHandlerProvider);
  }

  @Override
  public void injectMembers(PitCardValidateFragment instance) {
    // One provider get() per injected fragment instance.
    injectActionHandler(instance, actionHandlerProvider.get());
  }

  public static void injectActionHandler(
      PitCardValidateFragment instance, ActionHandler actionHandler) {
    // Assigning from another class requires the field to stay non-private.
    instance.actionHandler = actionHandler;
  }
}
