// Stand-in for the token listener of the China Mobile one-key-login SDK (no registry serves the
// SDK), under the name the phone-binding page and PhoneLoginHelper use.
package auth;

import org.json.JSONObject;

public interface AuthCallback {
    void onAuthResult(int code, JSONObject result);
}
