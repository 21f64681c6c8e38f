/*
 * Forwards debug and error lines to an optional, globally settable TrackingLogger and drops them
 * silently while none is set.
 */
package app.tracking;

public class Log2 {
    public static TrackingLogger logger;

    public static void debug(String TAG, String line) {
        // Reads the static field once, so a concurrent setLogger cannot null it between the check
        // and the call.
        TrackingLogger tempLogger = Log2.logger;
        if (tempLogger != null) {
            tempLogger.debug("" + TAG, line);
        }
    }

    public static void error(String TAG, String line) {
        TrackingLogger tempLogger = Log2.logger;
        if (tempLogger != null) {
            tempLogger.logError("" + TAG, line);
        }
    }

    public static void setLogger(TrackingLogger valLogger) {
        Log2.logger = valLogger;
    }
}
