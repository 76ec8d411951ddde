/*
 * Event that overrides getData only to return the superclass's Data unchanged, adding no state.
 */
package garratra.modera.com.driver2.service.handler.event;

import garratra.modera.com.driver2.service.handler.action.Data;

public class SessionData extends TJKEvent {

    @Override
    public Data getData() {
        return super.getData();
    }
}
