/*
 * Error subclass that only forwards its message to the superclass constructor.
 */
package garratra.modera.com.driver2.service.handler.event.connection;

public class ConnectionError extends Error {
    public ConnectionError(String message) {
        super(message);
    }
}
