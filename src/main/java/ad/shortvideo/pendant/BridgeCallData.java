package ad.shortvideo.pendant;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A keyed call with JSON params and a session id, mapped by Gson from key, params and
 * h5_sessionId.
 */
public class BridgeCallData {
    @SerializedName("key")
    private String key;

    @SerializedName("params")
    private Map<String, JsonElement> params;

    @SerializedName("h5_sessionId")
    private String sessionId;

    /**
     * Gson skips transient fields, so handled is neither read nor written and starts false on each
     * parsed object.
     */
    public transient boolean handled = false;


    public String getKey() {
        return key;
    }

    public Map<String, JsonElement> getParams() {
        return params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isHandled() {return handled;}

    public void setKey(String cmd) {
        this.key = cmd;
    }

    public void setParams(Map<String, JsonElement> param) {
        this.params = param;
    }

    public void setSessionId(String callbackId) {
        this.sessionId = callbackId;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
