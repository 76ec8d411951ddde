/*
 * Three kinds of network failure: no connection, no reply, or unauthorised.
 */
package garratra.modera.com.driver2.bus.event;

public enum NetworkState {
    NO_INTERNET,
    NO_RESPONSE,
    UNAUTHORISED
}
