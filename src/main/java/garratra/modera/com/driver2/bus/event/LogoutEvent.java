/*
 * Carries a logout hash. toAction wraps the hash in a LogoutAction inside an Action tagged
 * ACTION_LOGOUT.
 */
package garratra.modera.com.driver2.bus.event;

import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.LogoutAction;

public class LogoutEvent extends ActionEvent {

    public final String hashString;

    public LogoutEvent(String hashString) {
        this.hashString = hashString;
    }

    /**
     * Builds new LogoutAction and Action objects on each call, so callers may change the result
     * without affecting this event or earlier results.
     */
    @Override
    public Action toAction() {
        LogoutAction logoutAction = new LogoutAction();
        logoutAction.setHash(hashString);

        Action action = new Action();
        action.setAction(Actions.ACTION_LOGOUT);
        action.setData(logoutAction);
        return action;
    }
}
