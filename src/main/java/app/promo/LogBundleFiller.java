/*
 * Fills a bundle one key at a time. A caller gets a bundle from newBundle and then calls whichever
 * putters it needs, in any order. Each putter writes one fixed key, named as its method without
 * the put prefix and with a lowercase first letter. A field whose putter is never called is absent
 * from the bundle, not present as "".
 */
package app.promo;

import com.cmic.tyrz_android_common.utils.ConcurrentBundle;

/**
 * Static helpers that write the fields of an SDK log record (sent by RzLogSender) into a
 * ConcurrentBundle, as AdEventParams does for events. Every value is stored as a string; null
 * becomes "" so the key is always present.
 */
public class LogBundleFiller {

    /**
     * Returns a new, empty bundle on each call. The helpers keep no bundle of their own, so the
     * whole record lives in the one the caller holds.
     */
    public static ConcurrentBundle newBundle() {
        return new ConcurrentBundle();
    }

    public static void putTraceId(ConcurrentBundle bundle, String value) {
        bundle.putString("traceId", value == null ? "" : value);
    }

    public static void putEventName(ConcurrentBundle bundle, String value) {
        bundle.putString("eventName", value == null ? "" : value);
    }

    /**
     * The timestamp key and the time key written by putTime are separate keys. Both are stored
     * exactly as given, so the caller picks the format.
     */
    public static void putTimestamp(ConcurrentBundle bundle, String value) {
        bundle.putString("timestamp", value == null ? "" : value);
    }

    public static void putSdkVersion(ConcurrentBundle bundle, String value) {
        bundle.putString("sdkVersion", value == null ? "" : value);
    }

    public static void putRzzzId(ConcurrentBundle bundle, String value) {
        bundle.putString("rzzzId", value == null ? "" : value);
    }

    public static void putToken(ConcurrentBundle bundle, String value) {
        bundle.putString("token", value == null ? "" : value);
    }

    /**
     * startTime and endTime are not checked against each other, so an end before the start is
     * stored unchanged.
     */
    public static void putStartTime(ConcurrentBundle bundle, String value) {
        bundle.putString("startTime", value == null ? "" : value);
    }

    public static void putEndTime(ConcurrentBundle bundle, String value) {
        bundle.putString("endTime", value == null ? "" : value);
    }

    public static void putResultCode(ConcurrentBundle bundle, String value) {
        bundle.putString("resultCode", value == null ? "" : value);
    }

    /**
     * A null message and an empty one both end up as "", so the record cannot tell them apart.
     */
    public static void putExceptionMsg(ConcurrentBundle bundle, String value) {
        bundle.putString("exceptionMsg", value == null ? "" : value);
    }

    public static void putActId(ConcurrentBundle bundle, String value) {
        bundle.putString("actId", value == null ? "" : value);
    }

    public static void putContactId(ConcurrentBundle bundle, String value) {
        bundle.putString("contactId", value == null ? "" : value);
    }

    public static void putEventReachState(ConcurrentBundle bundle, String value) {
        bundle.putString("eventReachState", value == null ? "" : value);
    }

    public static void putWindowLoadState(ConcurrentBundle bundle, String value) {
        bundle.putString("windowLoadState", value == null ? "" : value);
    }

    /**
     * The flag arrives as a string, so the caller must already have turned any boolean into text;
     * no conversion happens here.
     */
    public static void putHasContent(ConcurrentBundle bundle, String value) {
        bundle.putString("hasContent", value == null ? "" : value);
    }

    public static void putTime(ConcurrentBundle bundle, String value) {
        bundle.putString("time", value == null ? "" : value);
    }

    public static void putGoUrl(ConcurrentBundle bundle, String value) {
        bundle.putString("goUrl", value == null ? "" : value);
    }
}
