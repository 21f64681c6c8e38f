/*
 * Logging helpers for routing whose bodies are empty, so every call discards its tag and message.
 */
package app.route.util;

public class RouteLog {
    public static final boolean debugEnabled = false;

    public static void logError(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }
}
