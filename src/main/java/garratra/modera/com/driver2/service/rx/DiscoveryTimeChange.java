/*
 * Sends a DiscoveryTime value as an ACTION_DISCOVERY_THRESHOLD action and reports the outcome as
 * an Observable of ActionResponse. setDiscoveryThreshold is the public entry point; it forwards to
 * setThreshold, which builds the Action and maps the response to success or error. A single shared
 * instance lives in a static field, created by the first getInstance call.
 */
package garratra.modera.com.driver2.service.rx;

import android.app.Activity;

import io.reactivex.Observable;

import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.DiscoveryTime;

public class DiscoveryTimeChange extends ActionRequest {

    public static final String TAG = "OrderProcessing";
    static DiscoveryTimeChange sSingleton;

    public DiscoveryTimeChange(Activity activity, ActionHandler handler) {
        super();
        setHandlers(activity, handler);
    }

    public Observable<ActionResponse> setDiscoveryThreshold(DiscoveryTime dt) {
        return setThreshold(dt);
    }

    /**
     * Keeps the activity and handler from the first call; arguments passed later are ignored.
     */
    public static DiscoveryTimeChange getInstance(Activity activity, ActionHandler handler) {
        if (sSingleton == null) {
            sSingleton = new DiscoveryTimeChange(activity, handler);
        }
        return sSingleton;
    }

    private Observable<ActionResponse> setThreshold(DiscoveryTime dt) {
        Action action = new Action();
        action.setAction(Actions.ACTION_DISCOVERY_THRESHOLD);
        action.setData(dt);
        // Status true passes the response on. False with Data becomes a TJKException built from
        // that Data. False without Data gets a fixed English message, so this path never reads
        // mActivity.
        return request(action)
                .flatMap(response -> {
                    if (response.getStatus()) {
                        return Observable.just(response);
                    } else if (response.getData() != null) {
                        return Observable.error(new TJKException(response.getData()));
                    }

                    return Observable.error(new TJKException("Data in action response from DISCOVERY_THRESHOLD is null"));
                });
    }
}
