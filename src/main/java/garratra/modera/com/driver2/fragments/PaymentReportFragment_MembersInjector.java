/*
 * Supplies PaymentReportFragment's dependency through Dagger's MembersInjector. Each injectMembers
 * call takes an ActionHandler from the provider and writes it straight into the fragment's
 * actionHandler field.
 */
package garratra.modera.com.driver2.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;

public final class PaymentReportFragment_MembersInjector implements MembersInjector<PaymentReportFragment> {
    private final Provider<ActionHandler> actionHandlerProvider;

    public PaymentReportFragment_MembersInjector(Provider<ActionHandler> actionHandlerProvider) {
        this.actionHandlerProvider = actionHandlerProvider;
    }

    public static MembersInjector<PaymentReportFragment> create(
            Provider<ActionHandler> actionHandlerProvider) {
        return new PaymentReportFragment_MembersInjector(actionHandlerProvider);
    }

    @Override
    public void injectMembers(PaymentReportFragment instance) {
        // Calls get() once per injection; whether instances are shared depends on the provider.
        injectActionHandler(instance, actionHandlerProvider.get());
    }

    public static void injectActionHandler(
            PaymentReportFragment instance, ActionHandler actionHandler) {
        // This write from another class needs actionHandler to stay non-private.
        instance.actionHandler = actionHandler;
    }
}
