/*
 * Payload-free event whose constructor just calls the superclass.
 */
package garratra.modera.com.driver2.service.handler.event.connection;

import garratra.modera.com.driver2.service.handler.event.TJKEvent;

public class Reconnected extends TJKEvent {
    public Reconnected() {
        super();
    }
}
