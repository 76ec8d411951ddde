/*
 * Declares a way to send an Action and get its ActionResponse as an RxJava Observable.
 */
package garratra.modera.com.driver2.service;

import io.reactivex.Observable;

import garratra.modera.com.driver2.service.handler.action.Action;

public interface ActionInterface {
     Observable<ActionResponse> sendActionRx(Action action);
}
