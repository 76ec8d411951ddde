/*
 * Empty marker event with no fields, so receivers act on its type only.
 */
package garratra.modera.com.driver2.bus.event;

public class LocationStartEvent {
    public LocationStartEvent() {}
}
