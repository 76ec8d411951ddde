/*
 * Dagger members injector that fills TaxiService's injected fields from seven providers. The
 * fields belong to the base service, so each value is assigned through
 * BaseService_MembersInjector's static setters rather than directly. The constructor and create
 * only store the providers, and nothing is fetched until injectMembers runs. That call must happen
 * before the service uses any of these fields.
 */
package garratra.modera.com.driver2.service;

import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class TaxiService_MembersInjector implements MembersInjector<TaxiService> {
    /**
     * Each provider is queried once per injectMembers call; whether that yields a shared or a new
     * instance depends on its binding.
     */
    private final Provider<BusProvider.AndroidBus> busProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ActionHandler> actionHandlerProvider;

    private final Provider<SocketHandler> socketHandlerProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<MediaPlayer> mediaPlayerProvider;

    private final Provider<Vibrator> vibProvider;

    /**
     * Keeps the seven providers without calling them, so building the injector creates no
     * dependency yet.
     */
    public TaxiService_MembersInjector(Provider<BusProvider.AndroidBus> busProvider,
                                       Provider<Gson> gsonProvider,
                                       Provider<ActionHandler> actionHandlerProvider,
                                       Provider<SocketHandler> socketHandlerProvider,
                                       Provider<SessionManager> sessionManagerProvider,
                                       Provider<MediaPlayer> mediaPlayerProvider,
                                       Provider<Vibrator> vibProvider) {
        this.busProvider = busProvider;
        this.gsonProvider = gsonProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.socketHandlerProvider = socketHandlerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.mediaPlayerProvider = mediaPlayerProvider;
        this.vibProvider = vibProvider;
    }

    /**
     * Static factory equivalent to calling the constructor with the same seven providers.
     */
    public static MembersInjector<TaxiService> create(Provider<BusProvider.AndroidBus> busProvider,
                                                      Provider<Gson> gsonProvider,
                                                      Provider<ActionHandler> actionHandlerProvider,
                                                      Provider<SocketHandler> socketHandlerProvider,
                                                      Provider<SessionManager> sessionManagerProvider,
                                                      Provider<MediaPlayer> mediaPlayerProvider,
                                                      Provider<Vibrator> vibProvider) {
        return new TaxiService_MembersInjector(busProvider, gsonProvider, actionHandlerProvider, socketHandlerProvider, sessionManagerProvider, mediaPlayerProvider, vibProvider);
    }

    @Override
    public void injectMembers(TaxiService instance) {
        // Each call asks every provider again and overwrites the fields in the order below, so
        // injecting the same service twice reassigns all seven.
        BaseService_MembersInjector.injectBus(instance, busProvider.get());
        BaseService_MembersInjector.injectGson(instance, gsonProvider.get());
        BaseService_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
        BaseService_MembersInjector.injectSocketHandler(instance, socketHandlerProvider.get());
        BaseService_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
        BaseService_MembersInjector.injectMediaPlayer(instance, mediaPlayerProvider.get());
        BaseService_MembersInjector.injectVib(instance, vibProvider.get());
    }
}
