package app.common;

/**
 * Tag-and-message logging for the list players, ad and startup code. Each call hands on to
 * DebugLog2, so nothing is written unless DebugLog2.enabled is set.
 */
public final class LogUtil2 {

    private LogUtil2() {
    }

    public static void print(String tag, String msg) {
        DebugLog2.printMessage(tag, msg);
    }

    public static void log(String tag, String msg) {
        DebugLog2.printMessage(tag, msg);
    }

    public static void e(String tag, String msg) {
        DebugLog2.logErrorTag(tag, msg);
    }
}
