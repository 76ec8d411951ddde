/*
 * Sends each Action to the server API with a header list describing the app, device and locale,
 * plus the user's hash for every action except login. sendActionRx filters responses: failures
 * whose code signals missing authentication become an UNAUTHORISED network event and emit nothing.
 * Every other response, successful or not, is passed on for the caller to inspect. The static
 * helpers build a readable device name and a retry policy in the shape retryWhen accepts.
 */
package garratra.modera.com.driver2.service.handler;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.bus.event.NetworkState;
import garratra.modera.com.driver2.network.GarratraDriverApi;
import garratra.modera.com.driver2.service.ActionHeader;
import garratra.modera.com.driver2.service.ActionInterface;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.rx.NetworkEvent;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Sends driver actions to the server API
 */

public class ActionHandler implements ActionInterface {

    @Inject
    GarratraDriverApi garratraDriverApi;
    @Inject
    SessionManager sessionManager;
    @Inject
    NetworkEvent networkEvent;

    public ActionHandler(Context context) {

        DriverApp app = (DriverApp) context.getApplicationContext();
        DriverApp.getBaseComponent().inject(this);
    }

    /**
     * Each header is a Key="value" string; the session hash is added for every action except
     * login.
     */
    private ActionHeader getHeader(Action action) {

        ArrayList<String> headers = new ArrayList<>();

        headers.add("AppType=\"driver\"");
        headers.add("AppVersion=\"9.1.7\"");
        headers.add("AppBuild=\"900847\"");
        headers.add("OSName=\"android\"");
        headers.add("OSVersion=\"" + Build.VERSION.RELEASE + "\"");
        headers.add("DeviceName=\"" + getDeviceName() + "\"");
        headers.add("Locale=\"" + sessionManager.getAppLocale() + "\"");

        ActionHeader ah = new ActionHeader(headers);

        if (!action.getAction().equals(Actions.ACTION_LOGIN)) {
            headers.add("Hash=\"" + sessionManager.getUserHash() + "\"");
        }
        return ah;
    }

    @Override
    public Observable<ActionResponse> sendActionRx(Action action) {

        // Relaxes the calling thread's StrictMode policy to permit everything; the change persists
        // for that thread after this call.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        return garratraDriverApi.sendAction(action, getHeader(action))
                .doOnNext(actionResponse -> {
                    Log.e(ActionHandler.class.getSimpleName(), "" + actionResponse.getStatus());

                })
                .flatMap(actionResponse -> {
                    // A false status with an authentication code is swallowed: subscribers get
                    // onComplete without any item, so their success handlers never run.
                    if (!actionResponse.getStatus()) {
                        switch (actionResponse.getData().getCode()) {
                            case AUTHENTICATION_401:
                            case USER_NOT_AUTHENTICATED: {
                                networkEvent.publish(NetworkState.UNAUTHORISED);
                                return Observable.empty();
                            }
                            // Other failures still reach subscribers, who must check getStatus
                            // themselves.
                            default: {
                                return Observable.just(actionResponse);
                            }
                        }
                    } else {
                        return Observable.just(actionResponse);
                    }
                });
    }

    /**
     * Returns the consumer friendly device name
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer abc with model abc X1 gives Abc X1, and model
        // X1 also gives Abc X1.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character; null or empty input gives an empty string, and an
     * already capital first letter is left as is.
     */
    private static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Counts failures with a 1-based index. While the index is below tries, the source is retried
     * after 5 seconds; otherwise TJKException REPEAT_LIMIT_EXCEED ends the retry. With tries 3,
     * the first two failures wait and retry and the third gives up, so at most tries-1 retries
     * happen.
     */
    public static Function<Observable<? extends Throwable>, Observable<?>> delayedRetry(int tries) {
        return observable -> observable
                .zipWith(Observable.range(1, tries + 1), (n, i) -> i)
                .flatMap(num -> {
                    if (num >= tries) {
                        throw new TJKException("REPEAT_LIMIT_EXCEED");
                    } else {
                        Log.e(ActionHandler.class.getSimpleName(), String.format("num = %d count = %d", num, tries));
                        return Observable.timer(5, TimeUnit.SECONDS);
                    }
                });
    }

    private static void log(String message) {
        Log.e(ActionHandler.class.getSimpleName(), "log: " + message);
    }
}
