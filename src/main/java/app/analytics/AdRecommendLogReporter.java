/*
 * Sends analytics events for the ad-recommend settings page. Each public report method fixes the
 * page id and an event name, then passes them to reportSettingEvent, which forwards everything to
 * LogManager.logEvent.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

public class AdRecommendLogReporter {

    public static final String adRecommendSettingPage = "ad_recommend_setting_page";

    public static void reportAdRecommendShow() {
        // The show event has no status of its own, so "-1" fills the value slot.
        reportSettingEvent(adRecommendSettingPage, "ad_recommend_setting_page_show", "-1", LogFormatter.emptyLogRecord());
    }

    public static void reportAdRecommendStatus(String status) {
        reportSettingEvent(adRecommendSettingPage, "ad_recommend_setting_status", status, LogFormatter.emptyLogRecord());
    }

    public static void reportContentRecommendStatus(String status) {
        reportSettingEvent(adRecommendSettingPage, "content_recommend_setting_status", status, LogFormatter.emptyLogRecord());
    }

    /**
     * Uses the application context from MddApplication, so callers do not need a screen context.
     * Every caller in this class passes an empty record as paramsExt.
     */
    public static void reportSettingEvent(String page, String eventName, String paramValue, String paramsExt) {
        LogManager.logEvent(
                MddApplication.getApp(),
                page,
                eventName,
                paramValue,
                paramsExt
        );
    }

    public static void reportShakeAdSetting(String s) {
        reportSettingEvent(adRecommendSettingPage, "shake_ad_setting", s, LogFormatter.emptyLogRecord());
    }
}
