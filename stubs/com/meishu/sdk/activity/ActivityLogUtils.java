// Stand-in for the meishu ad SDK's log-text helper (com.meishu.sdk, not served by any registry).
package com.meishu.sdk.activity;

public final class ActivityLogUtils {
    private ActivityLogUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
