// Stand-in for the event upload of the China Mobile promo-push SDK (no registry serves it). The
// SDK's event server cannot be had, so each event is written to the log instead of being sent.
package app.promo;

import android.content.Context;

import com.cmic.tyrz_android_common.utils.ConcurrentBundle;
import com.cmic.tyrz_android_common.utils.RzLogUtils;

public final class EventReporter {
    private static final String TAG = "EventReporter";

    private EventReporter() {
    }

    public static void report(Context context, String appId, String token, ConcurrentBundle bundle) {
        RzLogUtils.d(TAG, "event of " + appId + ": " + bundle);
    }

    public static void reportInit(Context context, String appId, String token, String rzzzId) {
        RzLogUtils.d(TAG, "init event of " + appId + ", session " + rzzzId);
    }

    public static void reportEvent(Context context, String appId, String tid, String eventName, String data,
                                   String rzzzId, String sendTime) {
        RzLogUtils.d(TAG, "event " + eventName + " of " + appId + " at " + sendTime + ": " + data);
    }
}
