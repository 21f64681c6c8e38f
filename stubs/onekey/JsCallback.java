// Stand-in for the token listener of the China Mobile one-key-login SDK (no registry serves the
// SDK), under the name the quick-login drivers use: it gets the SDK's result code and its JSON.
package onekey;

import org.json.JSONObject;

public interface JsCallback {
    void onAuthResult(int code, JSONObject result);
}
