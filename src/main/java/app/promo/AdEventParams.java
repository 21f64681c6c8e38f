/*
 * Builds ad event parameter bundles: newBundle creates an empty ConcurrentBundle, and each put
 * method stores one fixed string key in it. Flag setters store "1". Every value setter replaces
 * null with an empty string, so a key written through this class never holds null. Each setter
 * dereferences the bundle, so passing null throws.
 */
package app.promo;

import com.cmic.tyrz_android_common.utils.ConcurrentBundle;

public class AdEventParams {

    public static ConcurrentBundle newBundle() {
        return new ConcurrentBundle();
    }

    public static void putClick(ConcurrentBundle bundle) {
        // Marks the event as a click with the constant "1"; putExit does the same for the exit
        // key.
        bundle.putString("click", "1");
    }

    public static void putActId(ConcurrentBundle bundle, String value) {
        bundle.putString("actId", value == null ? "" : value);
    }

    public static void putExit(ConcurrentBundle bundle) {
        bundle.putString("exit", "1");
    }

    public static void putAdUrl(ConcurrentBundle bundle, String value) {
        bundle.putString("adUrl", value == null ? "" : value);
    }

    public static void putContactId(ConcurrentBundle bundle, String value) {
        bundle.putString("contactId", value == null ? "" : value);
    }

    public static void putContactType(ConcurrentBundle bundle, String value) {
        bundle.putString("contactType", value == null ? "" : value);
    }

    public static void putEventName(ConcurrentBundle bundle, String value) {
        bundle.putString("eventName", value == null ? "" : value);
    }

    public static void putEventReachState(ConcurrentBundle bundle, String value) {
        bundle.putString("eventReachState", value == null ? "" : value);
    }

    public static void putExtField(ConcurrentBundle bundle, String value) {
        bundle.putString("extField", value == null ? "" : value);
    }

    public static void putGoUrl(ConcurrentBundle bundle, String value) {
        // The key is goURL, cased differently from adUrl, so readers must use this exact spelling.
        bundle.putString("goURL", value == null ? "" : value);
    }

    public static void putIsPullExist(ConcurrentBundle bundle, String value) {
        bundle.putString("isPullExist", value == null ? "" : value);
    }

    public static void putIsLoadSuccess(ConcurrentBundle bundle, String value) {
        bundle.putString("isLoadSuccess", value == null ? "" : value);
    }

    public static void putMediaType(ConcurrentBundle bundle, String value) {
        bundle.putString("mediaType", value == null ? "" : value);
    }

    public static void putNotifyText(ConcurrentBundle bundle, String value) {
        bundle.putString("notifyText", value == null ? "" : value);
    }

    public static void putNotifyTitle(ConcurrentBundle bundle, String value) {
        bundle.putString("notifyTitle", value == null ? "" : value);
    }

    public static void putRzzzId(ConcurrentBundle bundle, String value) {
        // Stored under lowercase rzzzid, the same key CachedEvent uses in its JSON.
        bundle.putString("rzzzid", value == null ? "" : value);
    }


}
