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
     * Gson skips transient fields, so base64 is neither read nor written and starts false on each
     * parsed object; the bridge sets it for requests whose answer goes back base64-encoded.
     */
    public transient boolean base64 = false;


    public String getKey() {
        return key;
    }

    public Map<String, JsonElement> getParams() {
        return params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isBase64() {return base64;}

    public void setKey(String cmd) {
        this.key = cmd;
    }

    public void setParams(Map<String, JsonElement> param) {
        this.params = param;
    }

    public void setSessionId(String callbackId) {
        this.sessionId = callbackId;
    }

    public void setBase64(boolean base64) {
        this.base64 = base64;
    }
}
