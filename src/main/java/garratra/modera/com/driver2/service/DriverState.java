/*
 * Groups the status strings the driver side uses, each a plain constant: four in the server group
 * and two in the client group.
 */
package garratra.modera.com.driver2.service;

public class DriverState {

    // region ------------------------ DRIVER STATUS SERVER ---------------------------------------

    public static final String DRIVER_STATUS_IDLE = "IDLE";
    public static final String DRIVER_STATUS_CRASH = "CRASH";
    /**
     * Its value is FAKE_GPS, not a word matching the constant name.
     */
    public static final String DRIVER_STATUS_SNOOFING = "FAKE_GPS";
    public static final String DRIVER_STATUS_NO_GPS = "LOCATION_SERVICES_DISABLED";

    // endregion

    // region ------------------------ DRIVER STATUS CLIENT ---------------------------------------
    public static final String DRIVER_FREE = "AVAILABLE";
    public static final String DRIVER_BUSY = "BUSY";

    // endregion
}
