/*
 * Global static switches for logging, debug and trace, all off until set.
 */
package app.config11;

public class AppConfig {

    public static boolean logEnabled = false;

    public static boolean debugEnabled = false;

    public static boolean traceEnabled = false;

    @Deprecated
    public static void logLegacy(String tag, String message) {
    }
}
