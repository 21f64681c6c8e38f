/*
 * Reports analytics actions for the ad recommendation settings page. Each of the three log methods
 * fixes the page id and an event id, pairs a value string with an empty extra record from
 * LogFormatter, and passes all four to report, which adds them as a default action log against the
 * application context.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

/* 广告推荐页面属性分析 */
public class AdRecommendLogger {

    public static final String AD_RECOMMEND_PAGE = "ad_recommend_setting_page";

    public static void report(String pageId, String eventId, String value, String extra) {
        LogManager.addDefaultActionLog(MddApplication.getApp(), pageId, eventId, value, extra);
    }

    public static void logAdRecommendShow() {
        // The show event has no status of its own, so its value is fixed at "-1". The two status
        // methods pass the caller's value instead.
        String param1 = "-1";
        String param2 = LogFormatter.emptyLogRecord();
        report(
                AD_RECOMMEND_PAGE,
                "ad_recommend_setting_page_show",
                param1,
                param2
        );
    }

    public static void logAdRecommendStatus(String param1) {
        String param2 = LogFormatter.emptyLogRecord();
        report(
                AD_RECOMMEND_PAGE,
                "ad_recommend_setting_status",
                param1,
                param2
        );
    }

    public static void logContentRecommendStatus(String param1) {
        String param2 = LogFormatter.emptyLogRecord();
        report(
                AD_RECOMMEND_PAGE,
                "content_recommend_setting_status",
                param1,
                param2
        );
    }
}
