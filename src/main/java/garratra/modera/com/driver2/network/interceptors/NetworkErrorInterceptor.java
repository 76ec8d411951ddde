/*
 * Checks connectivity before every request and publishes NO_INTERNET on the NetworkEvent bus when
 * ConnectionManager reports no connection.
 */
package garratra.modera.com.driver2.network.interceptors;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import garratra.modera.com.driver2.bus.event.NetworkState;
import garratra.modera.com.driver2.service.rx.NetworkEvent;
import garratra.modera.com.driver2.utils.ConnectionManager;

public class NetworkErrorInterceptor implements Interceptor {
    private Context context;
    private NetworkEvent networkEvent;

    public NetworkErrorInterceptor(Context context, NetworkEvent networkEvent) {
        this.context = context;
        this.networkEvent = networkEvent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!ConnectionManager.hasConnection(context)) {
            networkEvent.publish(NetworkState.NO_INTERNET);
        }
        // The request is forwarded either way, so the event only notifies listeners and does not
        // stop or change the call.
        return chain.proceed(request);
    }
}
