/*
 * Holds no state; only its type reaches subscribers.
 */
package garratra.modera.com.driver2.bus.event;

public class ServiceConnectedEvent {

    public ServiceConnectedEvent() {

    }
}
