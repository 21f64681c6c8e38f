/*
 * Sends ad lifecycle events to LogManager, each under a fixed tag. The events cover request, load,
 * play, show, click, close and skip, plus failures and splash outcomes. Most report methods
 * flatten their arguments into one record with a LogFormatter.joinObjectsN helper and pick a page
 * or entrance string, or an empty record, for the next slot. They pass both to sendEvent along
 * with the group parameters that AdSensorGroupManager builds from a SensorsData model. The
 * Default, WithFlag and WithoutTag overloads only fill the trailing arguments with fixed values
 * and forward to the full method. Play URL errors and splash reports bypass sendEvent, call
 * LogManager.logEventWithExtra directly and pass null group data.
 */
package com.veldato.maiduidui.log;

import android.text.TextUtils;

import ad.shortvideo.pendant.MediaInfo2;

import com.veldato.maiduidui.log.LogManager;

import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.SensorsData;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AdTrackingLogger {
    public static Map<String, List<MediaInfo2>> eventMap = new TreeMap<>();
    public static final String DRAMA_DETAIL_PAGE = "drama_detail_page";
    public static final String TASK_PAGE = "task_page";

    public static final String WELCOME_PAGE = "welcome_page";
    public static final int DEFAULT_TYPE = 2;

    /**
     * Picks the LogManager call by whether group data exists. Null sends a plain logEvent;
     * otherwise the builder is turned into text with String.valueOf and sent as an extra argument
     * to logEventWithGroups. Callers pass the joined field record third and the entrance or page
     * string, or the empty record, fourth, whatever the parameter names say.
     */
    public static void sendEvent(String type, String tag, String minJson, String extJson, LogFormatter.LogJsonBuilder sensorsGroupData) {
        if (sensorsGroupData == null) {
            LogManager.logEvent(MddApplication.getApp(), type, tag, minJson, extJson);
        } else {
            LogManager.logEventWithGroups(MddApplication.getApp(), type, tag, minJson, extJson, String.valueOf(sensorsGroupData));
        }
    }

    public static void logDotNoop(String eventName, String requestId, String adId, String sourceId, long costTime, String message, int adSourceId, String extra) {
    }

    public static void reportAdNotDisplayed(String adIdentify, int adStyle, String sourceId, String sourceType, String pageName, int adType, String adId,
                                            int adSourceId, String fromPageEntrance, SensorsData sensorsGroupModel, String reqId) {
        // The seven values are joined in argument order: style, source id, source type, page, ad
        // type, ad id, ad source id. A null or empty fromPageEntrance is replaced by
        // LogFormatter.emptyLogRecord() for the next slot, the same rule most reports below
        // follow.
        sendEvent(
                adIdentify,
                "ad_not_displayed",
                LogFormatter.joinObjects7(adStyle, sourceId, sourceType, pageName, adType, adId, adSourceId),
                TextUtils.isEmpty(fromPageEntrance) ? LogFormatter.emptyLogRecord() : fromPageEntrance,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupModel));
        logDotNoop("ad_not_displayed", reqId, sourceType, pageName, 0L, "\u4e0d\u652f\u6301\u8be5\u5e7f\u544a\u5e73\u53f0", adSourceId, adId);
    }

    /**
     * Unlike reportAdNotDisplayed, sourceId comes before adStyle in the joined record, and
     * errorMsg is the seventh field.
     */
    public static void reportPlayUrlError(String adIdentify, String sourceId, int adStyle, String sourceType, String pageName, int adType, String adId, String errorMsg) {
        String extJson = LogFormatter.joinObjects7(sourceId, adStyle, sourceType, pageName, adType, adId, errorMsg);
        // Goes straight to logEventWithExtra with an empty record and null as the last argument,
        // so no AdSensorGroupManager parameters are attached to play URL errors.
        LogManager.logEventWithExtra(MddApplication.getApp(), adIdentify, "play_url_error", extJson, LogFormatter.emptyLogRecord(), null);
        logDotNoop("play_url_error", pageName, sourceType, sourceId, -1L, errorMsg, -1, "");
    }

    /**
     * Forwards to reportAdClick with controlType "-1" and an empty controlVersion, so no
     * experimental group name is added. Episode number and id are -1, and a null entrance becomes
     * the empty record.
     */
    public static void reportAdClickDefault(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId,
                                            String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, Number cpm, String bidId, String reqId, String templateId,
                                            int templateAdType, String mcnId, int monetization, SensorsData sensorsGroupModel) {
        reportAdClick(adIdentify, sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, cpm, bidId, reqId, templateId, templateAdType, mcnId, monetization, "-1", "", -1, -1, null, sensorsGroupModel);
    }

    public static void reportAdClick(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId,
                                     String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, Number cpm, String bidId, String reqId, String templateId, int templateAdType, String mcnId, int monetization, String controlType, String controlVersion, int episodeNo, int episodeId, String fromPageEntrance, SensorsData sensorsGroupModel) {
        // The 21 fields keep argument order but leave out controlVersion and fromPageEntrance.
        // controlVersion goes into the group data instead, and the entrance goes into the next
        // slot.
        String extJson = LogFormatter.joinObjects21(sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, cpm, bidId, reqId, templateId, templateAdType, mcnId, monetization, controlType, episodeNo, episodeId);
        String minJson = TextUtils.isEmpty(fromPageEntrance) ? LogFormatter.emptyLogRecord() : fromPageEntrance;
        LogFormatter.LogJsonBuilder sensorsGroupData = AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupModel);
        // A non-empty controlVersion is put under experimental_group_name, and a fresh builder is
        // made when buildReportParams returned null. Example: controlVersion "B" with a null
        // result gives a builder holding only that key, so sendEvent takes the group path instead
        // of the plain logEvent.
        if (!TextUtils.isEmpty(controlVersion)) {
            if (sensorsGroupData == null) {
                sensorsGroupData = LogFormatter.newLogJsonBuilder();
            }
            sensorsGroupData.putText("experimental_group_name", controlVersion);
        }
        sendEvent(adIdentify, "ad_click", extJson, minJson, sensorsGroupData);
        logDotNoop("ad_click", reqId, bidId, isAgainstBid, -1L, "", monetization, mcnId);
    }

    /**
     * Forwards with episode number and id -1, closeType 0, isCustom false and no page. The joined
     * record therefore ends in -1, -1, 0, "1", and the page slot gets the empty record.
     */
    public static void reportAdCloseClickDefault(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId,
                                                 String distributor, String isAgainstBid, int adSourceId, int isTrue, double cpm, String bidId, int templateAdType, String reqId, int styleId,
                                                 String mcnId, int monetization, SensorsData sensorsGroupData) {
        reportAdCloseClick(adIdentify, sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, cpm, bidId, templateAdType, reqId, styleId, mcnId, monetization, -1, -1, 0, false, null, sensorsGroupData);
    }

    /**
     * Keeps the caller's closeType and isCustom. Episode number and id stay -1, and the null page
     * becomes the empty record.
     */
    public static void reportAdCloseClickWithFlag(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId,
                                                  String distributor, String isAgainstBid, int adSourceId, int isTrue, double cpm, String bidId, int templateAdType, String reqId, int styleId,
                                                  String mcnId, int monetization, int closeType, boolean isCustom, SensorsData sensorsGroupModel) {
        reportAdCloseClick(adIdentify, sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, cpm, bidId, templateAdType, reqId, styleId, mcnId, monetization, -1, -1, closeType, isCustom, null, sensorsGroupModel);
    }

    public static void reportAdCloseClick(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId,
                                          String distributor, String isAgainstBid, int adSourceId, int isTrue, double cpm, String bidId, int templateAdType, String reqId, int styleId, String mcnId, int monetization, int episodeNo, int episodeId, int closeType, boolean isCustom, String fromPage, SensorsData sensorsGroupData) {
        // The flag is sent as text: "2" for a custom close and "1" otherwise. It is the last of
        // the 21 joined fields, right after closeType.
        String customFlag = isCustom ? "2" : "1";
        sendEvent(
                adIdentify,
                "ad_close_click",
                LogFormatter.joinObjects21(sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, cpm, bidId, templateAdType, reqId, styleId, mcnId, monetization, episodeNo, episodeId, closeType, customFlag),
                TextUtils.isEmpty(fromPage) ? LogFormatter.emptyLogRecord() : fromPage,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupData));
    }

    /**
     * Forwards every value by position with a null mcnId, so the slot after the record gets the
     * empty record.
     */
    public static void reportAdSdkGetWithoutTag(String adSign, String adId, String requestId, String advertId, int titleCnt, String description, int credibility, String site, long redbusSign, String channel, String isTrue, int style, SensorsData sensorsGroupData) {
        reportAdSdkGet(adSign, adId, requestId, advertId, titleCnt, description, credibility, site, redbusSign, channel, isTrue, style, null, sensorsGroupData);
    }

    /**
     * The eleven values after eventName are joined strictly in argument order, so callers must
     * pass them by position; mcnId, or the empty record, fills the next slot.
     */
    public static void reportAdSdkGet(String eventName, String sourceId, String sourceType, String adStyle, int pageName, String adType, int adId, String media, long distributor, String isAgainstBid, String adSourceId, int isTrue, String mcnId, SensorsData sensorsGroupData) {
        sendEvent(
                eventName,
                "ad_sdk_get",
                LogFormatter.joinObjects11(sourceId, sourceType, adStyle, pageName, adType, adId, media, distributor, isAgainstBid, adSourceId, isTrue),
                TextUtils.isEmpty(mcnId) ? LogFormatter.emptyLogRecord() : mcnId,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupData));
        logDotNoop("ad_sdk_get", isAgainstBid, media, adStyle, distributor, "", isTrue, adSourceId);
    }

    /**
     * Forwards with a null fromPage, so the page slot gets the empty record.
     */
    public static void reportAdLoadErrorDefault(String eventName, String sourceId, String sourceType, String adStyle, int pageName, long loadTime, String adType, int adId, String channel, String errorMsg, String productId, String productPrice, int error, SensorsData sensorsGroupModel) {
        reportAdLoadError(eventName, sourceId, sourceType, adStyle, pageName, loadTime, adType, adId, channel, errorMsg, productId, productPrice, error, null, sensorsGroupModel);
    }

    public static void reportAdLoadError(String eventName, String sourceId, String sourceType, String adStyle, int pageName, long loadTime, String adType, int adId, String channel, String errorMsg, String productId, String productPrice, int error, String fromPage, SensorsData sensorsGroupData) {
        // Twelve fields in argument order, including loadTime and the numeric error code; fromPage
        // or the empty record fills the next slot.
        sendEvent(eventName,
                "ad_load_err",
                LogFormatter.joinObjects12(sourceId, sourceType, adStyle, pageName, loadTime, adType, adId, channel, errorMsg, productId, productPrice, error),
                TextUtils.isEmpty(fromPage) ? LogFormatter.emptyLogRecord() : fromPage,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupData));
        logDotNoop("ad_load_err", productId, channel, adStyle, loadTime, errorMsg, error, productPrice);
    }

    /**
     * Forwards with a null extField, so that slot gets the empty record.
     */
    public static void reportAdLoadTimeDefault(String eventName, String pageName, String adId, String isAgainstBid, int sourceType, long loadTime, String adStyle, int adType, String distributor, String productId, String productPrice, int error, SensorsData sensorsGroupModel) {
        reportAdLoadTime(eventName, pageName, adId, isAgainstBid, sourceType, loadTime, adStyle, adType, distributor, productId, productPrice, error, null, sensorsGroupModel);
    }

    public static void reportAdLoadTime(String eventName, String pageName, String adId, String isAgainstBid, int sourceType, long loadTime, String adStyle, int adType, String distributor, String productId, String productPrice, int error, String extField, SensorsData sensorsGroupModel) {
        // Eleven fields in argument order, with extField or the empty record in the next slot. No
        // logDotNoop call follows this report.
        sendEvent(
                eventName,
                "ad_load_time",
                LogFormatter.joinObjects11(pageName, adId, isAgainstBid, sourceType, loadTime, adStyle, adType, distributor, productId, productPrice, error),
                TextUtils.isEmpty(extField) ? LogFormatter.emptyLogRecord() : extField,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupModel));
    }

    /**
     * Forwards with episode number and id -1 and a null entrance, which becomes the empty record.
     */
    public static void reportAdPlayDefault(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId, String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, Number cpm, int templateStyle, String bidId, String reqId, String templateId, int templateAdType, String mcnId, int monetization, SensorsData sensorsGroupModel) {
        reportAdPlay(adIdentify, sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, cpm, templateStyle, bidId, reqId, templateId, templateAdType, mcnId, monetization, -1, -1, null, sensorsGroupModel);
    }

    public static void reportAdPlay(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId, String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, Number cpm, int templateStyle, String bidId, String reqId, String templateId, int templateAdType, String mcnId, int monetization, int episodeNo, int episodeId, String fromEntrance, SensorsData sensorsGroupData) {
        // The 21 fields follow argument order, with templateStyle after cpm. There is no
        // controlVersion handling, so group data comes only from AdSensorGroupManager.
        sendEvent(
                adIdentify,
                "ad_play",
                LogFormatter.joinObjects21(sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, cpm, templateStyle, bidId, reqId, templateId, templateAdType, mcnId, monetization, episodeNo, episodeId),
                TextUtils.isEmpty(fromEntrance) ? LogFormatter.emptyLogRecord() : fromEntrance,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupData));
    }

    /**
     * Forwards with a null categoryName, so that slot gets the empty record.
     */
    public static void reportAdSdkSendDefault(String eventName, String identify, String adName, int showType, String pageName, int adType, String id, String mcnId, String distributor, int isTrue, SensorsData sensorsGroupData) {
        reportAdSdkSend(eventName, identify, adName, showType, pageName, adType, id, mcnId, distributor, isTrue, null, sensorsGroupData);
    }

    public static void reportAdSdkSend(String eventName, String identify, String adName, int showType, String pageName, int adType, String id, String mcnId, String distributor, int isTrue, String categoryName, SensorsData sensorsGroupData) {
        // Nine fields in argument order; categoryName or the empty record fills the next slot.
        sendEvent(
                eventName,
                "ad_sdk_send",
                LogFormatter.joinObjects9(identify, adName, showType, pageName, adType, id, mcnId, distributor, isTrue),
                TextUtils.isEmpty(categoryName) ? LogFormatter.emptyLogRecord() : categoryName,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupData));
        logDotNoop("ad_sdk_send", mcnId, id, adName, -1L, "", isTrue, distributor);
    }

    /**
     * Forwards with controlType "-1", an empty controlVersion, episode number and id -1 and a null
     * entrance. canviewMonitor and clickCount are passed through unchanged.
     */
    public static void reportAdShowDefault(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId, String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, String bidId, int templateStyle, String reqId, String templateId, int templateAdType, String mcnId, int monetization, SensorsData sensorsGroupData, String canviewMonitor, int clickCount) {
        reportAdShow(adIdentify, sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, bidId, templateStyle, reqId, templateId, templateAdType, mcnId, monetization, "-1", "", -1, -1, null, sensorsGroupData, canviewMonitor, clickCount);
    }

    /**
     * The show report without a viewability monitor or click count: those are sent empty and 0.
     */
    public static void reportAdShowDefault(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId, String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, String bidId, int templateStyle, String reqId, String templateId, int templateAdType, String mcnId, int monetization, SensorsData sensorsGroupData) {
        reportAdShowDefault(adIdentify, sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, bidId, templateStyle, reqId, templateId, templateAdType, mcnId, monetization, sensorsGroupData, null, 0);
    }

    public static void reportAdShow(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId, String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, String bidId, int templateStyle, String reqId, String templateId, int templateAdType, String mcnId, int monetization, String controlType, String controlVersion, int episodeNo, int episodeId, String fromPageEntrance, SensorsData sensorsGroupModel, String canviewMonitor, int clickCount) {
        // Uses the same order as the reportAdClick record but without cpm, with templateStyle
        // placed between bidId and reqId. canviewMonitor and clickCount are appended, giving 23
        // fields.
        String extJson = LogFormatter.joinObjects23(sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, bidId, templateStyle, reqId, templateId, templateAdType, mcnId, monetization, controlType, episodeNo, episodeId, canviewMonitor, clickCount);
        String minJson = TextUtils.isEmpty(fromPageEntrance) ? LogFormatter.emptyLogRecord() : fromPageEntrance;
        LogFormatter.LogJsonBuilder sensorsGroupData = AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupModel);
        // Same experimental group rule as reportAdClick: a non-empty controlVersion goes under
        // experimental_group_name, in a new builder if buildReportParams returned null.
        if (!TextUtils.isEmpty(controlVersion)) {
            if (sensorsGroupData == null) {
                sensorsGroupData = LogFormatter.newLogJsonBuilder();
            }
            sensorsGroupData.putText("experimental_group_name", controlVersion);
        }
        sendEvent(adIdentify,
                "ad_show",
                extJson,
                minJson,
                sensorsGroupData);
        logDotNoop("ad_show", reqId, bidId, isAgainstBid, -1L, "", monetization, mcnId);
    }

    public static void reportAdSkipClick(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId, String distributor, String isAgainstBid, int adSourceId, int isTrue, double cpm, String bidId, int templateAdType, String reqId, int styleId, String mcnId, int monetization, int episodeNo, int episodeId, String fromPageEntrance, SensorsData sensorsGroupModel) {
        // 19 fields that match the close-click record up to episodeId, without closeType or the
        // custom flag. No logDotNoop call follows.
        sendEvent(adIdentify,
                "ad_skip_click",
                LogFormatter.joinObjects19(sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, cpm, bidId, templateAdType, reqId, styleId, mcnId, monetization, episodeNo, episodeId),
                TextUtils.isEmpty(fromPageEntrance) ? LogFormatter.emptyLogRecord() : fromPageEntrance,
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupModel));
    }

    public static void reportMddAdClick(String adIdentify, String sourceId, String sourceType, int adStyle, String pageName, int adType, String adId,
                                        String distributor, String isAgainstBid, int adSourceId, int isTrue, int showType, Number cpm, String bidId, String reqId,
                                        String templateId, int templateAdType, String mcnId, int monetization, SensorsData sensorsGroupModel) {
        // 18 fields: the click record without the control and episode fields. The next slot always
        // gets the empty record, and no controlVersion is read.
        sendEvent(
                adIdentify,
                "mdd_ad_click",
                LogFormatter.joinObjects18(sourceId, sourceType, adStyle, pageName, adType, adId, distributor, isAgainstBid, adSourceId, isTrue, showType, cpm, bidId, reqId,
                        templateId, templateAdType, mcnId, monetization),
                LogFormatter.emptyLogRecord(),
                AdSensorGroupManager.INSTANCE.buildReportParams(sensorsGroupModel));
        logDotNoop("mdd_ad_click", reqId, bidId, isAgainstBid, -1L, "", monetization, mcnId);
    }

    public static void reportSplashNoRequest(String videoId, String vodId, String eventt) {
        // Sends with type "-1", the three ids joined in order, "-1" in the next slot and null
        // group data.
        LogManager.logEventWithExtra(MddApplication.getApp(), "-1", "ad_splash_no_request",
                LogFormatter.joinObjects3(videoId, vodId, eventt),
                "-1",
                null);
    }

    public static void reportSplashRequestNoShow(String videoId, String vodId, String eventt) {
        // Shares the ad_splash_request_no_show tag with reportSplashRequestNoShowDetail. The two
        // differ by type "-1" versus the caller's event name, and by which fields are joined.
        LogManager.logEventWithExtra(MddApplication.getApp(), "-1", "ad_splash_request_no_show",
                LogFormatter.joinObjects3(videoId, vodId, eventt),
                "-1",
                null);
    }

    public static void reportSplashRequestNoShowDetail(String eventName, String pageName, String adId, String adSource, String mcnId, int adType, String fromPage) {
        // Joins five fields; fromPage or the empty record fills the next slot, and no group data
        // is sent.
        LogManager.logEventWithExtra(MddApplication.getApp(), eventName, "ad_splash_request_no_show",
                LogFormatter.joinObjects5(pageName, adId, adSource, mcnId, adType),
                TextUtils.isEmpty(fromPage) ? LogFormatter.emptyLogRecord() : fromPage,
                null);
    }
}
