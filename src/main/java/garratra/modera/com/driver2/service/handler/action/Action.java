package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

import garratra.modera.com.driver2.service.handler.Actions;

/**
 * Request envelope: {"action": "<wire name from Actions>", "data": {...}}. data is any of the
 * *Action classes (or null, which Gson leaves out); it is an Object so Gson writes its runtime
 * fields. Parsed back (LoggingInterceptor), data becomes a generic map.
 */
public class Action {

    @SerializedName("action")
    private Actions action;

    @SerializedName("data")
    private Object data;

    public Action() {
    }

    public Actions getAction() {
        return action;
    }

    public void setAction(Actions action) {
        this.action = action;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
