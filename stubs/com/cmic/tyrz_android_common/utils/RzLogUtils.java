// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). Logs to the sink set with setDebugImp, else to android.util.Log.
package com.cmic.tyrz_android_common.utils;

import android.util.Log;

public final class RzLogUtils {
    private static volatile IRzLogger logger;

    private RzLogUtils() {
    }

    public static void setDebugImp(IRzLogger debug) {
        logger = debug;
    }

    public static void d(String tag, String message) {
        IRzLogger l = logger;
        if (l != null) {
            l.d(tag, message);
        } else {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        IRzLogger l = logger;
        if (l != null) {
            l.e(tag, message);
        } else {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, Throwable th) {
        IRzLogger l = logger;
        if (l != null) {
            l.e(tag, th);
        } else {
            Log.e(tag, String.valueOf(th), th);
        }
    }
}
