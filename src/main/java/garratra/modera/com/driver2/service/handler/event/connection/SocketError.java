/*
 * Error subclass whose only job is to pass its message upward.
 */
package garratra.modera.com.driver2.service.handler.event.connection;

public class SocketError extends Error {

    public SocketError(String message) {
        super(message);
    }
}
