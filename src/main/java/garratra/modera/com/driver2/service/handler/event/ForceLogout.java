/*
 * Event with no fields of its own; its type is its only content.
 */
package garratra.modera.com.driver2.service.handler.event;

public class ForceLogout extends TJKEvent {

    public ForceLogout() {
        super();
    }
}
