package mj

import android.webkit.JavascriptInterface

/**
 * The JavaScript object the live room Youzan tab adds under the legacy name "JSInterface". A page
 * asking the app to log in calls mddLogin, the name the app's own JsBridge gives that call; the
 * request is handed to onLoginRequest (on the JavaScript thread).
 */
class LegacyLoginBridge(private val onLoginRequest: () -> Unit) {

    @JavascriptInterface
    fun mddLogin() {
        onLoginRequest()
    }
}
