// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). Appends a query to a URL.
package com.cmic.tyrz_android_common.utils;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String appendUri(String url, String query) {
        if (url == null || query == null || query.isEmpty()) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        String sep = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + sep + query + fragment;
    }
}
