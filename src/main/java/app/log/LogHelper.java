/*
 * Static logging front end over android.util.Log. Each level method tests one bit of the shared,
 * mutable logFlags mask. If the bit is set, buildMessage produces a "[tag] message" string,
 * optionally with a stack trace from stackTraceToString or with text produced by formatMessage,
 * and printLog writes it with an empty Android tag. The *Format variants pass a null throwable to
 * the matching *FormatThrowable variants. setLogFlags can replace the mask at any time, and the
 * new mask applies to every later call.
 */
package app.log;

import app.util5.StringUtils2;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogHelper
{
    public static final String TAG = "Log";
    public static final String EMPTY = "";

    /**
     * Bit values that are OR-ed together into logFlags; each level method tests one of them with a
     * bitwise AND.
     */
    public static final int FLAG_VERBOSE = 0x01;
    public static final int FLAG_INFO = 0x02;
    public static final int FLAG_WARN = 0x04;
    public static final int FLAG_ERROR = 0x08;
    public static final int FLAG_EXTRA = 0x10;

    /**
     * The default mask is 0x02|0x04|0x08|0x10 = 0x1E, which leaves out FLAG_VERBOSE, so verbose
     * and debug calls print nothing until setLogFlags adds that bit.
     */
    public static int logFlags = FLAG_INFO | FLAG_WARN | FLAG_ERROR | FLAG_EXTRA;

    /**
     * Android priorities passed to Log.println; they are separate from the FLAG_ bits, which only
     * decide whether anything is printed.
     */
    public static final int LEVEL_VERBOSE = Log.VERBOSE;
    public static final int LEVEL_DEBUG = Log.DEBUG;
    public static final int LEVEL_INFO = Log.INFO;
    public static final int LEVEL_WARN = Log.WARN;
    public static final int LEVEL_ERROR = Log.ERROR;

    /**
     * Returns the String.format result; if formatting throws, it logs the failure and returns the
     * raw message with ", " and each argument appended.
     */
    public static String formatMessage(String message, Object... args)
    {
        String result = message;
        String format = "";
        try
        {
            result = String.format(message.replaceAll(format, format).replaceAll(format, format), args);
        } catch (Exception e)
        {
            // This goes through error, so the failure is printed only while FLAG_ERROR is set.
            LogHelper.error(TAG, "formatString failed. " + e.toString());
            // A null varargs array leaves the raw message as the result.
            if (args != null)
            {
                for (Object obj : args)
                {
                    // Example: message "x=%d" with args {"a"} fails to format and yields "x=%d,
                    // a".
                    result = result + ", " + obj;
                }
            }
        }

        return result;
    }

    /**
     * All level methods end here, passing EMPTY as the Android tag because the caller's tag is
     * already embedded in the text.
     */
    public static final void printLog(int logLevel, String tag, String logString)
    {
        Log.println(logLevel, tag, logString);
    }

    public static final void verbose(String tag, String message)
    {
        // The flag is checked before buildMessage runs, so a disabled level builds no string and
        // renders no stack trace.
        if ((logFlags & FLAG_VERBOSE) != 0)
        {
            printLog(LEVEL_VERBOSE, EMPTY, buildMessage(tag, message, null));
        }
    }

    public static final void verboseThrowable(String tag, String message, Throwable throwable)
    {
        if ((logFlags & FLAG_VERBOSE) != 0)
        {
            printLog(LEVEL_VERBOSE, EMPTY, buildMessage(tag, message, throwable));
        }
    }

    public static final void verboseFormatThrowable(String tag, Throwable throwable, String format, Object... args)
    {
        if ((logFlags & FLAG_VERBOSE) != 0)
        {
            // formatMessage is called only after the flag check passes.
            printLog(LEVEL_VERBOSE, EMPTY, buildMessage(tag, formatMessage(format, args), throwable));
        }
    }

    /**
     * Debug output is gated by FLAG_VERBOSE, not by a flag of its own, so it follows the verbose
     * setting.
     */
    public static final void debug(String tag, String message)
    {
        if ((logFlags & FLAG_VERBOSE) != 0)
        {
            printLog(LEVEL_DEBUG, EMPTY, buildMessage(tag, message, null));
        }
    }

    public static final void debugThrowable(String tag, String message, Throwable throwable)
    {
        if ((logFlags & FLAG_VERBOSE) != 0)
        {
            printLog(LEVEL_DEBUG, EMPTY, buildMessage(tag, message, throwable));
        }
    }

    public static final void debugFormatThrowable(String tag, Throwable throwable, String format, Object... args)
    {
        if ((logFlags & FLAG_VERBOSE) != 0)
        {
            printLog(LEVEL_DEBUG, EMPTY, buildMessage(tag, formatMessage(format, args), throwable));
        }
    }

    public static final void info(String tag, String message)
    {
        if ((logFlags & FLAG_INFO) != 0)
        {
            printLog(LEVEL_INFO, EMPTY, buildMessage(tag, message, null));
        }
    }

    public static final void infoThrowable(String tag, String message, Throwable throwable)
    {
        if ((logFlags & FLAG_INFO) != 0)
        {
            printLog(LEVEL_INFO, EMPTY, buildMessage(tag, message, throwable));
        }
    }

    public static final void infoFormatThrowable(String tag, Throwable throwable, String format, Object... args)
    {
        if ((logFlags & FLAG_INFO) != 0)
        {
            printLog(LEVEL_INFO, EMPTY, buildMessage(tag, formatMessage(format, args), throwable));
        }
    }

    public static final void warn(String tag, String message)
    {
        if ((logFlags & FLAG_WARN) != 0)
        {
            printLog(LEVEL_WARN, EMPTY, buildMessage(tag, message, null));
        }
    }

    public static final void warnThrowable(String tag, String message, Throwable throwable)
    {
        if ((logFlags & FLAG_WARN) != 0)
        {
            printLog(LEVEL_WARN, EMPTY, buildMessage(tag, message, throwable));
        }
    }

    public static final void warnFormatThrowable(String tag, Throwable throwable, String format, Object... args)
    {
        if ((logFlags & FLAG_WARN) != 0)
        {
            printLog(LEVEL_WARN, EMPTY, buildMessage(tag, formatMessage(format, args), throwable));
        }
    }

    public static final void error(String tag, String message)
    {
        if ((logFlags & FLAG_ERROR) != 0)
        {
            printLog(LEVEL_ERROR, EMPTY, buildMessage(tag, message, null));
        }
    }

    public static final void errorThrowable(String tag, String message, Throwable throwable)
    {
        if ((logFlags & FLAG_ERROR) != 0)
        {
            printLog(LEVEL_ERROR, EMPTY, buildMessage(tag, message, throwable));
        }
    }

    public static final void errorFormatThrowable(String tag, Throwable throwable, String format, Object... args)
    {
        if ((logFlags & FLAG_ERROR) != 0)
        {
            printLog(LEVEL_ERROR, EMPTY, buildMessage(tag, formatMessage(format, args), throwable));
        }
    }

    /**
     * Example: tag "Net", message "fail" and no throwable give "[Net] fail".
     */
    public static final String buildMessage(String tag, String message, Throwable throwable)
    {
        if (throwable != null)
        {
            // With an empty message the trace stands alone, without a leading line break.
            if (StringUtils2.isEmpty(message))
            {
                message = stackTraceToString(throwable);
            } else
            {
                // With a non-empty message the trace starts on the next line.
                message = message + "\n" + stackTraceToString(throwable);
            }
        }
        StringBuffer sbuffer = new StringBuffer();
        sbuffer = sbuffer.append("[").append(tag).append("] ").append(message);
        return sbuffer.toString();
    }

    /**
     * Returns the throwable's printStackTrace output as a string, including any "Caused by"
     * sections, or EMPTY for null.
     */
    public static String stackTraceToString(Throwable throwable)
    {
        if (throwable == null)
        {
            return EMPTY;
        }
        Throwable root = throwable;
        while (root != null)
        {
            root = root.getCause();
        }
        // The PrintWriter is created with autoflush off, so the flush below is needed before the
        // StringWriter is read.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, false);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Replaces the whole mask rather than adding to it; for example, passing FLAG_ERROR alone also
     * turns off info and warn.
     */
    public static final void setLogFlags(int flags)
    {
        logFlags = flags;
    }

    /**
     * Form without a throwable; the level check happens in the method it delegates to.
     */
    public static final void verboseFormat(String tag, String format, Object... args)
    {
        verboseFormatThrowable(tag, null, format, args);
    }

    public static final void debugFormat(String tag, String format, Object... args)
    {
        debugFormatThrowable(tag, null, format, args);
    }

    public static final void infoFormat(String tag, String format, Object... args)
    {
        infoFormatThrowable(tag, null, format, args);
    }

    public static final void warnFormat(String tag, String format, Object... args)
    {
        warnFormatThrowable(tag, null, format, args);
    }

    public static final void errorFormat(String tag, String format, Object... args)
    {
        errorFormatThrowable(tag, null, format, args);
    }
}
