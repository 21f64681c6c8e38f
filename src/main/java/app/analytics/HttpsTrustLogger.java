/*
 * Reports HTTPS trust load timing and errors under one category through LogManager. Both methods
 * use the application context, so callers need no Context.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

public class HttpsTrustLogger {

    public static final String CATEGORY = "https_trust_category";
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    /**
     * Logs the three values as given; nothing here checks that tsDiff equals tsEnd minus tsStart.
     */
    public static void reportLoadTime(long tsStart, long tsEnd, long tsDiff) {
        LogManager.logEvent(MddApplication.getApp(), CATEGORY, "https_trust_load_time",
                LogFormatter.joinObjects3(tsStart, tsEnd, tsDiff), "-1");
    }

    /**
     * Goes through logEventType7 rather than logEvent, with "-1" and null as the last two
     * arguments.
     */
    public static void reportHttpsError(int errcode, String msg) {
        LogManager.logEventType7(MddApplication.getApp(), CATEGORY, "https_trust_error", LogFormatter.joinObjects2(errcode, msg), "-1", null);
    }
}
