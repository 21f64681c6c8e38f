package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

public class HttpsTrustTracker {
    public static final String CATEGORY = "https_trust_category";
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    public static void trackError(int type, String code) {
        String params = LogFormatter.joinObjects2(type, code);
        LogManager.addActionLog7(MddApplication.getApp(), CATEGORY, "https_trust_error", params, "-1", null);
    }

    public static void trackLoadTime(long codeFetchTime, long tokenFetchTime, long processingTime) {
        String params = LogFormatter.joinObjects3(codeFetchTime, tokenFetchTime, processingTime);
        LogManager.addDefaultActionLog(MddApplication.getApp(), CATEGORY, "https_trust_load_time", params, "-1");
    }
}
