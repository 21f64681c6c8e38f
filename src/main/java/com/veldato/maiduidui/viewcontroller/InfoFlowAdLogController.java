/*
 * Turns info-flow ad lifecycle events into tracking reports and keeps the per-request data those
 * reports need. A caller installs an AdConfigProvider and then feeds events to onTopAdEvent. That
 * method resolves the request's InfoFlowAdConfig and runs one or two report methods, sometimes
 * with a state update; it drops any event whose request the provider cannot resolve. The record
 * methods fill five maps keyed by request id, the report methods read those maps back under the
 * config's getSdRequestId2() value, and clearRequest or the bulk clear methods empty them. Every
 * report also carries the shared page, channel, position and source ids and the values from the
 * optional LogInfoProvider.
 */
package com.veldato.maiduidui.viewcontroller;

import ad.shortvideo.pendant.InfoFlowAdConfig;
import app.common.DebugLog2;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.log.AdTrackingLogger;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reports info-flow ad events and keeps per-request state (play start, video flags, durations, third-party ad info).
 */
public final class InfoFlowAdLogController {
    /**
     * Tag string for this class; the debug logging below passes its own literal category string
     * instead of this constant.
     */
    @NotNull
    public static final String TAG = "InfoFlowAdLogController";
    /**
     * Has the same value as the literal 5 passed to every AdTrackingLogger call below. Those calls
     * use the literal, so editing this constant alone changes no report.
     */
    public static final int LOG_SOURCE = 5;
    /**
     * Wall-clock millis when recordPlayTime ran for a request, which onTopAdEvent triggers on
     * IMPRESSED. reportAdPlay subtracts this from the current time to get the play time and treats
     * a missing entry as 0.
     */
    @NotNull
    public final Map<String, Long> playStartTimes = new LinkedHashMap();
    /**
     * Holds true for requests marked by recordVideoAdFlag; no method in this class stores false,
     * so an absent key counts as not a video ad. The show, click, close and play reports use it to
     * pick the duration value, and the play report also uses it to pick the finished flag.
     */
    @NotNull
    public final Map<String, Boolean> videoAdFlags = new LinkedHashMap();
    /**
     * Set to true by recordVideoAdPlayEnd when VIDEO_END arrives; reportAdPlay reads it to mark a
     * video ad as finished. clearRequest and removeVideoAdPlayEnd remove entries, and no bulk
     * clear method in this class covers this map.
     */
    @NotNull
    public final Map<String, Boolean> videoEndFlags = new LinkedHashMap();
    /**
     * Third-party ad info saved by recordThirdAdInfo. A report falls back to it when its event
     * arrives with a null ThirdAdInfo, and takes the firm id, placement id and handle time from
     * it.
     */
    @NotNull
    public final Map<String, ThirdAdInfo> thirdAdInfos = new LinkedHashMap();
    /**
     * Video duration strings as given to recordVideoAdDuration; the reports pass them through
     * unparsed.
     */
    @NotNull
    public final Map<String, String> videoDurations = new LinkedHashMap();
    /**
     * Resolves a request id to its InfoFlowAdConfig. While this is null, onTopAdEvent ignores
     * every event and hasAdConfig returns false, so no record, remove or clear-request call
     * changes any map.
     */
    @Nullable
    public AdConfigProvider adConfigProvider;
    /**
     * Supplies report type, scene type and name. When it is null, getReportType and getReportName
     * use the fallback fields and getSceneType returns -1.
     */
    @Nullable
    public LogInfoProvider logInfoProvider;
    /**
     * Page id passed as the first argument of every report; it stays "-1" until setLogPageId is
     * called.
     */
    @NotNull
    public String logPageId = "-1";
    /**
     * Last of the nine values joined by buildExtraValue.
     */
    @NotNull
    public String sourceId = "-1";
    public boolean enabled;
    /**
     * Report type that getReportType uses only while logInfoProvider is null.
     */
    public int fallbackType = -1;
    /**
     * Second of the nine values joined by buildExtraValue.
     */
    @NotNull
    public String channelId = "-1";
    /**
     * Eighth of the nine values joined by buildExtraValue.
     */
    @NotNull
    public String positionId = "-1";
    /**
     * Report name used when there is no provider or the provider returns null; getReportName turns
     * a null here into "".
     */
    @Nullable
    public String fallbackName = "";
    /**
     * Holds no state or behavior; it only gives the class a static Companion instance.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Rejects null with an exception from Intrinsics before assigning, which keeps sourceId
     * non-null for buildExtraValue.
     */
    public final void setSourceId(@NotNull String sourceId) {
        Intrinsics.checkNotNullParameter(sourceId, "<set-?>");
        this.sourceId = sourceId;
    }

    /**
     * Same null check as setSourceId. The new value applies from the next report built; reports
     * already sent keep the old one.
     */
    public final void setLogPageId(@NotNull String logPageId) {
        Intrinsics.checkNotNullParameter(logPageId, "<set-?>");
        this.logPageId = logPageId;
    }

    /**
     * Swapping providers changes which request ids count as tracked. Entries stored while the old
     * provider was set stay in the maps, and clearRequest and the remove methods skip any id the
     * new provider cannot resolve.
     */
    public final void setAdConfigProvider(@Nullable AdConfigProvider adConfigProvider) {
        this.adConfigProvider = adConfigProvider;
    }

    public final void setLogInfoProvider(@Nullable LogInfoProvider logInfoProvider) {
        this.logInfoProvider = logInfoProvider;
    }

    /**
     * Example: with no provider and setFallbackType(3), reports carry 3. Once a provider is set,
     * its getLogType() wins, whatever fallbackType holds.
     */
    public final int getReportType() {
        LogInfoProvider provider = this.logInfoProvider;
        return provider != null ? provider.getLogType() : this.fallbackType;
    }

    /**
     * Unlike type and name, scene type has no fallback field: it is -1 whenever the provider is
     * null.
     */
    public final int getSceneType() {
        LogInfoProvider provider = this.logInfoProvider;
        if (provider != null) {
            return provider.getSceneType();
        }
        return -1;
    }

    public final String getReportName() {
        String name;
        LogInfoProvider provider = this.logInfoProvider;
        if (provider != null) {
            name = provider.getLogName();
            if (name != null) {
                return name;
            }
        }
        name = this.fallbackName;
        return name == null ? "" : name;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setFallbackType(int fallbackType) {
        this.fallbackType = fallbackType;
    }

    /**
     * Non-null like the other id setters; buildExtraValue reads this each time a report is built.
     */
    public final void setChannelId(@NotNull String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setPositionId(@NotNull String positionId) {
        Intrinsics.checkNotNullParameter(positionId, "<set-?>");
        this.positionId = positionId;
    }

    /**
     * Null is allowed here; getReportName turns it into "".
     */
    public final void setFallbackName(@Nullable String fallbackName) {
        this.fallbackName = fallbackName;
    }

    @NotNull
    public final String getSourceId() {
        return this.sourceId;
    }

    @Nullable
    public final AdConfigProvider getAdConfigProvider() {
        return this.adConfigProvider;
    }

    @Nullable
    public final LogInfoProvider getLogInfoProvider() {
        return this.logInfoProvider;
    }

    @NotNull
    public final String getLogPageId() {
        return this.logPageId;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getFallbackType() {
        return this.fallbackType;
    }

    @NotNull
    public final String getChannelId() {
        return this.channelId;
    }

    @NotNull
    public final String getPositionId() {
        return this.positionId;
    }

    @Nullable
    public final String getFallbackName() {
        return this.fallbackName;
    }

    /**
     * Joins nine values in a fixed order: "-1", channelId, the config's seq, module uuid and
     * module seq, two literal "-1" values, positionId and sourceId. LogFormatter does the joining
     * and any padding, and the non-null check throws if it returns null. Each report calls this
     * afresh, so changed ids show up from the next report on.
     */
    public final String buildExtraValue(InfoFlowAdConfig infoFlowAdConfig) {
        String result = LogFormatter.joinStrings9Padded("-1", this.channelId, infoFlowAdConfig.getSeq(), infoFlowAdConfig.getModuleUuid(), infoFlowAdConfig.getModuleSeq(), "-1", "-1", this.positionId, this.sourceId);
        Intrinsics.checkNotNullExpressionValue(result, "wrapValue(...)");
        return result;
    }

    /**
     * The only gate for tracking: every event and every record, remove and clear-request call
     * looks up the request id here, and a null result means the request is ignored.
     */
    public interface AdConfigProvider {
        @Nullable
        InfoFlowAdConfig findAdConfig(@NotNull String requestId);
    }

    /**
     * Consulted on every report and not cached, so its answers may change from one event to the
     * next.
     */
    public interface LogInfoProvider {
        int getLogType();

        int getSceneType();

        @NotNull
        String getLogName();
    }

    /**
     * Looks up the config once and hands it to the reports; if the provider is missing or returns
     * null for requestId, the method returns without logging. Some events send more than one
     * report: AD_SUCCESS sends an SDK-get report before the load-time report, AD_CLICK and
     * VIDEO_END add a play report, and CLOSE_BTN_CLICK sends the close report and a play report
     * before clearing the request.
     */
    public final void onTopAdEvent(@NotNull TopAdEventType topAdEventType, @NotNull String requestId, @Nullable ThirdAdInfo thirdAdInfo, @Nullable String errorMsg) {
        InfoFlowAdConfig adConfig;
        Intrinsics.checkNotNullParameter(topAdEventType, "type");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        AdConfigProvider adConfigProvider = this.adConfigProvider;
        if (adConfigProvider == null || (adConfig = adConfigProvider.findAdConfig(requestId)) == null) {
            return;
        }
        switch (topAdEventType) {
            case AD_LOAD:
                reportAdLoad(adConfig, topAdEventType, requestId, thirdAdInfo);
                break;
            case AD_FAIL:
                reportAdFail(adConfig, topAdEventType, requestId, thirdAdInfo, errorMsg);
                break;
            case AD_SUCCESS:
                reportLoadSuccessExtra(adConfig, topAdEventType, requestId, thirdAdInfo);
                reportLoadSuccess(adConfig, topAdEventType, requestId, thirdAdInfo);
                break;
            // Play timing starts here; the impression report itself does not read the start time.
            case IMPRESSED:
                recordPlayTime(requestId);
                reportImpression(adConfig, topAdEventType, requestId, thirdAdInfo);
                break;
            // A click also sends a play report. The start time is kept, so any later play report
            // still measures from the same impression.
            case AD_CLICK:
                reportAdClick(adConfig, topAdEventType, requestId, thirdAdInfo);
                reportAdPlay(adConfig, thirdAdInfo);
                break;
            // clearRequest must stay last, because reportAdPlay reads the start time, flags,
            // duration and cached info that clearRequest removes.
            case CLOSE_BTN_CLICK:
                reportCloseButtonClick(adConfig, topAdEventType, requestId, thirdAdInfo);
                reportAdPlay(adConfig, thirdAdInfo);
                clearRequest(requestId);
                break;
            // The end flag is set before reportAdPlay runs, so this play report counts a video ad
            // as finished, provided the config's getSdRequestId2() matches requestId.
            case VIDEO_END:
                recordVideoAdPlayEnd(requestId);
                reportAdPlay(adConfig, thirdAdInfo);
                break;
            case AD_PLAY:
                reportAdPlay(adConfig, thirdAdInfo);
                break;
            // A show failure goes out as the same load-error report as AD_FAIL, with the same
            // errorMsg.
            case SHOW_FAIL:
                reportAdFail(adConfig, topAdEventType, requestId, thirdAdInfo, errorMsg);
                break;
            case AD_BLACK_CLOSE:
                reportBlackClose(adConfig, topAdEventType, requestId, thirdAdInfo, errorMsg);
                break;
            // Goes out as a not-displayed report with a different code from AD_BLACK_CLOSE.
            case AD_MATERIAL_NOT_VALID:
                reportMaterialInvalid(adConfig, thirdAdInfo);
                break;
            // Other event types only write a debug line, which includes this instance's hash code
            // so the output of different controllers can be told apart.
            default:
                DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " 无需打 topOnAdEventNotice " + topAdEventType + " -> " + requestId);
                break;
        }
    }

    /**
     * Three-argument form; errorMsg becomes "" by way of onTopAdEvent$default with mask 8.
     */
    public final void onTopAdEvent(@NotNull TopAdEventType topAdEventType, @NotNull String requestId, @Nullable ThirdAdInfo thirdAdInfo) {
        onTopAdEvent$default(this, topAdEventType, requestId, thirdAdInfo, null, 8, null);
    }

    /**
     * Mask bit 8 marks errorMsg as omitted and replaces it with ""; other bits and the marker
     * argument are ignored. Example: mask 8 with errorMsg null forwards "", while mask 0 forwards
     * null as given.
     */
    public static void onTopAdEvent$default(InfoFlowAdLogController controller, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo, String errorMsg, int mask, Object marker) {
        if ((mask & 8) != 0) {
            errorMsg = "";
        }
        controller.onTopAdEvent(topAdEventType, requestId, thirdAdInfo, errorMsg);
    }

    /**
     * Load-time report for AD_SUCCESS. Firm id, placement id and handle time come from the event's
     * ThirdAdInfo, or from the cache when that is null. A missing info or AdFirmInfo gives "-1"
     * ids and a handle time of 0. requestLogId comes only from the event's own ThirdAdInfo, never
     * from the cache.
     */
    public final void reportLoadSuccess(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        ThirdAdInfo cachedInfo;
        // The cache is keyed by requestId in recordThirdAdInfo but read here with the config's
        // getSdRequestId2(), so the fallback finds an entry only when the two values match; every
        // report below reads its maps the same way.
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String mddDotAdFinalFirmId;
        long methodHandleTime;
        String adPlacementId;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
            // Passed to the logger as raw millis; the click and close reports divide the same
            // value by 1000 first.
            methodHandleTime = cachedInfo.getMethodHandleTime();
        } else {
            adPlacementId = "-1";
            methodHandleTime = 0L;
            mddDotAdFinalFirmId = "-1";
        }
        String logPageId = this.logPageId;
        String reportName = getReportName();
        int reportType = getReportType();
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdLoadTime(logPageId, "-1", requestLogId2, mddDotAdFinalFirmId, 5, methodHandleTime, reportName, reportType, adPlacementId, sensorsData2Id, requestLogId, infoFlowAdConfig.getAdScene(), buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData());
    }

    /**
     * Gathers the same fields as reportLoadSuccess but sends an SDK-get report, with the handle
     * time placed after the placement id. For AD_SUCCESS, onTopAdEvent calls this before
     * reportLoadSuccess.
     */
    public final void reportLoadSuccessExtra(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String mddDotAdFinalFirmId;
        String adPlacementId;
        long methodHandleTime;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
            methodHandleTime = cachedInfo.getMethodHandleTime();
        } else {
            adPlacementId = "-1";
            methodHandleTime = 0L;
            mddDotAdFinalFirmId = "-1";
        }
        String logPageId = this.logPageId;
        String reportName = getReportName();
        int reportType = getReportType();
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdSdkGet(logPageId, "-1", requestLogId2, mddDotAdFinalFirmId, 5, reportName, reportType, adPlacementId, methodHandleTime, sensorsData2Id, requestLogId, infoFlowAdConfig.getAdScene(), buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData());
    }

    /**
     * SDK-send report for AD_LOAD, which carries no handle time. The request log id goes to the
     * logger as is, null included, with no "-1" default.
     */
    public final void reportAdLoad(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String mddDotAdFinalFirmId;
        String adPlacementId;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
        } else {
            mddDotAdFinalFirmId = "-1";
            adPlacementId = "-1";
        }
        AdTrackingLogger.reportAdSdkSend(this.logPageId, requestLogId2, mddDotAdFinalFirmId, 5, getReportName(), getReportType(), adPlacementId, sensorsData2Id, thirdAdInfo != null ? thirdAdInfo.getRequestLogId() : null, infoFlowAdConfig.getAdScene(), buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData());
    }

    /**
     * Mask bit 16 marks errorMsg as omitted and substitutes ""; otherwise the given value, null
     * included, is forwarded.
     */
    public static void reportAdFail$default(InfoFlowAdLogController controller, InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo, String errorMsg, int mask, Object marker) {
        if ((mask & 16) != 0) {
            errorMsg = "";
        }
        controller.reportAdFail(infoFlowAdConfig, topAdEventType, requestId, thirdAdInfo, errorMsg);
    }

    /**
     * Not-displayed report for AD_MATERIAL_NOT_VALID, passed code 2 where AD_BLACK_CLOSE passes 0.
     * It carries the firm and placement ids, the request log id and the config's scene, extra
     * value, sensors data and getToponAdPosId(), without the report name or type.
     */
    public final void reportMaterialInvalid(InfoFlowAdConfig infoFlowAdConfig, ThirdAdInfo thirdAdInfo) {
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String adPlacementId;
        String mddDotAdFinalFirmId;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
        } else {
            adPlacementId = "-1";
            mddDotAdFinalFirmId = "-1";
        }
        String logPageId = this.logPageId;
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdNotDisplayed(logPageId, 2, "-1", adPlacementId, mddDotAdFinalFirmId, 5, requestLogId, infoFlowAdConfig.getAdScene(), buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData(), sensorsData2Id);
    }

    /**
     * Show report for IMPRESSED. The duration is "0" when the request has no true video flag, the
     * stored string for a video ad, or "-1" for a video ad whose duration was never recorded.
     * Login and VIP state are read at call time as 1 or 0, and a missing eCPM becomes "".
     */
    public final void reportImpression(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String adPlacementId;
        String mddDotAdFinalFirmId;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
        } else {
            mddDotAdFinalFirmId = "-1";
            adPlacementId = "-1";
        }
        int loggedIn = UserSession.isLoggedIn() ? 1 : 0;
        int vodVip = UserSession.isVodVip() ? 1 : 0;
        Boolean isVideoAd = this.videoAdFlags.get(infoFlowAdConfig.getSdRequestId2());
        String videoDuration;
        // An absent flag counts the same as false: not a video ad.
        if (isVideoAd != null ? !isVideoAd.booleanValue() : true) {
            videoDuration = "0";
        } else {
            videoDuration = this.videoDurations.get(infoFlowAdConfig.getSdRequestId2());
            if (videoDuration == null) {
                videoDuration = "-1";
            }
        }
        String logPageId = this.logPageId;
        String reportName = getReportName();
        int reportType = getReportType();
        int sceneType = getSceneType();
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        int adScene = infoFlowAdConfig.getAdScene();
        String extraExtValue = buildExtraValue(infoFlowAdConfig);
        SensorsData sensorsData2 = infoFlowAdConfig.getSensorsData();
        String ecpm;
        if (thirdAdInfo != null) {
            ecpm = thirdAdInfo.getECPM();
        } else {
            ecpm = null;
        }
        AdTrackingLogger.reportAdShow(logPageId, "-1", reportName, reportType, videoDuration, sceneType, "-1", requestLogId2, mddDotAdFinalFirmId, 5, 1, vodVip, adPlacementId, loggedIn, sensorsData2Id, "-1", 0, requestLogId, adScene, "-1", "", -1, -1, extraExtValue, sensorsData2, ecpm == null ? "" : ecpm, 0);
    }

    /**
     * Click report. The handle time is turned from millis into seconds, so 2500 becomes 2.5, and
     * it is 0.0 when no ThirdAdInfo is available. The duration follows the same "0", stored or
     * "-1" rule as reportImpression. VIP state is sent, but login state is not part of this
     * report.
     */
    public final void reportAdClick(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        Boolean bool = this.videoAdFlags.get(infoFlowAdConfig.getSdRequestId2());
        boolean isVideoAd = bool != null ? bool.booleanValue() : false;
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String mddDotAdFinalFirmId;
        String adPlacementId;
        double methodHandleSeconds;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
            // Dividing by a double keeps the fraction; integer division would turn 2500 into 2.
            methodHandleSeconds = cachedInfo.getMethodHandleTime() / 1000.0d;
        } else {
            mddDotAdFinalFirmId = "-1";
            adPlacementId = "-1";
            methodHandleSeconds = 0.0d;
        }
        int vodVip = UserSession.isVodVip() ? 1 : 0;
        String videoDuration;
        if (!isVideoAd) {
            videoDuration = "0";
        } else {
            videoDuration = this.videoDurations.get(infoFlowAdConfig.getSdRequestId2());
            if (videoDuration == null) {
                videoDuration = "-1";
            }
        }
        String logPageId = this.logPageId;
        String reportName = getReportName();
        int reportType = getReportType();
        int sceneType = getSceneType();
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdClick(logPageId, "-1", reportName, reportType, videoDuration, sceneType, "-1", requestLogId2, mddDotAdFinalFirmId, 5, 1, vodVip, methodHandleSeconds, adPlacementId, sensorsData2Id, "-1", 0, requestLogId, infoFlowAdConfig.getAdScene(), "-1", "", -1, -1, buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData());
    }

    /**
     * Play report sent after a click, a close or a video end, and on AD_PLAY. The play time is the
     * current time minus the stored start, in seconds: a start of 1,000,000 ms and a current time
     * of 1,004,500 ms give 4.5. Nothing is removed here, so repeated play reports for one request
     * all measure from the same start.
     */
    public final void reportAdPlay(InfoFlowAdConfig infoFlowAdConfig, ThirdAdInfo thirdAdInfo) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        int vodVip = UserSession.isVodVip() ? 1 : 0;
        Long startTime = this.playStartTimes.get(infoFlowAdConfig.getSdRequestId2());
        // With no start recorded the start counts as 0, so the play time becomes the whole current
        // epoch time in seconds.
        long startMillis = startTime != null ? startTime.longValue() : 0L;
        long playMillis = System.currentTimeMillis() - startMillis;
        Boolean bool = this.videoAdFlags.get(infoFlowAdConfig.getSdRequestId2());
        boolean isVideoAd;
        if (bool != null) {
            isVideoAd = bool;
        } else {
            isVideoAd = false;
        }
        // 1 when the ad is not a video or its video has played to the end
        int playFinished = !isVideoAd || Intrinsics.areEqual(this.videoEndFlags.get(infoFlowAdConfig.getSdRequestId2()), Boolean.TRUE) ? 1 : 0;
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String adPlacementId;
        String mddDotAdFinalFirmId;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
        } else {
            mddDotAdFinalFirmId = "-1";
            adPlacementId = "-1";
        }
        String videoDuration;
        // Unlike the show, click and close reports, a video ad with no recorded duration sends "0"
        // here rather than "-1".
        if (!isVideoAd || (videoDuration = this.videoDurations.get(infoFlowAdConfig.getSdRequestId2())) == null) {
            videoDuration = "0";
        }
        String logPageId = this.logPageId;
        String reportName = getReportName();
        int reportType = getReportType();
        int sceneType = getSceneType();
        double playSeconds = playMillis / 1000.0d;
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdPlay(logPageId, "-1", reportName, reportType, videoDuration, sceneType, "-1", requestLogId2, mddDotAdFinalFirmId, 5, 1, vodVip, playSeconds, playFinished, adPlacementId, sensorsData2Id, "-1", 0, requestLogId, infoFlowAdConfig.getAdScene(), -1, -1, buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData());
    }

    /**
     * Load-error report for AD_FAIL and SHOW_FAIL. errorMsg is passed through as given, and the
     * handle time is raw millis, as in reportLoadSuccess.
     */
    public final void reportAdFail(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo, String errorMsg) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String mddDotAdFinalFirmId;
        long methodHandleTime;
        String adPlacementId;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
            methodHandleTime = cachedInfo.getMethodHandleTime();
        } else {
            adPlacementId = "-1";
            methodHandleTime = 0L;
            mddDotAdFinalFirmId = "-1";
        }
        String logPageId = this.logPageId;
        String reportName = getReportName();
        int reportType = getReportType();
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdLoadError(logPageId, "-1", requestLogId2, mddDotAdFinalFirmId, 5, methodHandleTime, reportName, reportType, adPlacementId, errorMsg, sensorsData2Id, requestLogId, infoFlowAdConfig.getAdScene(), buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData());
    }

    /**
     * Not-displayed report for AD_BLACK_CLOSE, passed code 0; the firm and placement ids and the
     * request log id are resolved the same way as in reportMaterialInvalid.
     */
    public final void reportBlackClose(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo, String errorMsg) {
        infoFlowAdConfig.getMddPlacementId();
        String sensorsData2Id = infoFlowAdConfig.getToponAdPosId();
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String adPlacementId;
        String mddDotAdFinalFirmId;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
            cachedInfo.getMethodHandleTime();
        } else {
            adPlacementId = "-1";
            mddDotAdFinalFirmId = "-1";
        }
        String logPageId = this.logPageId;
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdNotDisplayed(logPageId, 0, "-1", adPlacementId, mddDotAdFinalFirmId, 5, requestLogId, infoFlowAdConfig.getAdScene(), buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData(), sensorsData2Id);
    }

    /**
     * Mask bit 16 substitutes "" for errorMsg before delegating.
     */
    public static void reportBlackClose$default(InfoFlowAdLogController controller, InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo, String errorMsg, int mask, Object marker) {
        if ((mask & 16) != 0) {
            errorMsg = "";
        }
        controller.reportBlackClose(infoFlowAdConfig, topAdEventType, requestId, thirdAdInfo, errorMsg);
    }

    /**
     * Close-click report. onTopAdEvent runs it before the play report and before clearRequest, so
     * the flags and cached info it reads are still present. The handle time is in seconds as in
     * reportAdClick, and login and VIP state go in as 1 or 0.
     */
    public final void reportCloseButtonClick(InfoFlowAdConfig infoFlowAdConfig, TopAdEventType topAdEventType, String requestId, ThirdAdInfo thirdAdInfo) {
        String requestLogId2 = infoFlowAdConfig.getMddPlacementId();
        Boolean bool = this.videoAdFlags.get(infoFlowAdConfig.getSdRequestId2());
        boolean isVideoAd = bool != null ? bool.booleanValue() : false;
        ThirdAdInfo cachedInfo;
        if (thirdAdInfo == null) {
            cachedInfo = this.thirdAdInfos.get(infoFlowAdConfig.getSdRequestId2());
        } else {
            cachedInfo = thirdAdInfo;
        }
        String mddDotAdFinalFirmId;
        String adPlacementId;
        double methodHandleSeconds;
        if (cachedInfo != null) {
            AdFirmInfo adFirmInfo = cachedInfo.getAdFirmInfo();
            if (adFirmInfo == null || (mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId()) == null) {
                mddDotAdFinalFirmId = "-1";
            }
            AdFirmInfo adFirmInfo2 = cachedInfo.getAdFirmInfo();
            if (adFirmInfo2 == null || (adPlacementId = adFirmInfo2.getAdPlacementId()) == null) {
                adPlacementId = "-1";
            }
            methodHandleSeconds = cachedInfo.getMethodHandleTime() / 1000.0d;
        } else {
            mddDotAdFinalFirmId = "-1";
            adPlacementId = "-1";
            methodHandleSeconds = 0.0d;
        }
        int loggedIn = UserSession.isLoggedIn() ? 1 : 0;
        int vodVip = UserSession.isVodVip() ? 1 : 0;
        String videoDuration;
        if (!isVideoAd) {
            videoDuration = "0";
        } else {
            videoDuration = this.videoDurations.get(infoFlowAdConfig.getSdRequestId2());
            if (videoDuration == null) {
                videoDuration = "-1";
            }
        }
        String logPageId = this.logPageId;
        String reportName = getReportName();
        int reportType = getReportType();
        int sceneType = getSceneType();
        String requestLogId;
        if (thirdAdInfo == null || (requestLogId = thirdAdInfo.getRequestLogId()) == null) {
            requestLogId = "-1";
        }
        AdTrackingLogger.reportAdCloseClick(logPageId, "-1", reportName, reportType, videoDuration, sceneType, "-1", requestLogId2, mddDotAdFinalFirmId, 5, vodVip, methodHandleSeconds, adPlacementId, loggedIn, "-1", 0, requestLogId, infoFlowAdConfig.getAdScene(), -1, -1, 0, false, buildExtraValue(infoFlowAdConfig), infoFlowAdConfig.getSensorsData());
    }

    /**
     * The bulk clears skip the provider check that the per-request removals go through, and they
     * write no debug line.
     */
    public final void clearPlayTimes() {
        this.playStartTimes.clear();
    }

    public final void clearVideoAdFlags() {
        this.videoAdFlags.clear();
    }

    public final void resetVideoAdFlags() {
        this.videoAdFlags.clear();
    }

    public final void clearThirdAdInfos() {
        this.thirdAdInfos.clear();
    }

    public final void clearVideoAdDurations() {
        this.videoDurations.clear();
    }

    /**
     * Overwrites any earlier start for the same request, so a second IMPRESSED restarts the play
     * timer. Ids the provider cannot resolve are ignored.
     */
    public final void recordPlayTime(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " recodePlayTime requestId:" + requestId);
            this.playStartTimes.put(requestId, Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Stores the info only for a resolvable id and a non-null info; a null info leaves any earlier
     * entry in place rather than erasing it. The firm and placement ids are read only for the
     * debug line.
     */
    public final void recordThirdAdInfo(@NotNull String requestId, @Nullable ThirdAdInfo thirdAdInfo) {
        String mddAdFirmId;
        String adFirmId;
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId) && thirdAdInfo != null) {
            int iHashCode = hashCode();
            AdFirmInfo adFirmInfo = thirdAdInfo.getAdFirmInfo();
            String adPlacementId = null;
            if (adFirmInfo != null) {
                mddAdFirmId = adFirmInfo.getMddAdFirmId();
            } else {
                mddAdFirmId = null;
            }
            AdFirmInfo adFirmInfo2 = thirdAdInfo.getAdFirmInfo();
            if (adFirmInfo2 != null) {
                adFirmId = adFirmInfo2.getAdFirmId();
            } else {
                adFirmId = null;
            }
            AdFirmInfo adFirmInfo3 = thirdAdInfo.getAdFirmInfo();
            if (adFirmInfo3 != null) {
                adPlacementId = adFirmInfo3.getAdPlacementId();
            }
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + iHashCode + " recodeThirdAdInfo requestId:" + requestId + " mddAdFirmId:" + mddAdFirmId + " networkFirmId:" + adFirmId + " adSourceId:" + adPlacementId);
            this.thirdAdInfos.put(requestId, thirdAdInfo);
        }
    }

    /**
     * Stored exactly as given; the reports pass the string through without parsing, so its unit
     * and format are whatever the caller supplies.
     */
    public final void recordVideoAdDuration(@NotNull String requestId, @NotNull String duration) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(duration, "duration");
        if (hasAdConfig(requestId)) {
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " recodeVideoAdDuration requestId:" + requestId + " duration:" + duration);
            this.videoDurations.put(requestId, duration);
        }
    }

    /**
     * Only ever stores true; the flag is cleared only by removeVideoAdPlayEnd or clearRequest.
     */
    public final void recordVideoAdPlayEnd(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " recodeVideoAdPlayEndFlag requestId:" + requestId);
            this.videoEndFlags.put(requestId, true);
        }
    }

    /**
     * Marks the request as a video ad. Without this call every report treats it as non-video,
     * which gives a duration of "0" and, in play reports, a finished flag of 1.
     */
    public final void recordVideoAdFlag(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " recodeVideoAdFlag requestId:" + requestId);
            this.videoAdFlags.put(requestId, true);
        }
    }

    /**
     * Removes the request from all five maps. Each remove method checks the provider again, so the
     * config is looked up six times; if the id stops resolving partway through, the maps not yet
     * reached keep their entries.
     */
    public final void clearRequest(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            removePlayTime(requestId);
            removeVideoAdFlag(requestId);
            removeVideoAdDuration(requestId);
            removeVideoAdPlayEnd(requestId);
            removeThirdAdInfo(requestId);
        }
    }

    /**
     * Removing an id that was never stored leaves the map unchanged.
     */
    public final void removePlayTime(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " removePlayTime requestId:" + requestId);
            this.playStartTimes.remove(requestId);
        }
    }

    public final void removeVideoAdFlag(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " removeVideoAdFlag requestId:" + requestId);
            this.videoAdFlags.remove(requestId);
        }
    }

    public final void removeVideoAdPlayEnd(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " removeVideoAdPlayEndFlag requestId:" + requestId);
            this.videoEndFlags.remove(requestId);
        }
    }

    /**
     * Removes before logging, so the debug line shows the duration that was dropped, or null if
     * there was none.
     */
    public final void removeVideoAdDuration(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            String removedDuration = this.videoDurations.remove(requestId);
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " removeVideoAdDuration requestId:" + requestId + " duration:" + removedDuration);
        }
    }

    /**
     * Logs the removed info's ids, each null when nothing was stored or the info had no
     * AdFirmInfo.
     */
    public final void removeThirdAdInfo(@NotNull String requestId) {
        AdFirmInfo adFirmInfo;
        String mddAdFirmId;
        AdFirmInfo adFirmInfo2;
        String adFirmId;
        AdFirmInfo adFirmInfo3;
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        if (hasAdConfig(requestId)) {
            ThirdAdInfo removedInfo = this.thirdAdInfos.remove(requestId);
            int iHashCode = hashCode();
            String adPlacementId = null;
            if (removedInfo != null && (adFirmInfo3 = removedInfo.getAdFirmInfo()) != null) {
                mddAdFirmId = adFirmInfo3.getMddAdFirmId();
            } else {
                mddAdFirmId = null;
            }
            if (removedInfo != null && (adFirmInfo2 = removedInfo.getAdFirmInfo()) != null) {
                adFirmId = adFirmInfo2.getAdFirmId();
            } else {
                adFirmId = null;
            }
            if (removedInfo != null && (adFirmInfo = removedInfo.getAdFirmInfo()) != null) {
                adPlacementId = adFirmInfo.getAdPlacementId();
            }
            DebugLog2.logDetail("信息流广告打点", "AdLogController:" + iHashCode + " removeThirdAdInfo requestId:" + requestId + " mddAdFirmId:" + mddAdFirmId + " networkFirmId:" + adFirmId + " adSourceId:" + adPlacementId);
        }
    }

    // Only requests that belong to a configured info-flow ad are tracked.
    public final boolean hasAdConfig(String requestId) {
        boolean z;
        AdConfigProvider adConfigProvider = this.adConfigProvider;
        // Each call runs a fresh provider lookup and writes a debug line; the result is not
        // cached.
        if ((adConfigProvider != null ? adConfigProvider.findAdConfig(requestId) : null) != null) {
            z = true;
        } else {
            z = false;
        }
        DebugLog2.logDetail("信息流广告打点", "AdLogController:" + hashCode() + " checked:" + z + " requestId:" + requestId);
        return z;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Takes a marker argument it ignores and just runs the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
