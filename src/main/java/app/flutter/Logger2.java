/*
 * Prints tagged lines to standard output; callers check enabled, which follows BuildConfig.DEBUG.
 */
package app.flutter;

public class Logger2 {

    public static boolean enabled = BuildConfig.DEBUG;

    public static void log(String log) {
        print("LogUtil", log);
    }

    public static void print(String logId, String s) {
        System.out.println(logId + " -> " + s);
    }
}
