/*
 * Event carrying a ban length in seconds, fixed when constructed and read back through getSeconds.
 */
package garratra.modera.com.driver2.service.handler.event;

public class BanDriver extends TJKEvent {
    private final int seconds;

    public BanDriver(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }
}
