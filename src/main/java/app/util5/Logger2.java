/*
 * Every public method is an alias that only picks a priority and a tag, then hands them to write,
 * which builds the line and makes the single Log.println call.
 */
package app.util5;

import android.util.Log;

/**
 * The app's debug log: every method writes one line to the Android log under the given tag,
 * at the level its name says. Calls without a tag log under DEFAULT_TAG.
 */
public class Logger2 {
    public static final String DEFAULT_TAG = "MddLog";

    /**
     * The tagless overloads here and in debug, info, print, t and trace pass DEFAULT_TAG directly.
     */
    public static void log(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debugLog(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debugTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    /**
     * Logs at INFO, like i.
     */
    public static void u(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void printMessage(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void print(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    /**
     * Verbose level, the same as trace(msg).
     */
    public static void t(String msg) {
        write(Log.VERBOSE, DEFAULT_TAG, msg, null);
    }

    public static void trace(String msg) {
        write(Log.VERBOSE, DEFAULT_TAG, msg, null);
    }

    public static void trace(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    /**
     * The only method that logs at WARN.
     */
    public static void n(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    /**
     * The only overload that passes a Throwable; write puts its stack trace under the message.
     */
    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    /**
     * A null msg prints as the text "null" instead of failing, and a null or empty tag falls back
     * to DEFAULT_TAG, so e(null, "x") writes "x" at ERROR under MddLog.
     */
    private static void write(int priority, String tag, String msg, Throwable tr) {
        String line = String.valueOf(msg);
        if (tr != null) {
            // Joined into one string so that the message and the trace reach the log as one
            // println entry with one priority and tag.
            line = line + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, line);
    }
}
