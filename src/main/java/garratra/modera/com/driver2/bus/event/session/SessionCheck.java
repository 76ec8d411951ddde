package garratra.modera.com.driver2.bus.event.session;

/**
 * Has no fields; posting it is the whole request.
 */
public class SessionCheck {
    public SessionCheck() {

    }
}
