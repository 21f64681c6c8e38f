// Stand-in for the Qiniu PCDN SDK (no registry serves it). No PCDN network is rebuilt: the SDK keeps
// its settings, and every URL resolves to itself, so playback goes straight to the source. The
// callback is told each resolution.
package iy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class QnPcdnSdk {

    private static volatile boolean logEnabled;
    private static volatile boolean enabled;
    private static volatile boolean initialized;
    private static volatile int appId;
    private static volatile PcdnCallback callback;
    private static final List<String> headers = new ArrayList<>();

    private QnPcdnSdk() {
    }

    public static void setLog(boolean enable) {
        logEnabled = enable;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setCallback(PcdnCallback resolveCallback) {
        callback = resolveCallback;
    }

    public static void setAppId(int id) {
        appId = id;
    }

    /** A request header the SDK passes on to the source. */
    public static void addHeader(String name) {
        synchronized (headers) {
            if (!headers.contains(name)) headers.add(name);
        }
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static String resolveWithOptions(String url, String options) {
        return resolve(url);
    }

    public static String resolveWithSettings(String url, String settings) {
        return resolve(url);
    }

    private static String resolve(String url) {
        PcdnCallback cb = callback;
        if (cb != null) cb.onResolved(url);
        return url;
    }
}
