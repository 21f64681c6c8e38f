/*
 * Wraps a possibly null URL and swaps its host when GtmStrategyManager returns a replacement for
 * that URL. With no replacement, the URL comes back unchanged, and null or empty input gives null.
 */
package app.webview;

import java.net.URL;

import org.jetbrains.annotations.Nullable;

import dravinex.GtmStrategyManager;

public final class UrlRewriter {
    @Nullable
    public final String url;

    public UrlRewriter(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public final String resolveUrl() {
        CharSequence string = url;
        int i = 0;
        if (string == null || string.length() == 0) {
            i = 1;
        }
        if (i != 0) {
            return null;
        }
        try {
            // Parsing first means a malformed URL throws before the strategy manager is asked, and
            // the catch returns the input unchanged.
            URL url = new URL(this.url);
            String replaceHost = GtmStrategyManager.INSTANCE.getReplacedUrl(this.url);
            if (replaceHost != null) {
                // Swap the URL's host for the one the strategy manager maps it to
                String host = url.getHost();
                return this.url.replace(host, replaceHost);
            }
        } catch (Exception e) {
            return this.url;
        }
        return this.url;
    }
}
