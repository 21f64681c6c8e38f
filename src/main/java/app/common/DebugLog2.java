/*
 * Static logging facade gated by the enabled flag, which is false by default. Only the error-level
 * methods write to the platform log through Log.e, and printToConsole and printMessage write to
 * standard output. The warn, info and plain message methods return after reading the class name
 * without emitting anything, and the trace, detail and verbose bodies are empty. buildStackReport
 * turns a throwable into text whatever the flag says.
 */
package app.common;

import android.util.Log;

public class DebugLog2 {

    /**
     * Checked first by every method that can emit; while it is false, nothing reaches Log or
     * standard output.
     */
    public static boolean enabled = false;

    /**
     * 详细信息，一般是在对程序非常了解的情况下，用它来判断程序的流程。
     */
    public static void logTrace(String tag, String msg) {
    }

    /**
     * 详细信息，一般是在对程序非常了解的情况下，用它来判断程序的流程。
     */
    public static void logDetail(String tag, String msg) {
    }

    /**
     * 警告信息，提示程序员注意。
     */
    public static void logMessageWarn(Class<?> className, String msg) {
        // Returns at once when disabled; when enabled it still emits nothing, because only the
        // simple name is read.
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
    }

    /**
     * 警告信息，提示程序员注意。
     */
    public static void logMessageWarnWithThrowable(Class<?> className, String msg, Throwable tr) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
    }

    /**
     * 警告信息，提示程序员注意。
     */
    public static void logExceptionWarn(Class<?> className, Exception e) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
        e.getLocalizedMessage();
    }

    /**
     * 错误信息，一般是我们逻辑处理发生的错误
     */
    public static void logError(Class<?> className, String msg) {
        if (!enabled) { return; }
        // The tag is the simple class name, so a nested class logs under its own short name.
        String tag = className.getSimpleName();
        Log.e(tag, msg);
    }

    /**
     * 错误信息，一般是我们逻辑处理发生的错误
     */
    public static void logErrorWithThrowable(Class<?> className, String msg, Throwable tr) {
        if (!enabled) { return; }
        String tag = className.getSimpleName();
        Log.e(tag, msg, tr);
    }

    /**
     * 错误信息，一般是我们逻辑处理发生的错误
     */
    public static void logErrorTag(String tag, String msg) {
        if (!enabled) { return; }
        Log.e(tag, msg);
    }

    /**
     * 错误信息，一般是我们逻辑处理发生的错误
     */
    public static void logErrorTagWithThrowable(String tag, String msg, Throwable tr) {
        if (!enabled) { return; }
        Log.e(tag, msg, tr);
    }

    /**
     * 错误信息，用E捕获的错误
     */
    public static void logExceptionError(Class<?> className, Exception e) {
        if (!enabled) { return; }
        String tag = className.getSimpleName();
        // String.valueOf turns a null message into the text "null" before it reaches Log.e.
        Log.e(tag, String.valueOf(e.getLocalizedMessage()));
    }

    /**
     * 一般信息
     */
    public static void logMessageInfo(Class<?> className, String msg) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
    }

    /**
     * 一般信息
     */
    public static void logMessageInfoWithThrowable(Class<?> className, String msg, Throwable tr) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
    }

    /**
     * 一般信息
     */
    public static void logExceptionInfo(Class<?> className, Exception e) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
        e.getLocalizedMessage();
    }

    public static void logMessage(Class<?> className, String msg) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
    }

    public static void logMessageWithThrowable(Class<?> className, String msg, Throwable tr) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
    }

    public static void logException(Class<?> className, Exception e) {
        if (!enabled) { return; }
        //该级别不输出日志
        className.getSimpleName();
        e.getLocalizedMessage();
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void printToConsole(String tag, String msg) {
        if (!enabled) { return; }
        // Tag and message are joined with one space on a single stdout line.
        System.out.println(tag + " " + msg);
    }

    public static void printMessage(String tag, String msg) {
        if (!enabled) { return; }
        printToConsole(tag, msg);
    }

    public static String buildStackReport(Throwable t) {
        // Builds CRLF-separated text: first the throwable and its message, then a "Root Cause"
        // block with string and message for each cause in the chain, then the top-level
        // throwable's own stack frames.
        StringBuffer sw = new StringBuffer();
        sw.append(t);
        sw.append("\r\n");
        // A null message is appended as the text "null" by StringBuffer.
        sw.append(t.getMessage());
        sw.append("\r\n");
        // Follows getCause until it returns null, so the report holds one block per cause, from
        // nearest to deepest.
        for (Throwable tempTr = t.getCause(); tempTr != null; tempTr = tempTr
                .getCause()) {
            sw.append("Root Cause:\r\n");
            sw.append(tempTr);
            sw.append("\r\n");
            sw.append(tempTr.getMessage());
            sw.append("\r\n");
            sw.append("StackTrace:\r\n");
            sw.append(tempTr);
            sw.append("\r\n");
        }

        // Only the outer throwable's frames are listed; the frames of the causes do not appear.
        for (int i = 0; i < t.getStackTrace().length; i++) {
            sw.append(t.getStackTrace()[i].toString());
            sw.append("\r\n");
        }
        return sw.toString();
    }
}
