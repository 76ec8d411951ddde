package garratra.modera.com.driver2.service.handler.event.connection;

import garratra.modera.com.driver2.service.handler.event.TJKEvent;

/**
 * Error event with a message: a server "error" message, or (through ConnectionError and
 * SocketError) a socket failure. Within this package the name hides java.lang.Error.
 */
public class Error extends TJKEvent {

    private final String message;

    public Error(String message) {
        super();
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
