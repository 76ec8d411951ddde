/*
 * Dagger members injector for ReportFragment. It holds one provider each for the bus, the action
 * handler and the session manager. injectMembers takes a value from each provider in that order
 * and assigns it to the matching field through a static method. Those static methods only assign,
 * so each can also set one field on its own. ReportFragment registers with the bus right after its
 * inject call in onCreate, so the bus field must be set by then.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<BusProvider.AndroidBus> busProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public ReportFragment_MembersInjector(
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.busProvider = busProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<ReportFragment> create(
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new ReportFragment_MembersInjector(
        busProvider, actionHandlerProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    // One get per provider per call; whether the value is shared or new depends on how the
    // provider is bound.
    injectBus(instance, busProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectBus(ReportFragment instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectActionHandler(ReportFragment instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectMSessionManager(
      ReportFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
