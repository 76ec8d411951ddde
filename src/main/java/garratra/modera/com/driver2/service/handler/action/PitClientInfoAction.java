/*
 * Wraps one pit code, serialized under the key pit_code. The constructor and the setter store it
 * as given, without validation.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

public class PitClientInfoAction {

    @SerializedName("pit_code")
    private String pitCode;

    public PitClientInfoAction(String pitCode) {
        this.pitCode = pitCode;
    }

    public String getPitCode() {
        return pitCode;
    }

    public void setPitCode(String pitCode) {
        this.pitCode = pitCode;
    }
}
