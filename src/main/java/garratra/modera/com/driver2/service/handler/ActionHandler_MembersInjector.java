/*
 * Dagger members injector for ActionHandler that fetches a SessionManager, the driver API and a
 * NetworkEvent from their providers and writes them into the handler's package-visible fields.
 * ActionHandler's constructor asks the application component to inject it, so these fields must be
 * filled before getHeader or sendActionRx runs.
 */
package garratra.modera.com.driver2.service.handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.network.GarratraDriverApi;
import garratra.modera.com.driver2.service.rx.NetworkEvent;
import garratra.modera.com.driver2.utils.SessionManager;

public final class ActionHandler_MembersInjector implements MembersInjector<ActionHandler> {

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<GarratraDriverApi> garratraDriverApiProvider;

    private final Provider<NetworkEvent> networkEventProvider;

    public ActionHandler_MembersInjector(Provider<SessionManager> sessionManagerProvider,
                                         Provider<GarratraDriverApi> garratraDriverApiProvider,
                                         Provider<NetworkEvent> networkEventProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.garratraDriverApiProvider = garratraDriverApiProvider;
        this.networkEventProvider = networkEventProvider;
    }

    public static MembersInjector<ActionHandler> create(Provider<SessionManager> sessionManagerProvider,
                                                        Provider<GarratraDriverApi> garratraDriverApiProvider,
                                                        Provider<NetworkEvent> networkEventProvider) {
        // Equivalent to the constructor; keeps the providers without calling them.
        return new ActionHandler_MembersInjector(sessionManagerProvider, garratraDriverApiProvider, networkEventProvider);
    }

    @Override
    public void injectMembers(ActionHandler instance) {
        // The order is session, API, then network event; the three setters do not depend on each
        // other.
        injectSessionManager(instance, sessionManagerProvider.get());
        injectGarratraDriverApi(instance, garratraDriverApiProvider.get());
        injectNetworkEvent(instance, networkEventProvider.get());
    }

    /**
     * The static setters let a single field be injected without the providers; each one simply
     * overwrites its field.
     */
    public static void injectSessionManager(ActionHandler instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectGarratraDriverApi(ActionHandler instance, GarratraDriverApi garratraDriverApi) {
        instance.garratraDriverApi = garratraDriverApi;
    }

    public static void injectNetworkEvent(ActionHandler instance, NetworkEvent networkEvent) {
        instance.networkEvent = networkEvent;
    }
}
