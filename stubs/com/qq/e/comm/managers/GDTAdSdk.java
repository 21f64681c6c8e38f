// Stand-in for the GDT ad SDK's entry point (com.qq.e, not served by any registry): the SDK is not
// running, so it has no buyer id or SDK info for bidding (empty strings).
package com.qq.e.comm.managers;

import android.app.Activity;

import java.util.Map;

public final class GDTAdSdk {
    private static final AdManager MANAGER = new AdManager();

    private GDTAdSdk() {
    }

    public static AdManager getGDTAdManger() {
        return MANAGER;
    }

    /** The SDK's ad test tool is not rebuilt: nothing opens. */
    public static void startTestTool(Activity activity) {
    }

    public static class AdManager {
        public String getBuyerId(Map<String, Object> extra) {
            return "";
        }

        public String getSDKInfo(String posId) {
            return "";
        }
    }
}
