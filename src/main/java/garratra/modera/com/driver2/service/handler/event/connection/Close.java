/*
 * Event with no payload; it only calls the superclass constructor.
 */
package garratra.modera.com.driver2.service.handler.event.connection;

import garratra.modera.com.driver2.service.handler.event.TJKEvent;

public class Close extends TJKEvent {

    public Close() {
        super();
    }
}
