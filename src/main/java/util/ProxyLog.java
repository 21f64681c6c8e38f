package util;

import android.util.Log;

/**
 * Log of the video proxy cache (its sessions, sources, m3u8/ts/mp4 handlers and file providers).
 * Each flag is read by callers before they build a message; the methods write to the Android log
 * under one tag. A message with arguments is formatted as String.format does; a first argument
 * without a format sign is a tag and the rest is joined after it.
 */
public final class ProxyLog {
    private static final String TAG = "ProxyCache";

    public static volatile boolean enabled = false;
    public static volatile boolean isEnabled = false;
    public static volatile boolean DEBUG = false;
    public static volatile boolean debugEnabled = false;

    private ProxyLog() {
    }

    private static String text(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (RuntimeException ignored) {
                // falls through to the joined form
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, text(msg, args));
    }

    public static void info(String msg, Object... args) {
        Log.i(TAG, text(msg, args));
    }

    public static void log(String msg, Object... args) {
        Log.i(TAG, text(msg, args));
    }

    public static void print(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + " " + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(TAG, tag + " " + msg, tr);
    }
}
