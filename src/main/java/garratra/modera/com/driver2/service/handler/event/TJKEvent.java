package garratra.modera.com.driver2.service.handler.event;

import com.google.gson.annotations.SerializedName;

import garratra.modera.com.driver2.service.handler.action.Data;

/**
 * Base of the events SocketHandler emits. Only SessionData fills data (Gson, from the message's
 * "data" object); for the other events it stays null.
 */
public abstract class TJKEvent {

    @SerializedName("data")
    private Data data;

    protected TJKEvent() {
    }

    public Data getData() {
        return data;
    }
}
