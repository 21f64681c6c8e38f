// Stand-in for the auth helper of the China Mobile one-key-login SDK (no registry serves the SDK),
// under the name and members the quick-login drivers (QuickLoginManager, QuickLoginHelper) use.
// Carrier sign-in is not rebuilt: no authorisation page opens, and every login answers "not
// available" through its listener (on the main thread, as a result code that is neither success
// nor page-closed), so the drivers fall back to code login.
package onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import authui.AuthUiConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginSdk {
    /** Result code of the "not available" answer. */
    public static final String NOT_AVAILABLE = "-1";

    private static OneKeyLoginSdk instance;

    private AuthUiConfig uiConfig;

    private OneKeyLoginSdk() {
    }

    public static synchronized OneKeyLoginSdk getInstance(Context context) {
        if (instance == null) {
            instance = new OneKeyLoginSdk();
        }
        return instance;
    }

    public void setUiConfig(AuthUiConfig config) {
        uiConfig = config;
    }

    public void setAuthUiConfig(AuthUiConfig config) {
        setUiConfig(config);
    }

    public void init(String appId, String appKey, JsCallback callback) {
        JSONObject result = notAvailable();
        new Handler(Looper.getMainLooper()).post(() -> callback.onAuthResult(0, result));
    }

    public void loginAuth(String appId, String appKey, JsCallback callback) {
        init(appId, appKey, callback);
    }

    /** No authorisation page is ever open, so there is nothing to close. */
    public void closeAuthPage() {
    }

    public void quitAuthPage() {
        closeAuthPage();
    }

    static JSONObject notAvailable() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", NOT_AVAILABLE);
            result.put("desc", "one-key login is not available");
        } catch (JSONException ignored) {
            // put only throws for a null key or a non-finite number
        }
        return result;
    }
}
