/*
 * Dagger members injector for Alarm that takes an ActionHandler and a DriverActionDataSourse from
 * their providers and assigns them to the receiver's package-visible fields. Alarm asks for
 * injection at the start of each onReceive, so these are fresh assignments per broadcast.
 */
package garratra.modera.com.driver2.service.handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;

public final class Alarm_MembersInjector implements MembersInjector<Alarm> {

    private final Provider<ActionHandler> actionHandlerProvider;

    private final Provider<DriverActionDataSourse> driverActionDSProvider;

    public Alarm_MembersInjector(Provider<ActionHandler> actionHandlerProvider,
                                 Provider<DriverActionDataSourse> driverActionDSProvider) {
        this.actionHandlerProvider = actionHandlerProvider;
        this.driverActionDSProvider = driverActionDSProvider;
    }

    public static MembersInjector<Alarm> create(Provider<ActionHandler> actionHandlerProvider,
                                                Provider<DriverActionDataSourse> driverActionDSProvider) {
        return new Alarm_MembersInjector(actionHandlerProvider, driverActionDSProvider);
    }

    @Override
    public void injectMembers(Alarm instance) {
        // Each call fetches both values anew from the providers; how those bindings are scoped
        // decides whether instances are shared.
        injectActionHandler(instance, actionHandlerProvider.get());
        injectDriverActionDS(instance, driverActionDSProvider.get());
    }

    public static void injectActionHandler(Alarm instance, ActionHandler actionHandler) {
        instance.actionHandler = actionHandler;
    }

    public static void injectDriverActionDS(Alarm instance, DriverActionDataSourse driverActionDS) {
        instance.driverActionDS = driverActionDS;
    }
}
