/*
 * Writes messages to Logcat at debug, verbose, info, warn or error level, and the many entry
 * points differ only in level and tag handling. Calls without a tag, or with a null or empty one,
 * use TAG, and a null msg is written as the text "null".
 */
package app.common;

import android.util.Log;

import java.util.Locale;

/**
 * 日志输出：按级别写到 Logcat。单参数的方法用默认 TAG；format 形式的方法按
 * {@link String#format} 拼接参数。
 */
public final class Logger {
    public static final String TAG = "mdd";

    private Logger() {
    }

    /**
     * A null format gives "null", and with no args the format is returned unparsed, so a lone '%'
     * is kept. If formatting throws, the args are appended after the raw format, each after a
     * space: d("%d", "x") throws an IllegalFormatConversionException and logs "%d x".
     */
    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    /**
     * logWithTag, print, t and trace all go through log(tag, msg), so they log at debug level with
     * the same tag fallback.
     */
    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void t(String tag, String msg) {
        log(tag, msg);
    }

    public static void trace(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    /**
     * A call with exactly two String arguments binds to debug(tag, msg) instead, because Java
     * prefers the overload without varargs. Only other argument shapes reach this formatting form.
     */
    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void tagInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }
}
