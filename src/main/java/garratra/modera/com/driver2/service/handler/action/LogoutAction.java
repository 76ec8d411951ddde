package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

/**
 * Carries the session hash under "hash".
 */
public class LogoutAction {

    @SerializedName("hash")
    private String hash;

    public void setHash(String hash) {
        this.hash = hash;
    }
}
