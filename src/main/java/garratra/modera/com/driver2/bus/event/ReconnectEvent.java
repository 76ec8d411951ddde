/*
 * Empty event type; receivers react to its arrival alone.
 */
package garratra.modera.com.driver2.bus.event;

public class ReconnectEvent {
  public ReconnectEvent() { }
}
