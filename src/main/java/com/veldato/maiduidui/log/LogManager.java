/*
 * Turns app events into tab-separated log records, and keeps per-page parent log data for click
 * and page tracking. Every event-style static wrapper except the two-argument logEvent ends in
 * record or recordDuration. record drops black-listed actions and formats page, action and three
 * payloads on the caller's thread. It then, on LogHelper's dispatcher executor, refreshes the
 * cached ids, appends device fields and enqueues a LogInfo. The black list, live-log switch and
 * ids are static state filled by loadBlackList and refreshConfig, so nothing is dropped until one
 * has run. Companion and the instance methods move MddParentLogCommonBean data between a context's
 * page log, its tag log and the shared commonBean.
 */
package com.veldato.maiduidui.log;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.LogHelper;
import app.common2.PreferenceUtils;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.LogInfo;
import com.veldato.maiduidui.log.model.dot.LogBaseJsonData;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import pagelog.PageLogProvider;

public final class LogManager {
    /**
     * Holds the page-log helpers; the static and instance page-log methods of LogManager forward
     * to this one object.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * The simple class name, for log tags; getTAG returns it.
     */
    public static final String TAG = LogManager.class.getSimpleName();

    /**
     * Shared log data used instead of a page's bean: resetCommonLog refills it from a tag log,
     * endRouterLog ends it and copies it out, and setFirstActualTabId2 writes into it. Being one
     * static bean, every caller sees and changes the same data.
     */
    @NotNull
    public static final MddParentLogCommonBean commonBean = new MddParentLogCommonBean();

    /**
     * Returns the shared bean itself, so changes made through the result reach every later reader.
     */
    public static final MddParentLogCommonBean getCommonBean() {
        return commonBean;
    }

    public static final String getTAG() {
        return TAG;
    }

    // ---- Event records.
    // Every event becomes one LogInfo line (type 2) in the app's log store: the page, the action
    // and three payload fields, tab-separated, followed by the device fields of
    // LogHelper.appendDeviceInfo. The store uploads in batches (LogHelper.getDispatcher()).
    // Payloads may be strings, log json data (written with createJson) or any object (its
    // string form); null and empty become "-1". Actions on the configured black list
    // (ANDROID_LOG_BLACK_ACTION_LIST, comma-separated) are dropped.

    public static final String BLACK_LIST_KEY = "ANDROID_LOG_BLACK_ACTION_LIST";
    /**
     * Setting key read by refreshConfig for the live-log switch.
     */
    public static final String LIVE_LOG_ENABLE_KEY = "LIVE_EVENT_LOG_ENABLE";
    /** Where OaidHelper keeps the device's OAID (OaidHelper.CACHE_KEY). */
    public static final String OAID_CACHE_KEY = "OAID_CACHE";

    /** The shared instance for the page-log helpers (recordClick, fillLogValue ...). */
    public static final LogManager INSTANCE = new LogManager();

    /**
     * Cached ids, filled by refreshIds from DeviceInfo and the cached OAID value; they stay empty
     * until a refresh finds a value. refreshIds gives deviceId, clientId and distinctId the same
     * string. Volatile, so writes made on the executor thread are seen by other threads.
     */
    public static volatile String deviceId = "";
    public static volatile String clientId = "";
    public static volatile String distinctId = "";
    /**
     * Updated only when the OAID cache holds a non-empty value; otherwise the last value stays.
     */
    public static volatile String oaid = "";
    /** The user's VIP level (ReportLevel) for the records. */
    public static volatile int vipFlag = 0;

    /**
     * Replaced as a whole by loadBlackList and not changed after it is assigned, so a reader on
     * any thread sees either the old set or the complete new one. Empty at start, so no action is
     * dropped before the first load.
     */
    private static volatile Set<String> blackList = Collections.emptySet();
    /**
     * Set by refreshConfig and read by isLiveLogEnabled; false until refreshConfig runs.
     */
    private static volatile boolean liveLogEnabled = false;
    /**
     * Counts records accepted by record and recordDuration, taken when the work is handed on
     * rather than when it is written; droppedCount counts black-list drops. Both are read only by
     * describeCounters.
     */
    private static final AtomicLong recordCount = new AtomicLong();
    private static final AtomicLong droppedCount = new AtomicLong();

    /** Hands out the HTTP client that log uploads go through. */
    public interface CallFactoryProvider {
        okhttp3.Call.Factory createCallFactory();
    }

    /**
     * Static access to a context's tag log, the same lookup as getTagLog; null when the context is
     * not a PageLogProvider.
     */
    public static final class ClickLogHelper {
        public static MddParentLogCommonBean getParentLogBean(Context context) {
            return Companion.getTagLog(context);
        }
    }

    /**
     * Lets callers pass null: the record then uses the application context from
     * MddApplication.getApp().
     */
    private static Context orApp(Context context) {
        return context != null ? context : MddApplication.getApp();
    }

    /**
     * Turns one record field into text: null becomes NO_VALUE, log json data goes through
     * createJson, anything else through String.valueOf. An object of both json types takes the
     * LogBaseJsonData branch, since it is checked first.
     */
    private static String field(Object value) {
        String s;
        if (value == null) {
            return LogFormatter.NO_VALUE;
        } else if (value instanceof LogBaseJsonData) {
            s = ((LogBaseJsonData) value).createJson();
        } else if (value instanceof LogDetailJsonData) {
            s = ((LogDetailJsonData) value).createJson();
        } else {
            s = String.valueOf(value);
        }
        // Catches an empty createJson result or an empty toString, which would otherwise leave two
        // tabs side by side; a toString that returns null also lands here, as String.valueOf
        // passes it on.
        if (TextUtils.isEmpty(s)) {
            return LogFormatter.NO_VALUE;
        }
        // Non-empty text goes through LogFormatter.removeLineBreaks before it becomes a field.
        return LogFormatter.removeLineBreaks(s);
    }

    /**
     * Writes one record. The line is built on the store's executor, off the caller's thread.
     */
    public static void record(Context context, String page, String action, Object first, Object second, Object third) {
        // The black list is checked before any payload is formatted, so a dropped action costs no
        // createJson call; a null action is never on the list.
        if (isActionBlacklisted(action)) {
            droppedCount.incrementAndGet();
            return;
        }
        // Resolved on the caller's thread and captured by the task, so a null argument does not
        // reach the executor unless getApp also returns null.
        final Context ctx = orApp(context);
        // The five fields are formatted here, on the caller's thread, so createJson and toString
        // run before record returns and later changes to the payload objects do not reach the
        // record. For example page "home", action "click" and payloads null, "" and 3 give home,
        // click, NO_VALUE, NO_VALUE and 3 joined by tabs.
        final String line = field(page) + "\t" + field(action) + "\t" + field(first) + "\t" + field(second) + "\t" + field(third);
        // Counted as soon as the work is handed to the executor; a task that later fails is still
        // counted.
        recordCount.incrementAndGet();
        // Inside the task the ids are refreshed before the device fields are appended, then the
        // finished LogInfo goes to the dispatcher's queue.
        LogHelper.getDispatcher().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                refreshIds(ctx);
                LogInfo logInfo = new LogInfo();
                logInfo.setType(2);
                // appendDeviceInfo extends the buffer that holds the five event fields, and its
                // text becomes the stored log line.
                logInfo.setLog(LogHelper.appendDeviceInfo(new StringBuffer(line), ctx).toString());
                // Only queued here; flushNormalLogs or flushLiveLogs can ask the dispatcher to
                // upload.
                LogHelper.getDispatcher().enqueue(logInfo);
            }
        });
    }

    /** A record of time spent: page, the page before it, a value and the duration in ms. */
    public static void recordDuration(Context context, String page, String fromPage, String value, long durationMs) {
        // Here the black list is matched against the page name, not an action; a listed page drops
        // the duration record and counts it as dropped.
        if (isActionBlacklisted(page)) {
            droppedCount.incrementAndGet();
            return;
        }
        recordCount.incrementAndGet();
        // Page and fromPage get the field rules (NO_VALUE for null or empty), while value and
        // durationMs pass on unchanged; the timing record itself is built by
        // LogHelper.reportTimedAsync, and nothing here rejects a negative duration.
        LogHelper.reportTimedAsync(orApp(context), field(page), field(fromPage), value, durationMs);
    }

    // Context, page, action, value, detail [, extra]

    public static void logEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    /**
     * Every wrapper from here down passes its arguments to record in the same order; the
     * five-argument forms pass null as the third payload, which record writes as NO_VALUE. For
     * example logClick(ctx, "feed", "tap", 5, null) stores feed, tap, 5, NO_VALUE and NO_VALUE.
     */
    public static void logEvent(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEvent2(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void log(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void event(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void onEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void onEvent2Ext(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void report(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void report(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void reportEvent(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportEventNow(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void reportPageEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void reportModuleEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void reportAppAction(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void reportNetworkEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void reportThirdPart(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void addDefaultActionLog(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void addDefaultActionLog2(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    /**
     * Writes a normal record through record, the same as the wrappers around it.
     */
    public static void deprecatedNoopA(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void deprecatedNoopQ(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logAction(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logActionEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logArticleClick(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logClick(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logClickEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logEventDeprecated(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logEventLegacy(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logEventWithValue(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logEventWithValue(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logFollowEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void logServiceEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void trackEvent(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void saveActionLog(Context c, String page, String action, Object value, Object detail) { record(c, page, action, value, detail, null); }
    public static void addLogEvent(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addLog(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addPageActionLog(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addDataSourceLog(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addActionLog7(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addActionLogWithExtra(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addActionLogWithDetail(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addActionLogSync(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addLiveAction(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void addPayLog(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logDetailEvent(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventExtended(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventExtra(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventType6(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventType7(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventWithDetail(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventWithExpend(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventWithExt(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventWithExtra(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventWithParams(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventWithData(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logEventWithGroups(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logLiveMonitor(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logMonitor(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logPageEvent(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logPlayEvent(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void logResult(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void recordEvent(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void recordLog(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void recordLogDetail(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void recordActionLog(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportEventWithJson(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportEventWithValue(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportPageLog(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportWithData(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportWithExtra(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportWithExtras(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void reportWithExpend(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }
    public static void trackClick(Context c, String page, String action, Object value, Object detail, Object extra) { record(c, page, action, value, detail, extra); }

    // Page, action, label, value, detail (log json data)

    public static void logEvent(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    /**
     * These forms take no context, so record falls back to the application context; label, value
     * and detail become the three payloads in that order.
     */
    public static void addBaseActionLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void addBaseLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void addLabelActionLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void addLabelLog2(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void addLiveLabelLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void logAction(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void logDot(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void logLabelEvent(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void logLabelEventV2(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void logModuleDot(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void logPlayData(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void logReportDataOperation(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordBaseLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordBaseLog2(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordDotLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordEvent(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordTyped2(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordTyped7(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void recordTypedLog(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportActionEvent(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportClick(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportDetail(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportDot(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportEvent(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportJsonEvent(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportExposure(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportLabel(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportLabelData(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }
    public static void reportPlayData(String page, String action, Object label, Object value, Object detail) { record(null, page, action, label, value, detail); }

    // Page, action and one payload (a log builder's JSON)

    public static void logEvent(String page, String action, Object params) { record(null, page, action, params, null, null); }
    /**
     * One payload only: the second and third fields are always NO_VALUE, so logEvent("p", "a",
     * null) stores p, a and NO_VALUE three times.
     */
    public static void logEventBuilder(String page, String action, Object params) { record(null, page, action, params, null, null); }
    public static void recordEvent(String page, String action, Object params) { record(null, page, action, params, null, null); }
    public static void reportEvent(String page, String action, Object params) { record(null, page, action, params, null, null); }
    public static void reportEventParams(String page, String action, Object params) { record(null, page, action, params, null, null); }
    public static void recordLivePageCountdown(String page, String action, Object params) { record(null, page, action, params, null, null); }

    // Time spent on a page

    public static void logPageStayTime(Context c, String page, String fromPage, String value, long durationMs) { recordDuration(c, page, fromPage, value, durationMs); }
    /**
     * Same as logPageStayTime: all three pass straight to recordDuration.
     */
    public static void reportPageLeave(Context c, String page, String fromPage, String value, long durationMs) { recordDuration(c, page, fromPage, value, durationMs); }
    public static void reportOldTimeDurationEvent(Context c, String page, String fromPage, String value, long durationMs) { recordDuration(c, page, fromPage, value, durationMs); }

    /** Marks the start of a page: the category that the next page's records name as parent. */
    public static void logEvent(Context context, String category) {
        // Writes no record: startPage resets the context's page log from its tag log and sets the
        // category, and nothing happens when the context is not a PageLogProvider.
        Companion.startPage(context, category);
    }

    // ---- Log fields joined by commas; a null part is written as "-1".

    public static String join(Object... parts) {
        // Nulls become NO_VALUE and all other parts go through String.valueOf, so join("u", null,
        // 7L) gives u,NO_VALUE,7 and join() with no parts gives an empty string. A comma inside a
        // part is written as is.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(parts[i] == null ? LogFormatter.NO_VALUE : String.valueOf(parts[i]));
        }
        return sb.toString();
    }

    /**
     * These helpers only fix the count and types of parts; primitive ints and longs are boxed and
     * can never be null, so only String and Integer parts can turn into NO_VALUE. joinParams(1,
     * null, 3, 4, 5, 6) gives 1,NO_VALUE,3,4,5,6.
     */
    public static String joinSixDefault(int a, int b, int c, int d, int e, int f) { return join(a, b, c, d, e, f); }
    public static String format6WithDefault(int a, int b, int c, int d, int e, int f) { return join(a, b, c, d, e, f); }
    public static String formatRecord(int a, int b, int c, int d, int e, int f) { return join(a, b, c, d, e, f); }
    public static String joinSix(String a, int b, int c, int d, int e, int f) { return join(a, b, c, d, e, f); }
    public static String joinParams(Integer a, Integer b, Integer c, Integer d, Integer e, Integer f) { return join(a, b, c, d, e, f); }
    public static String joinLogFields(int a, int b, int c, int d, int e, int f, String g) { return join(a, b, c, d, e, f, g); }
    public static String joinLogFieldsWithSuffix(int a, int b, int c, int d, int e, int f, String g) { return join(a, b, c, d, e, f, g); }
    public static String joinTwo(String a, long b) { return join(a, b); }
    /**
     * The uuid comes first, then the numbers in argument order: buildCutLogValue("u", 1, 2, 3)
     * gives u,1,2,3.
     */
    public static String buildCutLogValue(String uuid, int a, int b, int c) { return join(uuid, a, b, c); }
    public static String formatCutParams(String uuid, int a, int b, long time) { return join(uuid, a, b, time); }
    public static String buildCutRangeLogValue(String uuid, int a, int b, long start, long end) { return join(uuid, a, b, start, end); }
    public static String formatCutRangeParams(String uuid, int a, int b, long start, long end) { return join(uuid, a, b, start, end); }

    /**
     * toJson, toJson2 and toJsonString all return LogJsonUtil.toJson2 of the data.
     */
    public static String toJson(Object data) { return LogJsonUtil.toJson2(data); }
    public static String toJson2(Object data) { return LogJsonUtil.toJson2(data); }
    public static String toJsonString(Object data) { return LogJsonUtil.toJson2(data); }

    // ---- Settings

    public static boolean isActionBlacklisted(String action) {
        // Exact, case-sensitive match against the trimmed entries loaded by loadBlackList;
        // isBlacklisted, isDisabled and isEventDisabled below give the same answer.
        return action != null && blackList.contains(action);
    }

    public static boolean isBlacklisted(String action) {
        return isActionBlacklisted(action);
    }

    public static boolean isDisabled(String action) {
        return isActionBlacklisted(action);
    }

    public static boolean isEventDisabled(String action) {
        return isActionBlacklisted(action);
    }

    /** Reads the black list of actions from the app config ("a,b,c"). */
    public static void loadBlackList() {
        // Read from PreferenceUtils with an empty default, so a missing setting clears the list.
        String list = PreferenceUtils.getString(BLACK_LIST_KEY, "");
        // Filled in a fresh set and assigned in one step below, so readers never see a half-filled
        // list.
        Set<String> set = new HashSet<>();
        if (!TextUtils.isEmpty(list)) {
            // Entries are trimmed and blank ones skipped: " a, ,b," yields the set {a, b};
            // duplicates collapse into one entry.
            for (String action : list.split(",")) {
                if (!action.trim().isEmpty()) {
                    set.add(action.trim());
                }
            }
        }
        blackList = set;
    }

    /**
     * Another name for loadBlackList.
     */
    public static void loadBlacklist() {
        loadBlackList();
    }

    public static boolean isLiveLogEnabled() {
        return liveLogEnabled;
    }

    public static boolean isDebug() {
        // Reads BuildConfig.DEBUG from the app.config package.
        return app.config.BuildConfig.DEBUG;
    }

    /** Reads the log settings and ids again (after the app config changed). */
    public static void refreshConfig() {
        // The black list is reloaded first, then the live switch, then the ids from the
        // application context; the id step does nothing if getApp returns null.
        loadBlackList();
        // Any value other than exactly "1", such as "true" or " 1", leaves live logging off.
        liveLogEnabled = "1".equals(PreferenceUtils.getString(LIVE_LOG_ENABLE_KEY, "0"));
        refreshIds(MddApplication.getApp());
    }

    /**
     * Called by refreshConfig and inside every record task, so a device id or cached OAID that
     * appears after start-up is picked up by the next record.
     */
    private static void refreshIds(Context context) {
        if (context == null) {
            return;
        }
        String id = DeviceInfo.getDeviceId(context);
        // An empty device id leaves all three ids as they were, so a failed lookup does not blank
        // ids read earlier.
        if (!TextUtils.isEmpty(id)) {
            deviceId = id;
            clientId = id;
            distinctId = id;
        }
        // The OAID is read from its cache key, not computed here; an empty cache keeps the
        // previous value.
        String cachedOaid = LegacySpUtil.getStringOrDefault(OAID_CACHE_KEY, "");
        if (!TextUtils.isEmpty(cachedOaid)) {
            oaid = cachedOaid;
        }
    }

    /**
     * Stored as given; no range check is done.
     */
    public static void setVipFlag(int level) {
        vipFlag = level;
    }

    /** The first actual tab of the session, carried by the shared common log. */
    public static void setFirstActualTabId2(String tabId) {
        // Writes into the shared commonBean, so the tab id is seen by every reader of that bean
        // until it is overwritten or the bean is reset.
        commonBean.putData(MddParentLogCommonBean.FIRST_ACTUAL_TAB_ID, tabId);
    }

    /** Starts an upload of the stored records. */
    public static void flushNormalLogs() {
        // A record whose executor task has not run yet is not in the dispatcher's queue when this
        // is called.
        LogHelper.getDispatcher().flush();
    }

    /** Live records go to the same store; this starts its upload too. */
    public static void flushLiveLogs() {
        LogHelper.getDispatcher().flush();
    }

    public static String describeCounters() {
        // For example "records: 12, dropped: 3"; the two counters are read separately, so under
        // concurrent logging they may not come from the same instant.
        return "records: " + recordCount.get() + ", dropped: " + droppedCount.get();
    }

    /**
     * Same lookup as getTagLog: null for a null context or one that is not a PageLogProvider.
     */
    public static MddParentLogCommonBean getParentLogCommonBean(Context context) {
        return Companion.getTagLog(context);
    }

    public static MddParentLogCommonBean getTagLog(Context context) {
        return Companion.getTagLog(context);
    }

    public static void logPageClickSeq(Context context, String category, int seq) {
        // Static route to the shared instance's recordClick.
        INSTANCE.recordClick(context, category, seq);
    }

    // ---- Page log of the shared instance

    /** The clicked item's place: the next page names this category and seq as its parent. */
    public void recordClick(Context context, String category, int seq) {
        // Stores the clicked item's category and seq in this context's tag log, which startPage
        // and resetPageLog later copy into the same context's page log. Nothing happens for a
        // context without a tag log.
        MddParentLogCommonBean tag = Companion.getTagLog(context);
        if (tag != null) {
            // The setters are chained, so the bean returned by setParentCategory is the one that
            // gets the seq.
            tag.setParentCategory(category).setParentSeq(seq);
        }
    }

    /**
     * recordItemClick and logPageEvent both do exactly what recordClick does.
     */
    public void recordItemClick(Context context, String category, int seq) {
        recordClick(context, category, seq);
    }

    public void logPageEvent(Context context, String category, int seq) {
        recordClick(context, category, seq);
    }

    /** A page opened from another: the new page's tag log takes the old page's tag log. */
    public void recordPageJump(Context from, Context to) {
        // Each context is looked up on its own; a context that is not a PageLogProvider gives null
        // and stops the copy.
        MddParentLogCommonBean fromTag = Companion.getTagLog(from);
        MddParentLogCommonBean toTag = Companion.getTagLog(to);
        // The identity check skips copying a bean onto itself, as when both contexts are the same
        // page; copyFrom gets false, the flag resetPageLog passes on as isNewParent.
        if (fromTag != null && toTag != null && fromTag != toTag) {
            toTag.copyFrom(fromTag, false);
        }
    }

    /**
     * Fills the data's parent fields from the context's tag log through wrapValueLog; null data is
     * ignored.
     */
    public void fillLogValue(Context context, LogValueJsonData data) {
        Companion.wrapValueLog(context, data);
    }

    /**
     * The detail-data counterpart of fillLogValue, through wrapDetailLog.
     */
    public void fillLogDetail(Context context, LogDetailJsonData data) {
        Companion.wrapDetailLog(context, data);
    }

    public MddParentLogCommonBean getParentLogBean(Context context) {
        return Companion.getTagLog(context);
    }

    /**
     * Helpers reached through LogManager.Companion; they read and reset the page log and tag log
     * that a PageLogProvider context holds, and the shared commonBean.
     */
    public static final class Companion {
        public Companion() {
        }

        @Nullable
        public final MddParentLogCommonBean getPageLog(@Nullable Context tagLogContext) {
            // Resets the page log rather than only reading it: this is resetPageLog with
            // isNewParent true, returning the refreshed page bean or null.
            return resetPageLog(tagLogContext, true);
        }

        @Nullable
        public final MddParentLogCommonBean getTagLog(@Nullable Context tagLogContext) {
            // Null unless the context is a PageLogProvider; the tag data is requested with true,
            // as in every tag lookup in this class.
            PageLogProvider tagLog = toLogContext(tagLogContext);
            if (tagLog != null) {
                return tagLog.getTagLogData(true);
            }
            return null;
        }

        public final void startPage(@Nullable Context context, @NotNull String category) {
            PageLogProvider pageLog = toLogContext(context);
            // Both lookups use the same context, so page log and tag log come from one provider;
            // either bean may be null, and the steps below check only the page bean.
            MddParentLogCommonBean orstPageBean = pageLog != null ? pageLog.getPageLogData(true) : null;
            PageLogProvider tagLog = toLogContext(context);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            if (orstPageBean != null) {
                // The copy goes into the bean that reset returns, while the steps that follow act
                // on orstPageBean itself.
                MddParentLogCommonBean obtain = orstPageBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, true);
                }
            }
            if (orstPageBean != null) {
                // Runs after the copy, so the parent value taken from the tag log is cleared while
                // the other copied fields stay.
                orstPageBean.removeParentValue();
            }
            if (orstPageBean != null) {
                // The category is written after reset, copy and removal, so it is the value the
                // page bean ends with; begin is then called on the bean that setParentCategory
                // returns.
                MddParentLogCommonBean parentCategory = orstPageBean.setParentCategory(category);
                if (parentCategory != null) {
                    parentCategory.begin();
                }
            }
        }

        public final void startPageWithSeq(@Nullable Context context, @NotNull String category, int parentSeq) {
            // Same as startPage, but without removeParentValue and with the given parent seq set
            // after the category; the chain stops at the first setter that returns null, so begin
            // runs only at its end.
            PageLogProvider pageLog = toLogContext(context);
            MddParentLogCommonBean orstPageBean = pageLog != null ? pageLog.getPageLogData(true) : null;
            PageLogProvider tagLog = toLogContext(context);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            if (orstPageBean != null) {
                MddParentLogCommonBean obtain = orstPageBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, true);
                }
            }
            if (orstPageBean != null) {
                MddParentLogCommonBean parentCategory = orstPageBean.setParentCategory(category);
                if (parentCategory != null) {
                    MddParentLogCommonBean parentSeq2 = parentCategory.setParentSeq(parentSeq);
                    if (parentSeq2 != null) {
                        parentSeq2.begin();
                    }
                }
            }
        }

        @Nullable
        public final MddParentLogCommonBean resetPageLog(@Nullable Context tagLogContext, boolean isNewParent) {
            // Backs getPageLog: reset the page bean, copy the tag log in with isNewParent, and
            // return the page bean, or null when the context has no page log. Unlike startPage it
            // keeps the copied parent value and sets no category.
            PageLogProvider pageLog = toLogContext(tagLogContext);
            MddParentLogCommonBean orstPageBean = pageLog != null ? pageLog.getPageLogData(true) : null;
            PageLogProvider tagLog = toLogContext(tagLogContext);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            if (orstPageBean != null) {
                MddParentLogCommonBean obtain = orstPageBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, isNewParent);
                }
            }
            return orstPageBean;
        }

        @Nullable
        public final MddParentLogCommonBean resetCommonLog(@Nullable Context tagLogContext, boolean onlyBase) {
            // Works on the shared commonBean instead of a page's bean, so it acts even when the
            // context has no page log; a null tag log is then passed to copyFrom as is.
            MddParentLogCommonBean pageCommonBean = LogManager.getCommonBean();
            PageLogProvider tagLog = toLogContext(tagLogContext);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            if (pageCommonBean != null) {
                MddParentLogCommonBean obtain = pageCommonBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, true);
                }
            }
            if (pageCommonBean != null) {
                // As in startPage, the parent value is cleared after the copy.
                pageCommonBean.removeParentValue();
            }
            // Only base data is kept, so recommendation data is dropped as well
            if (onlyBase && pageCommonBean != null) {
                pageCommonBean.removeRecommendData();
            }
            return pageCommonBean;
        }

        public final PageLogProvider toLogContext(Context context) {
            // Only contexts that implement PageLogProvider carry page logs; any other context
            // gives null, so lookups built on this find nothing for it.
            if (context == null) {
                return null;
            }
            if (context instanceof PageLogProvider) {
                return (PageLogProvider) context;
            }
            return null;
        }

        public final void endPage(@Nullable Context pageLogContext, @Nullable Context tagLogContext) {
            // Page data is requested with false here, unlike the true used in every other lookup
            // in this class.
            PageLogProvider pageLog = toLogContext(pageLogContext);
            MddParentLogCommonBean pageCommonBean = pageLog != null ? pageLog.getPageLogData(false) : null;
            if (pageCommonBean != null) {
                // Pages that are not router pages fall back to the shared common log
                if (!pageCommonBean.isRouter()) {
                    // A page bean that is not a router page is not ended; the shared commonBean is
                    // ended instead, if it is a router log, and the method returns.
                    endRouterLog(tagLogContext);
                    return;
                }
                // Ended first, then copied with false into the tag log of tagLogContext, so the
                // tag log gets the ended state; nothing happens when pageLogContext has no page
                // log.
                pageCommonBean.end();
                PageLogProvider tagLog = toLogContext(tagLogContext);
                MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
                if (tagCommonBean != null) {
                    tagCommonBean.copyFrom(pageCommonBean, false);
                }
            }
        }

        public final void endRouterLog(Context tagLogContext) {
            // Acts only when the shared bean is a router log; otherwise the call does nothing,
            // even with a valid context.
            if (LogManager.getCommonBean().isRouter()) {
                LogManager.getCommonBean().end();
                PageLogProvider tagLog = toLogContext(tagLogContext);
                MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
                if (tagCommonBean != null) {
                    // Copied after end, so the tag log receives the shared bean's ended state.
                    tagCommonBean.copyFrom(LogManager.getCommonBean(), false);
                }
            }
        }

        public final void wrapDetailLog(@Nullable Context tagContext, @Nullable LogDetailJsonData logData) {
            // Null data is ignored; a context without a tag log hands null to wrapperParentLog.
            if (logData != null) {
                PageLogProvider pageLog = toLogContext(tagContext);
                logData.wrapperParentLog(pageLog != null ? pageLog.getTagLogData(true) : null);
            }
        }

        /**
         * Same as wrapDetailLog, for value data.
         */
        public final void wrapValueLog(@Nullable Context tagContext, @Nullable LogValueJsonData logData) {
            if (logData != null) {
                PageLogProvider pageLog = toLogContext(tagContext);
                logData.wrapperParentLog(pageLog != null ? pageLog.getTagLogData(true) : null);
            }
        }

        /**
         * getCommonBean, buildCommonBean and getParentLogBean all return getTagLog's result: none
         * builds a new bean, and getCommonBean(Context) does not return the shared commonBean.
         */
        public final MddParentLogCommonBean getCommonBean(@Nullable Context context) {
            return getTagLog(context);
        }

        public final MddParentLogCommonBean buildCommonBean(@Nullable Context context) {
            return getTagLog(context);
        }

        public final MddParentLogCommonBean getParentLogBean(@Nullable Context context) {
            return getTagLog(context);
        }

        /**
         * reportClick, logRecommendClick and logItemClick all forward to the shared instance's
         * recordClick.
         */
        public final void reportClick(@Nullable Context context, String category, int seq) {
            INSTANCE.recordClick(context, category, seq);
        }

        public final void logRecommendClick(@Nullable Context context, String category, int seq) {
            INSTANCE.recordClick(context, category, seq);
        }

        public final void logItemClick(@Nullable Context context, String category, int seq) {
            INSTANCE.recordClick(context, category, seq);
        }
    }
}
