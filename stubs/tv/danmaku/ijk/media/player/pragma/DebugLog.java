// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// Log helpers over android.util.Log; verbose lines only while Pragma.ENABLE_VERBOSE.
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

import java.util.Locale;

/**
 * Sends each call to android.util.Log at the matching level; the fmt variants format with
 * Locale.US first, and printCause follows getCause links to the deepest cause, stopping at a
 * self-cause, then logs it as a warning.
 */
public class DebugLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void efmt(String tag, String fmt, Object... args) {
        Log.e(tag, String.format(Locale.US, fmt, args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void ifmt(String tag, String fmt, Object... args) {
        Log.i(tag, String.format(Locale.US, fmt, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void wfmt(String tag, String fmt, Object... args) {
        Log.w(tag, String.format(Locale.US, fmt, args));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void dfmt(String tag, String fmt, Object... args) {
        Log.d(tag, String.format(Locale.US, fmt, args));
    }

    public static void v(String tag, String msg) {
        if (Pragma.ENABLE_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (Pragma.ENABLE_VERBOSE) {
            Log.v(tag, msg, tr);
        }
    }

    public static void vfmt(String tag, String fmt, Object... args) {
        if (Pragma.ENABLE_VERBOSE) {
            Log.v(tag, String.format(Locale.US, fmt, args));
        }
    }

    public static void printStackTrace(Throwable e) {
        Log.w("DebugLog", e);
    }

    public static void printCause(Throwable e) {
        Throwable cause = e;
        while (cause != null && cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        printStackTrace(cause);
    }
}
