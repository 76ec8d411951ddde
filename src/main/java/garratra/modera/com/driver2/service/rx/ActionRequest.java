/*
 * Base for the request classes: it holds the Activity and ActionHandler given to setHandlers and
 * sends an Action through that handler as an Observable of ActionResponse. Subclasses must call
 * setHandlers before request, because request dereferences the handler.
 */
package garratra.modera.com.driver2.service.rx;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.action.Action;

public abstract class ActionRequest {
    protected Activity mActivity;
    protected ActionHandler handler;

    protected void setHandlers(Activity activity, ActionHandler handler) {
        this.mActivity = activity;
        this.handler = handler;
    }

    /**
     * Subscription to the handler's stream happens on a new thread, and emissions are delivered on
     * the Android main thread, so subscribers can update the UI directly.
     */
    protected Observable<ActionResponse> request(Action ra) {
        return handler.sendActionRx(ra)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
