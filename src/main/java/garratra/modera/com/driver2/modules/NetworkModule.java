/*
 * Dagger module for the network layer, built around the context passed to its constructor. It
 * provides the action handler, the socket handler, the sunset service, the network event and the
 * REST API client. The two handlers are kept in static fields and created on first request, so one
 * instance of each lives for the process even if a new module is built. The API client is created
 * with the same NetworkEvent that this module provides.
 */
package garratra.modera.com.driver2.modules;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.network.RestApiService;
import garratra.modera.com.driver2.network.SunsetService;
import garratra.modera.com.driver2.network.GarratraDriverApi;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.rx.NetworkEvent;
import garratra.modera.com.driver2.utils.SessionManager;

@Module(includes = DatabaseModule.class)
public class NetworkModule {
    private Context mContext;
    /**
     * Static, so the cached handler outlives this module instance and is shared with any later
     * one.
     */
    private static ActionHandler actionHandler;
    private static SocketHandler socketHandler;

    public NetworkModule(Context mContext) {
        this.mContext = mContext;
    }

    @Provides
    @Singleton
    ActionHandler providesActionHandler(){
        // Created lazily with the module's context. Later calls, from this or any other
        // NetworkModule, return that first instance.
        if (actionHandler == null)
            actionHandler = new ActionHandler(mContext);
        return actionHandler;
    }

    @Provides
    @Singleton
    SocketHandler providesSocketHandler(Application application, SessionManager sessionManager, Gson gson, OrderRecordDataSource source, DriverActionDataSourse driverActionDataSourse){
        // Only the first call's arguments are used. Later calls return the stored handler and
        // ignore their parameters.
        if (socketHandler == null)
            socketHandler = new SocketHandler(application, sessionManager, gson, source, driverActionDataSourse);
        return socketHandler;
    }

    @Provides
    @Singleton
    SunsetService provideSunsetService(){
        return SunsetService.Creator.newSunsetService();
    }

    @Provides
    @Singleton
    NetworkEvent provideNetworkEvent(){
        return NetworkEvent.getInstance();
    }

    @Provides
    @Singleton
    GarratraDriverApi provideGarratraDriverApi(NetworkEvent networkEvent){
        return RestApiService.create(mContext, networkEvent);
    }

}
