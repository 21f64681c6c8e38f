// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). The SDK's log server cannot be had, so a log record is written to the log
// instead of being sent.
package com.cmic.tyrz_android_common.utils;

import android.content.Context;

public final class RzLogSender {
    private RzLogSender() {
    }

    public static void sendLog(Context context, String appId, ConcurrentBundle bundle) {
        RzLogUtils.d("RzLogSender", "log of " + appId + ": " + bundle);
    }
}
