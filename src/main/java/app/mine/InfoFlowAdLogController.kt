/*
 * Turns ad lifecycle events into tracking reports for an info-flow ad slot, and keeps per-request
 * state between those events. Callers set adConfigProvider, sessionInfo and the page and tab
 * identifiers, then feed events into onTopOnAdEvent. That method looks up the request's config
 * through the provider and sends each event type to one or more private log methods, which each
 * call one AdTrackingLogger report. Earlier events leave state in five maps that later reports
 * read: impression start time, video flag, play-end flag, third-party request info and video
 * duration. Closing the ad sends a final play report and then drops that request's entries, and
 * the clear methods empty whole maps.
 */
package app.mine

import ad.bean.InfoFlowAdConfig
import ad.model.AdRequestInfo
import app.common.Logger
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.util.UserSession

/**
 * Nothing here is synchronized, so the maps are only consistent if all calls arrive on one thread.
 * Entries stay in the maps until removeAllRecords, a single remove method or a clear method drops
 * them.
 */
@Suppress("SpellCheckingInspection")
class InfoFlowAdLogController() {
    /**
     * When this is null, or it returns null for a request, every record and remove method does
     * nothing and onTopOnAdEvent returns without reporting.
     */
    var adConfigProvider: AdConfigProvider? = null
    /**
     * Level, name and index for reports come from here first; level and name fall back to
     * fallbackLevel and fallbackName when it is null, and index falls back to -1.
     */
    var sessionInfo: AdSessionInfo? = null
    
    // 播放开始时间记录
    private val playStartTimes: MutableMap<String, Long> = mutableMapOf()
    /**
     * True once recordVideoAdFlag has run for a request; it decides whether a duration is reported
     * and whether play completion depends on playEndFlags.
     */
    private val videoAdFlags: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Set by VIDEO_END; logAdPlay reads it to report whether a video ad played to the end.
     */
    private val playEndFlags: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Cached request info, used by every log method when the event itself carries no
     * AdRequestInfo.
     */
    private val thirdAdInfos: MutableMap<String, AdRequestInfo> = mutableMapOf()
    /**
     * Duration text as supplied by the caller; it is stored and reported as-is and never parsed.
     */
    private val videoAdDurations: MutableMap<String, String> = mutableMapOf()
    
    /**
     * Sent as the first argument of every report.
     */
    var sceneId: String = ""
    /**
     * pageUuid, tabUuid and actualTabUuid are read only by wrapAdInfo and travel inside its
     * combined string.
     */
    var pageUuid: String = "-1"
    var tabUuid: String = "-1"
    var actualTabUuid: String = "-1"
    var fallbackLevel: Int = -1
    var fallbackName: String? = ""

    companion object {
        const val TAG = "InfoFlowAdLogController"
        /**
         * Sent as the source type argument of every report.
         */
        const val SOURCE_TYPE = 5
    }

    interface AdConfigProvider {
        fun findAdConfig(requestId: String): InfoFlowAdConfig?
    }

    interface AdSessionInfo {
        val level: Int
        val name: String
        val index: Int
    }

    /**
     * Example: with sessionInfo null and fallbackLevel left at -1, reports carry level -1.
     */
    private val currentLevel: Int get() = sessionInfo?.level ?: fallbackLevel

    private val currentIndex: Int get() = sessionInfo?.index ?: -1

    /**
     * Two fallbacks in turn: sessionInfo null and fallbackName null gives an empty name.
     */
    private val currentName: String get() = sessionInfo?.name ?: fallbackName ?: ""

    /**
     * Sent for AD_SUCCESS right after logAdReady, so one success event yields two reports built
     * from the same lookups.
     */
    private fun logAdSuccess(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        // The event's own info wins; otherwise the cache entry under adConfig.sdRequestId is used.
        // The cache is filled under the requestId passed to recordThirdAdInfo, so it only matches
        // when those two ids are equal.
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        // Raw milliseconds here. The click, skip and play reports instead divide by 1000.0.
        val elapsedTime = thirdInfo?.methodHandleTime ?: 0L
        // Unlike thirdInfo, this comes only from the event's info and never from the cache.
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdLoadTime(
            sceneId,
            "-1",
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            elapsedTime,
            currentName,
            currentLevel,
            adPlacementAlias,
            adSceneAlias,
            nameText,
            adConfig.adScene,
            wrapAdInfo(adConfig),
            adConfig.sensorsData
        )
    }

    private fun logAdReady(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        val elapsedTime = thirdInfo?.methodHandleTime ?: 0L
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdSdkGet(
            sceneId,
            "-1",
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            currentName,
            currentLevel,
            adPlacementAlias,
            elapsedTime,
            adSceneAlias,
            nameText,
            adConfig.adScene,
            wrapAdInfo(adConfig),
            adConfig.sensorsData
        )
    }

    /**
     * Gate for every record and remove method: a request counts as tracked only while the provider
     * still returns a config for it. Each check also writes a log line.
     */
    private fun isRequestTracked(requestId: String): Boolean {
        val adConfig = adConfigProvider?.findAdConfig(requestId)
        val isTracked = adConfig != null
        Logger.log("", "AdLogController:${hashCode()} checked:$isTracked requestId:$requestId")
        return isTracked
    }

    /**
     * A second call for the same request overwrites the earlier duration.
     */
    fun recordVideoAdDuration(requestId: String, duration: String) {
        if (isRequestTracked(requestId)) {
            Logger.log("", "AdLogController:${hashCode()} recodeVideoAdDuration requestId:$requestId duration:$duration")
            videoAdDurations[requestId] = duration
        }
    }

    fun removePlayTime(requestId: String) {
        if (isRequestTracked(requestId)) {
            Logger.log("", "AdLogController:${hashCode()} removePlayTime requestId:$requestId")
            playStartTimes.remove(requestId)
        }
    }

    fun removeVideoAdFlag(requestId: String) {
        if (isRequestTracked(requestId)) {
            Logger.log("", "AdLogController:${hashCode()} removeVideoAdFlag requestId:$requestId")
            videoAdFlags.remove(requestId)
        }
    }

    fun removeVideoAdDuration(requestId: String) {
        if (isRequestTracked(requestId)) {
            val timeStamp = videoAdDurations.remove(requestId)
            Logger.log("", "AdLogController:${hashCode()} removeVideoAdDuration requestId:$requestId duration:$timeStamp")
        }
    }

    fun recordVideoAdPlayEndFlag(requestId: String) {
        if (isRequestTracked(requestId)) {
            Logger.log("", "AdLogController:${hashCode()} recodeVideoAdPlayEndFlag requestId:$requestId")
            playEndFlags[requestId] = true
        }
    }

    fun removeVideoAdPlayEndFlag(requestId: String) {
        if (isRequestTracked(requestId)) {
            Logger.log("", "AdLogController:${hashCode()} removeVideoAdPlayEndFlag requestId:$requestId")
            playEndFlags.remove(requestId)
        }
    }

    /**
     * A null requestInfo is ignored, so an existing cached entry stays. A non-null one replaces
     * any earlier entry for the id.
     */
    fun recordThirdAdInfo(requestId: String, requestInfo: AdRequestInfo?) {
        if (isRequestTracked(requestId) && requestInfo != null) {
            Logger.log(
                "",
                "AdLogController:${hashCode()} recodeThirdAdInfo " +
                    "requestId:$requestId" +
                    "${requestInfo.adFirmInfo?.mddAdFirmId} " +
                    "networkFirmId:${requestInfo.adFirmInfo?.adFirmId} " +
                    "adSourceId:${requestInfo.adFirmInfo?.adPlacementId}"
            )
            thirdAdInfos[requestId] = requestInfo
        }
    }

    fun removeThirdAdInfo(requestId: String) {
        if (isRequestTracked(requestId)) {
            val removedInfo = thirdAdInfos.remove(requestId)
            Logger.log(
                "",
                "AdLogController:${hashCode()} removeThirdAdInfo " +
                    "requestId:$requestId" +
                    "${removedInfo?.adFirmInfo?.mddAdFirmId} " +
                    "networkFirmId:${removedInfo?.adFirmInfo?.adPlacementId} " +
                    "adSourceId:${removedInfo?.adFirmInfo?.adPlacementId}"
            )
        }
    }

    // Drops every per-request record kept for the given request
    fun removeAllRecords(requestId: String) {
        // Each inner remove method checks the provider again, so one call queries it six times. A
        // request the provider no longer knows keeps its entries, which only the clear methods can
        // then drop.
        if (isRequestTracked(requestId)) {
            removePlayTime(requestId)
            removeVideoAdFlag(requestId)
            removeVideoAdDuration(requestId)
            removeVideoAdPlayEndFlag(requestId)
            removeThirdAdInfo(requestId)
        }
    }

    fun recordVideoAdFlag(requestId: String) {
        if (isRequestTracked(requestId)) {
            Logger.log("", "AdLogController:${hashCode()} recodeVideoAdFlag requestId:$requestId")
            videoAdFlags[requestId] = true
        }
    }

    /**
     * Called on IMPRESSED; a repeat impression overwrites the start time with the later one.
     */
    fun recordPlayTime(requestId: String) {
        if (isRequestTracked(requestId)) {
            Logger.log("", "AdLogController:${hashCode()} recodePlayTime requestId:$requestId")
            playStartTimes[requestId] = System.currentTimeMillis()
        }
    }

    /**
     * Nine values combined by LogFormatter.joinStrings9Padded in this fixed order. Slots one, six
     * and seven are always "-1", and the other six come from the page, the tab and the ad config.
     */
    private fun wrapAdInfo(adConfig: InfoFlowAdConfig): String {
        return LogFormatter.joinStrings9Padded(
            "-1",
            pageUuid,
            adConfig.seq,
            adConfig.moduleUuid,
            adConfig.moduleSeq,
            "-1",
            "-1",
            tabUuid,
            actualTabUuid
        )
    }

    /**
     * Sent for AD_BLACK_CLOSE. Its argument list differs from the other reports: it carries no
     * level, name or elapsed time and passes 0 and "" in the second and third slots. errMsg is
     * accepted but never read here.
     */
    private fun logAdBlackClose(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
        errMsg: String? = "",
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        val elapsedTime = thirdInfo?.methodHandleTime ?: 0L
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdNotDisplayed(
            sceneId,
            0,
            "",
            adPlacementAlias,
            thirdAdFirmId,
            SOURCE_TYPE,
            nameText,
            adConfig.adScene,
            wrapAdInfo(adConfig),
            adConfig.sensorsData,
            adSceneAlias
        )
    }

    /**
     * Sent on AD_CLICK, just before logAdPlay reports play time for the same click.
     */
    private fun logAdClick(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        // A request with no entry counts as not a video ad.
        val isVideoAd = videoAdFlags[adConfig.sdRequestId] ?: false
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        // Milliseconds become seconds. Example: methodHandleTime 1500 gives 1.5, and no info at
        // all gives 0.0.
        val elapsedTime = (thirdInfo?.methodHandleTime ?: 0L) / 1000.0
        // Read from UserSession when the event is handled, not when the ad was loaded.
        val isVipValue = if (UserSession.isVodVip()) 1 else 0
        val durationText = if (isVideoAd) {
            videoAdDurations[adConfig.sdRequestId] ?: ""
        } else {
            ""
        }
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdClick(
            sceneId,
            "-1",
            currentName,
            currentLevel,
            durationText,
            currentIndex,
            "-1",
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            1,
            isVipValue,
            elapsedTime,
            adPlacementAlias,
            adSceneAlias,
            "-1",
            0,
            nameText,
            adConfig.adScene,
            "-1",
            "",
            -1,
            -1,
            wrapAdInfo(adConfig),
            adConfig.sensorsData
        )
    }

    /**
     * Sent on CLOSE_BTN_CLICK. It must run before removeAllRecords in onTopOnAdEvent, because it
     * reads the video flag, duration and cached info that removal drops.
     */
    private fun logCloseButtonClick(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val isVideoAd = videoAdFlags[adConfig.sdRequestId] ?: false
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        val elapsedTime = (thirdInfo?.methodHandleTime ?: 0L) / 1000.0
        // Both flags are sent as 1 or 0 rather than booleans.
        val isLoggedIn = if (UserSession.isLoggedIn()) 1 else 0
        val isVipValue = if (UserSession.isVodVip()) 1 else 0
        val durationText = if (isVideoAd) {
            videoAdDurations[adConfig.sdRequestId] ?: ""
        } else {
            ""
        }
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdSkipClick(
            sceneId,
            "-1",
            currentName,
            currentLevel,
            durationText,
            currentIndex,
            "-1",
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            isVipValue,
            elapsedTime,
            adPlacementAlias,
            isLoggedIn,
            "-1",
            0,
            nameText,
            adConfig.adScene,
            -1,
            -1,
            wrapAdInfo(adConfig),
            adConfig.sensorsData
        )
    }

    /**
     * Unlike the remove methods, the clear methods skip the provider check and empty the whole map
     * for all requests.
     */
    fun clearPlayTimes() {
        playStartTimes.clear()
    }

    fun clearVideoAdFlagsMap() {
        videoAdFlags.clear()
    }

    fun clearVideoAdFlags() {
        videoAdFlags.clear()
    }

    fun clearThirdAdInfos() {
        thirdAdInfos.clear()
    }

    fun clearVideoAdDurations() {
        videoAdDurations.clear()
    }

    /**
     * Sent for AD_LOAD. It passes requestLogId through as a possibly null value, where the other
     * reports fall back to "".
     */
    private fun logAdLoad(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        AdTrackingLogger.reportAdSdkSend(
            sceneId,
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            currentName,
            currentLevel,
            adPlacementAlias,
            adSceneAlias,
            requestInfo?.requestLogId,
            adConfig.adScene,
            wrapAdInfo(adConfig),
            adConfig.sensorsData
        )
    }

    /**
     * Shared by AD_FAIL and SHOW_FAIL, so the two events produce the same report and can only be
     * told apart by errMsg.
     */
    private fun logAdFail(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
        errMsg: String? = "",
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        val elapsedTime = thirdInfo?.methodHandleTime ?: 0L
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdLoadError(
            sceneId,
            "",
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            elapsedTime,
            currentName,
            currentLevel,
            adPlacementAlias,
            errMsg,
            adSceneAlias,
            nameText,
            adConfig.adScene,
            wrapAdInfo(adConfig),
            adConfig.sensorsData
        )
    }

    /**
     * Reached from AD_CLICK, CLOSE_BTN_CLICK, VIDEO_END and AD_PLAY. It reports the time since the
     * impression and whether the ad counts as fully played.
     */
    private fun logAdPlay(adConfig: InfoFlowAdConfig, requestInfo: AdRequestInfo?) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        val isVipValue = if (UserSession.isVodVip()) 1 else 0
        // Example: a start time of 10_000 and a current time of 13_500 give 3500 ms, reported
        // below as 3.5 seconds. With no recorded impression the start time is 0, so the reported
        // time becomes the current epoch time in seconds.
        val playStartTime = playStartTimes[adConfig.sdRequestId] ?: 0L
        val playDuration = System.currentTimeMillis() - playStartTime
        val isVideoAd = videoAdFlags[adConfig.sdRequestId] ?: false
        // Non-video ads always count as fully played
        val isPlayComplete = !isVideoAd || (playEndFlags[adConfig.sdRequestId] == true)
        val endFlagValue = if (isPlayComplete) 1 else 0
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        val durationText = if (isVideoAd) {
            videoAdDurations[adConfig.sdRequestId] ?: ""
        } else {
            ""
        }
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdPlay(
            sceneId,
            "-1",
            currentName,
            currentLevel,
            durationText,
            currentIndex,
            "-1",
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            1,
            isVipValue,
            playDuration / 1000.0,
            endFlagValue,
            adPlacementAlias,
            adSceneAlias,
            "-1",
            0,
            nameText,
            adConfig.adScene,
            -1,
            -1,
            wrapAdInfo(adConfig),
            adConfig.sensorsData
        )
    }

    /**
     * Sent on IMPRESSED after recordPlayTime. Its last two arguments are fixed at null and 0.
     */
    private fun logAdImpressed(
        adConfig: InfoFlowAdConfig,
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
    ) {
        val adSceneValue = adConfig.mddPlacementId
        val adSceneAlias = adConfig.toponAdPosId
        val thirdInfo = requestInfo ?: thirdAdInfos[adConfig.sdRequestId]
        val thirdAdFirmId = thirdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val adPlacementAlias = thirdInfo?.adFirmInfo?.adPlacementId ?: ""
        val isLoggedIn = if (UserSession.isLoggedIn()) 1 else 0
        val isVipValue = if (UserSession.isVodVip()) 1 else 0
        val isVideoAd = videoAdFlags[adConfig.sdRequestId] ?: false
        val durationText = if (isVideoAd) {
            videoAdDurations[adConfig.sdRequestId] ?: ""
        } else {
            ""
        }
        val nameText = requestInfo?.requestLogId ?: ""
        AdTrackingLogger.reportAdShow(
            sceneId,
            "-1",
            currentName,
            currentLevel,
            durationText,
            currentIndex,
            "-1",
            adSceneValue,
            thirdAdFirmId,
            SOURCE_TYPE,
            1,
            isVipValue,
            adPlacementAlias,
            isLoggedIn,
            adSceneAlias,
            "-1",
            0,
            nameText,
            adConfig.adScene,
            "-1",
            "",
            -1,
            -1,
            wrapAdInfo(adConfig),
            adConfig.sensorsData,
            null,
            0
        )
    }

    /**
     * Single entry point for ad events. Unknown requests are dropped before any state changes.
     * Within each branch the order matters, because state that a report reads has to be written
     * before it and removed after it.
     */
    fun onTopOnAdEvent(
        type: TopAdEventType,
        requestId: String,
        requestInfo: AdRequestInfo?,
        errMsg: String? = ""
    ) {
        // The same lookup that gates the record methods. Without a config no report can be built,
        // so the event is ignored.
        val adConfig = adConfigProvider?.findAdConfig(requestId) ?: return
        when (type) {
            TopAdEventType.AD_LOAD -> {
                logAdLoad(adConfig, type, requestId, requestInfo)
            }

            TopAdEventType.AD_SUCCESS -> {
                logAdReady(adConfig, type, requestId, requestInfo)
                logAdSuccess(adConfig, type, requestId, requestInfo)
            }

            TopAdEventType.AD_FAIL -> {
                logAdFail(adConfig, type, requestId, requestInfo, errMsg)
            }

            TopAdEventType.AD_BLACK_CLOSE -> {
                logAdBlackClose(adConfig, type, requestId, requestInfo, errMsg)
            }

            TopAdEventType.SHOW_FAIL -> {
                logAdFail(adConfig, type, requestId, requestInfo, errMsg)
            }

            TopAdEventType.IMPRESSED -> {
                // The start time has to be stored before any later logAdPlay can measure from it.
                recordPlayTime(requestId)
                logAdImpressed(adConfig, type, requestId, requestInfo)
            }

            TopAdEventType.AD_CLICK -> {
                logAdClick(adConfig, type, requestId, requestInfo)
                logAdPlay(adConfig, requestInfo)
            }

            TopAdEventType.CLOSE_BTN_CLICK -> {
                logCloseButtonClick(adConfig, type, requestId, requestInfo)
                logAdPlay(adConfig, requestInfo)
                // Cleanup comes last because both reports above still read this request's entries.
                removeAllRecords(requestId)
            }

            TopAdEventType.VIDEO_END -> {
                // The end flag is set first so the following play report sends endFlagValue 1 for
                // a video ad.
                recordVideoAdPlayEndFlag(requestId)
                logAdPlay(adConfig, requestInfo)
            }

            TopAdEventType.AD_PLAY -> {
                logAdPlay(adConfig, requestInfo)
            }

            else -> {
                // Event types without a branch are only logged; no report is sent and no state
                // changes.
                Logger.log(
                    "",
                    "AdLogController:${hashCode()} 无需打 topOnAdEventNotice $type -> $requestId"
                )
            }
        }
    }
}
