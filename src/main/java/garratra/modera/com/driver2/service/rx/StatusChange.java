/*
 * Sends status changes and session checks through the inherited request path, each as an
 * Observable of ActionResponse. setStatus forwards to changeStatus, which wraps a StatusAction in
 * an ACTION_STATUS action. getStatus forwards to checkStatus, which sends ACTION_SESSION_CHECK
 * with no data attached. Both use the same mapping: success passes through, failure becomes a
 * TJKException. A shared instance lives in a static field set by the first getInstance call.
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
import garratra.modera.com.driver2.service.handler.action.StatusAction;

public class StatusChange extends ActionRequest {

    public static final String TAG = "StatusChange";
    static StatusChange sSingleton;

    public StatusChange(Activity activity, ActionHandler handler) {
        super();
        setHandlers(activity, handler);
    }

    /**
     * Only the first call creates the instance; later activity and handler arguments are ignored.
     */
    public static StatusChange getInstance(Activity activity, ActionHandler handler) {
        if (sSingleton == null) {
            sSingleton = new StatusChange(activity, handler);
        }
        return sSingleton;
    }

    public Observable<ActionResponse> setStatus(StatusAction sa) {
        return changeStatus(sa);
    }

    public Observable<ActionResponse> changeStatus(StatusAction sa) {
        Action action = new Action();
        action.setAction(Actions.ACTION_STATUS);
        action.setData(sa);
        // Status true re-emits the response. False with Data raises a TJKException built from that
        // Data. False without Data falls back to the localized status_change_error string.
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


    public Observable<ActionResponse> getStatus() {
        return checkStatus();
    }

    /**
     * Unlike changeStatus, no data is set on the Action, so only the action type is sent.
     */
    private Observable<ActionResponse> checkStatus() {
        Action action = new Action();
        action.setAction(Actions.ACTION_SESSION_CHECK);
        // Failure handling matches changeStatus, including the status_change_error fallback when
        // Data is absent.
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
