/*
 * Holds the fields shared by incoming order messages, each mapped from a JSON key through Gson's
 * SerializedName. Subclasses such as Order read them through the getters and may overwrite pickup
 * and destination directly, which is why those two fields are protected.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

public class AbstractOrder extends SocketMessage{

    @SerializedName("dest")
    protected Address destination;
    @SerializedName("order")
    private String order;
    @SerializedName("pick")
    protected Address pickup;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("driver_token")
    private String driverToken;
    @SerializedName("hash")
    private String hash;
    @SerializedName("timeout")
    private int timeout;

    public String getOrder() {
        return order;
    }

    public Address getPickup() {
        return pickup;
    }

    public Address getDestination() {
        return destination;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getDriverToken(){
        return driverToken;
    }

    public String getHash() {
        return hash;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Timeout is the only field here with a setter, so it is the one value callers can change
     * after parsing.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Prints only order, pickup and destination; timestamp, token, hash and timeout are left out.
     */
    @Override
    public String toString() {
        return "DataObject [order=" + order +
                ", pick=" + pickup +
                ", dest=" + destination + "]";
    }
}
