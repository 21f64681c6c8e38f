package webview.bridge;

import android.content.Context;

/**
 * What the web views ask about the URLs they load: fetch rewrites a URL before it loads, write
 * records a URL that failed, and read resolves a URL, or gives null for one that is not allowed.
 */
public interface ValueStore {
    String read(String url);

    void write(String url);

    String fetch(Context context, String url, boolean allowFallback);
}
