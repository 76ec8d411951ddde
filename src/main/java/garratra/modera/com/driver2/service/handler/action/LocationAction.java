package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

import garratra.modera.com.driver2.network.obj.StandardLocation;
import garratra.modera.com.driver2.utils.GPRMCString;

/**
 * Position report sent over the socket. The GPRMC sentence is kept as its text. Unset parts are
 * left out of the JSON.
 */
public class LocationAction {

    @SerializedName("standard_location")
    private StandardLocation standardLocation;

    @SerializedName("idle_state")
    private DriverStatus idleState;

    @SerializedName("connection")
    private Connection connection;

    @SerializedName("location")
    private String location;

    public void setStandardLocation(StandardLocation standardLocation) {
        this.standardLocation = standardLocation;
    }

    public void setIdle_state(DriverStatus idleState) {
        this.idleState = idleState;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setLocation(GPRMCString location) {
        this.location = location.toString();
    }

    /**
     * Network the device is on: operator code, speed label, signal strength in dBm and network type.
     */
    public static class Connection {

        @SerializedName("operator")
        private String operator;

        @SerializedName("speed")
        private String speed;

        @SerializedName("strength")
        private int strength;

        @SerializedName("type")
        private String type;

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
