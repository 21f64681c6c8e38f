/*
 * Static logging helpers that all stay silent until the shared enabled flag is set. Console
 * helpers end in printLine, which writes to System.out. The Logcat helpers call android.util.Log
 * directly: d, i and e pick the debug, info and error levels, and debug, info and error delegate
 * to them. formatThrowable does not check the flag and builds a multi-line text report on its own.
 */
package app.common2;

import android.util.Log;

public class DebugLog {
    public static void printDefault(String msg) {
        // The fixed tag is used here, and the enabled check happens inside printLine.
        printLine("MDDLogUtil", msg);
    }

    public static void printDebug(String tag, String message) {
        // The flag is tested here and again in printLine, so the result is the same as calling
        // printLine directly.
        if (enabled) {
            printLine(tag, message);
        }
    }

    /**
     * A static field is shared by every caller in the process; it starts false, so nothing is
     * printed or logged until a caller turns it on.
     */
    public static boolean enabled;

    public static void printLine(String tag, String message) {
        if (enabled) {
            // The tag and message are joined by one space, so tag "A" and message "b" print "A b"
            // on standard out, not in Logcat.
            System.out.println(tag + " " + message);
        }
    }

    public static void logVerboseTag(String tag, String message) {
    }

    public static void logInfoTag(String tag, String message) {
    }

    public static void logWarnTag(String tag, String message) {
    }

    /**
     * Every log* Logcat method here logs at error level, whatever its name.
     */
    public static void logTag(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void logTagWithThrowable(String tag, String message, Throwable e) {
        if (enabled) {
            Log.e(tag, message, e);
        }
    }

    public static void logMessage(Class<?> aClass, String message) {
        if (enabled) {
            // The class's simple name becomes the Logcat tag, so passing DebugLog.class logs under
            // "DebugLog".
            Log.e(aClass.getSimpleName(), message);
        }
    }

    public static void logMessageWithThrowable(Class<?> aClass, String message, Throwable e) {
        if (enabled) {
            Log.e(aClass.getSimpleName(), message, e);
        }
    }

    public static void logException(Class<?> aClass, Exception e) {
        if (enabled) {
            // String.valueOf turns a null localized message into the text "null", so a non-null
            // string is always passed to Log.e.
            Log.e(aClass.getSimpleName(), String.valueOf(e.getLocalizedMessage()));
        }
    }

    public static String formatThrowable(Throwable e) {
        // The report has three parts, and every line ends in CRLF: the throwable's toString and
        // message, then one block for each link in the getCause chain, then the stack frames of e
        // itself.
        StringBuffer error = new StringBuffer();
        error.append(e);
        error.append("\r\n");
        // StringBuffer.append writes a null message as the text "null".
        error.append(e.getMessage());
        error.append("\r\n");
        Throwable rootCauseThrowable = e.getCause();
        // The chain is walked until getCause returns null, so a throwable with no cause adds no
        // Root Cause blocks.
        while (rootCauseThrowable != null) {
            error.append("Root Cause:\r\n");
            error.append(rootCauseThrowable);
            error.append("\r\n");
            error.append(rootCauseThrowable.getMessage());
            error.append("\r\n");
            error.append("StackTrace:\r\n");
            error.append(rootCauseThrowable);
            error.append("\r\n");
            rootCauseThrowable = rootCauseThrowable.getCause();
        }
        // Only the frames of the top-level throwable are listed, one per line, in the order
        // getStackTrace returns them.
        for (int stackIndex = 0; stackIndex < e.getStackTrace().length; stackIndex++) {
            error.append(e.getStackTrace()[stackIndex].toString());
            error.append("\r\n");
        }
        return error.toString();
    }

    public static void traceMessage(Class<?> aClass, String message) {
        if (enabled) {
            aClass.getSimpleName();
        }
    }

    public static void traceMessageWithThrowable(Class<?> aClass, String message, Throwable e) {
        if (enabled) {
            aClass.getSimpleName();
        }
    }

    public static void traceException(Class<?> aClass, Exception e) {
        if (enabled) {
            aClass.getSimpleName();
            e.getLocalizedMessage();
        }
    }

    public static void traceInfo(Class<?> aClass, String message) {
        if (enabled) {
            aClass.getSimpleName();
        }
    }

    public static void traceInfoWithThrowable(Class<?> aClass, String message, Throwable e) {
        if (enabled) {
            aClass.getSimpleName();
        }
    }

    public static void traceExceptionInfo(Class<?> aClass, Exception e) {
        if (enabled) {
            aClass.getSimpleName();
            e.getLocalizedMessage();
        }
    }

    public static void traceWarningMessage(Class<?> aClass, String message) {
        if (enabled) {
            aClass.getSimpleName();
        }
    }

    public static void traceWarningWithThrowable(Class<?> aClass, String message, Throwable e) {
        if (enabled) {
            aClass.getSimpleName();
        }
    }

    public static void traceWarning(Class<?> aClass, Exception e) {
        if (enabled) {
            aClass.getSimpleName();
            e.getLocalizedMessage();
        }
    }

    public static void printToConsole(String tag, String message) {
        // This is an alias of printLine, so output goes to standard out and only while enabled is
        // set.
        printLine(tag, message);
    }

    public static void printMessage(String tag, String message) {
        printLine(tag, message);
    }

    public static void log(String message) {
        // In spite of its name, this goes to the console through printDefault and never to Logcat.
        printDefault(message);
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logTrace(String tag, String message) {
    }

    public static void logErrorTag(String tag, String message) {
        // This delegates to logTag, so the message is logged at error level.
        logTag(tag, message);
    }

    public static void d(String tag, String message) {
        if (enabled) {
            // d, i and e check the flag themselves; the debug, info and error wrappers add nothing
            // beyond delegating.
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void i(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void e(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }
}
