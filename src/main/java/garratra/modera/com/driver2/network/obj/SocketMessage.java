/*
 * Base for socket messages: Gson fills the type, success flag and error text, and toJson turns the
 * whole object back into JSON.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import garratra.modera.com.driver2.service.handler.Messages;

public abstract class SocketMessage {

    @SerializedName("type")
    private Messages type;

    @SerializedName("success")
    private boolean success;

    @SerializedName("error")
    private String error;

    public Messages getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String toJson(){
        // Gson serializes by the runtime class, so fields a subclass adds are written along with
        // these three.
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return "DataObject [type=" + type + ", success=" + success + ", error=" + error + "]";
    }
}
