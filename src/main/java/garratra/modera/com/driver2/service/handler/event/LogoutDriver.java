/*
 * Event that adds no state or behaviour to its superclass.
 */
package garratra.modera.com.driver2.service.handler.event;

public class LogoutDriver extends TJKEvent {

    public LogoutDriver() {
        super();
    }
}
