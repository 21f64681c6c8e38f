package cache;

import android.util.Log;

/**
 * Log switch of the video pre-cache.
 */
public final class CacheLogger {

    public static volatile boolean enabled;

    private CacheLogger() {
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }
}
