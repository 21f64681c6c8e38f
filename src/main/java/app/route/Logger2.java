/*
 * Every method discards its tag and message, and DEBUG_ENABLED is a constant false.
 */
package app.route;

/**
 * No-op logger.
 */
public class Logger2 {
    public static final boolean DEBUG_ENABLED = false;

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
