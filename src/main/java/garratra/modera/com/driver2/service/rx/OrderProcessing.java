/*
 * Sends an OrderAction as an ACTION_OFFER_RESPONSE action and returns the outcome as an Observable
 * of ActionResponse. setDecision simply forwards to decision, which builds the Action and converts
 * unsuccessful responses into TJKException errors. A single instance is shared through a static
 * field, created by the first getInstance call.
 */
package garratra.modera.com.driver2.service.rx;

import android.app.Activity;

import io.reactivex.Observable;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.OrderAction;

public class OrderProcessing extends ActionRequest {

    public static final String TAG = "OrderProcessing";
    static OrderProcessing sSingleton;

    public OrderProcessing(Activity activity, ActionHandler handler) {
        super();
        setHandlers(activity, handler);
    }

    public Observable<ActionResponse> setDecision(OrderAction oa) {
        return decision(oa);
    }

    /**
     * The first call fixes the activity and handler; later arguments have no effect.
     */
    public static OrderProcessing getInstance(Activity activity, ActionHandler handler) {
        if (sSingleton == null) {
            sSingleton = new OrderProcessing(activity, handler);
        }
        return sSingleton;
    }

    public Observable<ActionResponse> decision(OrderAction oa) {
        Action action = new Action();
        action.setAction(Actions.ACTION_OFFER_RESPONSE);
        action.setData(oa);
        // Status true re-emits the response, and false with Data raises a TJKException from that
        // Data. False without Data raises one with the localized status_change_error text, which
        // needs mActivity.
        return request(action)
                .flatMap(response -> {
                    if (response.getStatus()) {
                        return Observable.just(response);
                    } else if (response.getData() != null) {
                        return Observable.error(new TJKException(response.getData()));
                    }

                    return Observable.error(new TJKException(mActivity.getString(R.string.status_change_error)));
                });
    }
}
