package garratra.modera.com.driver2.bus.event.session;

import garratra.modera.com.driver2.service.ActionResponse;

public class SessionEvent {

    public final boolean sessionOK;
    public final ActionResponse actionResponse;

    /**
     * The actionResponse is stored as given; null is not rejected here.
     */
    public SessionEvent(boolean sessionOK, ActionResponse actionResponse) {
        this.sessionOK = sessionOK;
        this.actionResponse = actionResponse;
    }
}
