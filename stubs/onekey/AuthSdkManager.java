// Stand-in for the auth helper of the China Mobile one-key-login SDK (no registry serves the SDK),
// under the name and members PhoneLoginHelper's number check and the phone-binding page use (the
// page's auth.AuthSdkManager import points here). Carrier sign-in is not rebuilt: no page opens,
// and every request answers "not available" through its listener on the main thread, so the app
// takes its code-login path.
package onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import auth.AuthCallback;
import authui.AuthUiConfig;

import org.json.JSONObject;

public class AuthSdkManager {
    private static AuthSdkManager instance;

    private long timeout;
    private AuthUiConfig uiConfig;

    private AuthSdkManager() {
    }

    public static synchronized AuthSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthSdkManager();
        }
        return instance;
    }

    /** Time the SDK may take for a request, in milliseconds; the answer here comes at once. */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setAuthUiConfig(AuthUiConfig config) {
        uiConfig = config;
    }

    /** Asks for the number's pre-login token. */
    public void requestToken(String appId, String appKey, AuthCallback callback) {
        JSONObject result = OneKeyLoginSdk.notAvailable();
        new Handler(Looper.getMainLooper()).post(() -> callback.onAuthResult(0, result));
    }

    /** Opens the authorisation page and asks for the login token. */
    public void startAuth(String appId, String appKey, AuthCallback callback) {
        requestToken(appId, appKey, callback);
    }

    /** Drops the page's UI config; no page is ever open. */
    public void release() {
        uiConfig = null;
    }
}
