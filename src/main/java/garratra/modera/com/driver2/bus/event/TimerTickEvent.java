/*
 * Tick event holding elapsed milliseconds and whole seconds, for example 2500 ms gives 2 seconds.
 */
package garratra.modera.com.driver2.bus.event;

public class TimerTickEvent {

    public final long millis;
    public final long seconds;

    public TimerTickEvent(long millis) {
        this.millis = millis;
        seconds = (int) (millis / 1000) ;
    }
}
