package app.util3;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Log lines and URL helpers of the HTTP DNS code.
 */
public final class DnsLog {

    private DnsLog() {
    }

    /** Logged only while DnsTrace is enabled or in debug. */
    public static void log(String tag, String msg) {
        if (DnsTrace.enabled || DnsTrace.debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** The host of a URL, or "" when it has none. */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
