package webview.bridge;

import android.webkit.ValueCallback;

/**
 * A web view the JS bridge can run script in, whether it is the X5 view or the platform one.
 */
public interface WebViewHost {
    void evaluateJavascript(String script, ValueCallback<String> resultCallback);
}
