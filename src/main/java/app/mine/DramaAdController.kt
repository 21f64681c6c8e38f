/*
 * Wraps one poster ad view for the drama detail page and turns its callbacks into tracking reports
 * before passing each event on to the caller. loadAd gets the ad from AdFactory, initializes it if
 * asked, and creates the view once. requestAdGroup then stores the request context and starts the
 * request with a listener that logs each event and forwards it to the caller's AdStateListener.
 * Fields such as playMode, requestId, adPosition, startTime and pauseTime are read when each
 * callback fires, so changing them later changes later reports. The remaining methods pass
 * lifecycle, layout, sound and playback calls to the view, and do nothing while it is null.
 */
package app.mine

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import ad.sdk.AdOption
import ad.model.AdRequestInfo
import ad.model.ProcessorExtConfig
import com.veldato.maiduidui.log.LogManager
import app.callback.AdStateListener
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import app.common2.DeviceInfo
import app.util5.MathUtils
import app.common2.PreferenceUtils
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import app.customad.MddCustomConfigBean
import app.common.ShareAppChecker
import poster.ad.PosterAdListener
import poster.ad.PosterAdView
import app.navigation.MddRouter

/**
 * 短剧详情页广告助手类
 */
class DramaAdController {

    /**
     * Last state delivered through onProgress. While it equals 1, loadAd and markStart return at
     * once. It starts at 0.
     */
    private var adState: Int = 0

    /**
     * Created at most once, by loadAd, and never replaced. It stays null when AdFactory returns no
     * ad, and then every method that forwards to it does nothing.
     */
    private var adPlayer: PosterAdView? = null
    /**
     * Taken from the caller's callback on each requestAdGroup. Its adPid becomes "-1" in reports
     * when it is null or empty.
     */
    private var currentAdInfo: MddCustomConfigBean? = null
    /**
     * Ad lists keyed by group index. isAdAvailable looks only at keys 0 and 1.
     */
    private var adGroups: Map<Int, List<MddCustomAdBean>>? = null
    /**
     * These public fields are read inside the listener when each event arrives, not captured at
     * request time. Setting them after requestAdGroup therefore changes the values sent in later
     * reports.
     */
    var requestId: String? = "-1"
    var adPosition: Int = -1
    var sourceType: Int = 0
    /**
     * Maps to the reported ad type in every callback: 1 gives 3, 4 gives 6, and any other value
     * gives -1.
     */
    var playMode: Int = 1
    private var adGroupId = "-1"
    /**
     * Stamped by onVideoPause. A value of 0 means no pause is recorded, and elapsed time is then
     * reported as 0. onVideoComplete clears it only when isFinish is 1.
     */
    private var pauseTime: Long = 0L
    private var requestLogId = "-1"
    private var adSource = -1
    /**
     * Stamped by markStart. onAdReport, onAdShow and onAdClickReport subtract it from the current
     * time, so before markStart runs their elapsed value is the whole clock reading.
     */
    private var startTime: Long = 0L
    /**
     * Kept for building log labels and values in onVideoPause and onVideoProgress.
     */
    private var activity: Activity? = null

    /**
     * Skips everything while adState is 1. Otherwise it stores the activity, fetches the ad,
     * initializes it only when initSdk is true and an ad exists, and creates the view only if none
     * exists yet. Calling it again with initSdk true re-runs init but keeps the first view.
     */
    fun loadAd(activity: Activity, initSdk: Boolean) {
        if (this.adState == 1) {
            return
        }
        this.activity = activity
        val ad = AdFactory.getPasterAd(4)
        if (initSdk) {
            // The stored preference defaults to true when it has never been written.
            val recommendSwitch = PreferenceUtils.getBoolean("RECOMMEND_SWITCH", true)
            if (ad != null) {
                ad.init(activity, AdOption(LogManager.oaid, DeviceInfo.getAndroidIdCompat(activity), ShareAppChecker.getSavedPackages(), recommendSwitch, DeviceInfo.getTdChannelId(activity), AppInfoModel.UNIQUE_ID, AbTestStrategy.getAbTestMap()))
            }
        }
        val asset = this.adPlayer
        // Keeps the existing view, so only the first successful call creates one.
        if (asset == null) {
            this.adPlayer = if (ad == null) null else ad.createAdView(activity)
        }
    }


    /**
     * Stores adSource, adGroupId and requestLogId for the reports. It then pulls the current ad
     * info and groups from the callback and starts the request. Every listener event reports first
     * and then forwards, where it forwards at all.
     */
    fun requestAdGroup(adSource: Int, adGroupId: String, requestLogId: String, sensorsData: SensorsData?, onPreAdOperationCallBack: AdStateListener) {
        this.adSource = adSource
        this.adGroupId = adGroupId
        this.requestLogId = requestLogId
        this.currentAdInfo = onPreAdOperationCallBack.getCurrentAdInfo()
        this.adGroups = onPreAdOperationCallBack.getAdGroups()
        // Computed once here and captured by the listener. Replacing currentAdInfo later does not
        // change the id used in reports for this request.
        val mddAdIdAlias = currentAdInfo?.mddAdId ?: "-1"
        val extConfig = ProcessorExtConfig(2, AbTestStrategy.getMddAdStrategies(currentAdInfo?.mddAdUuid))
        // With no view nothing is requested, yet the fields above have already been overwritten.
        adPlayer?.requestAd(currentAdInfo, this.adGroups, object : PosterAdListener {
            override fun onAdStart() {
                onPreAdOperationCallBack.onAdStart()
            }

            override fun onAdPause() {
                onPreAdOperationCallBack.onAdPause()
            }

            // Only codes "-112" and "-109" count as not displayed: they send the not-displayed,
            // SDK-get and load-time reports. Any other code sends a single load-error report with
            // errorMsg. Elapsed time is measured from startTime.
            override fun onAdReport(thirdAdInfo: AdRequestInfo?, errorMsg: String, errorCode: String) {
                val currentTimeMillis = System.currentTimeMillis() - startTime
                val adPid = if (TextUtils.isEmpty(currentAdInfo?.adPid)) "-1" else currentAdInfo?.adPid
                thirdAdInfo?.adFirmInfo?.mddAdFirmId
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                // For example, playMode 4 gives adType 6, and playMode 2 gives -1.
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                // "-112" gives 0 and "-109" gives 1. The -1 branch is never used below, because
                // the else branch only runs for those two codes.
                val errorType = when (errorCode) {
                    "-112" -> 0
                    "-109" -> 1
                    else -> -1
                }
                if ("-112" != errorCode && "-109" != errorCode) {
                    AdTrackingLogger.reportAdLoadErrorDefault("drama_detail_page", "-1", mddAdIdAlias, finalFirmId, adType, currentTimeMillis, requestId, adPosition, "-1", errorMsg, adPid, requestLogId, adSource, sensorsData)
                } else {
                    val placementIdAlias = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
                    AdTrackingLogger.reportAdNotDisplayed("drama_detail_page", errorType, "-1", placementIdAlias, finalFirmId, adType, requestLogId, adSource, null, sensorsData, adPid)
                    AdTrackingLogger.reportAdSdkGetWithoutTag("drama_detail_page", "-1", mddAdIdAlias, finalFirmId, adType, requestId, adPosition, placementIdAlias, currentTimeMillis, adPid, requestLogId, adSource, sensorsData)
                    AdTrackingLogger.reportAdLoadTimeDefault("drama_detail_page", "-1", mddAdIdAlias, finalFirmId, adType, currentTimeMillis, requestId, adPosition, placementIdAlias, adPid, requestLogId, adSource, sensorsData)
                }
            }

            // adState is updated before forwarding, so the listener already sees the new state if
            // it calls loadAd or markStart.
            override fun onProgress(state: Int) {
                adState = state
                onPreAdOperationCallBack.onProgress(state)
            }

            override fun onAdLoaded(customAdBean: MddCustomAdBean?) {
                onPreAdOperationCallBack.onAdLoaded(customAdBean)
            }

            override fun onAdError() {
                onPreAdOperationCallBack.onAdError()
            }

            // Sends the same SDK-get and load-time pair as the not-displayed path of onAdReport,
            // but without a not-displayed report, and forwards nothing.
            override fun onAdShow(thirdAdInfo: AdRequestInfo?) {
                val currentTimeMillis = System.currentTimeMillis() - startTime
                val adPid = if (TextUtils.isEmpty(currentAdInfo?.adPid)) "-1" else currentAdInfo?.adPid
                thirdAdInfo?.adFirmInfo?.mddAdFirmId
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                val placementIdAlias = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
                AdTrackingLogger.reportAdSdkGetWithoutTag("drama_detail_page", "-1", mddAdIdAlias, finalFirmId, adType, requestId, adPosition, placementIdAlias, currentTimeMillis, adPid, requestLogId, adSource, sensorsData)
                AdTrackingLogger.reportAdLoadTimeDefault("drama_detail_page", "-1", mddAdIdAlias, finalFirmId, adType, currentTimeMillis, requestId, adPosition, placementIdAlias, adPid, requestLogId, adSource, sensorsData)
            }

            // Reports with the message in a form that depends on playMode: mode 1 sends a
            // load-error report, and mode 4 sends a request-no-show report with the message
            // appended to a fixed prefix. Other modes send nothing. The caller is told onAdDismiss
            // in every case.
            override fun onAdClickReport(thirdAdInfo: AdRequestInfo?, errorMsg: String) {
                val currentTimeMillis = System.currentTimeMillis() - startTime
                var adPid = if (TextUtils.isEmpty(currentAdInfo?.adPid)) "-1" else currentAdInfo?.adPid
                val mddAdFirmIdAlias = thirdAdInfo?.adFirmInfo?.mddAdFirmId ?: "-1"
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                // Firm ids "8" and "4" send "-1" instead of the current adPid.
                if ("8" == mddAdFirmIdAlias || "4" == mddAdFirmIdAlias) {
                    adPid = "-1"
                }
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                if (playMode == 1) {
                    AdTrackingLogger.reportAdLoadErrorDefault("drama_detail_page", "-1", mddAdIdAlias, finalFirmId, adType, currentTimeMillis, requestId, adPosition, "-1", errorMsg, adPid, requestLogId, adSource, sensorsData)
                } else if (playMode == 4) {
                    AdTrackingLogger.reportSplashRequestNoShowDetail("drama_detail_page", adPid, "-1", "-10088_广告展示异常_$errorMsg", finalFirmId, adType, "")
                }
                // Runs whatever branch was taken above, so a click report always ends the ad on
                // the caller's side.
                onPreAdOperationCallBack.onAdDismiss()
            }

            override fun onAdDismiss() {
                onPreAdOperationCallBack.onAdDismiss()
            }

            // The requestLogId parameter shadows the field, so this report carries the id
            // delivered by the view, not the one stored by requestAdGroup.
            override fun onAdUrl(requestLogId: String) {
                val adPid = if (TextUtils.isEmpty(currentAdInfo?.adPid)) "-1" else currentAdInfo?.adPid
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                AdTrackingLogger.reportAdSdkSendDefault("drama_detail_page", mddAdIdAlias, "-1", adType, requestId, adPosition, "-1", adPid, requestLogId, adSource, sensorsData)
            }

            override fun onAdSkip() {
                onPreAdOperationCallBack.onAdSkip()
            }

            override fun onAdMessage(errorMsg: String) {
                onPreAdOperationCallBack.onAdMessage(errorMsg)
            }

            // Sends reportAdSkipClick with the seconds elapsed since the last recorded pause, then
            // forwards onVideoStart.
            override fun onVideoStart(videoDuration: Double, mddCustomAdBean: MddCustomAdBean?, thirdAdInfo: AdRequestInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?) {
                val uuidValue = mddCustomAdBean?.uuid ?: "-1"
                val placementIdAlias = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
                val resourceIdValue = mddCustomAdBean?.resourceId ?: "-1"
                // For example, with a pause stamped 1500 ms ago this is 1500. With no recorded
                // pause it is 0.
                val currentTimeMillis = if (pauseTime != 0L) System.currentTimeMillis() - pauseTime else 0L
                val isVip = if (UserSession.isVodVip()) 1 else 0
                val isLogin = if (UserSession.isLoggedIn()) 1 else 0
                val mddAdFirmIdAlias = thirdAdInfo?.adFirmInfo?.mddAdFirmId ?: "-1"
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                // Firm "4" or "5" gives -1, "8" or a missing firm ("-1") gives 1, and any other id
                // gives 0.
                val isInnerAd = when (mddAdFirmIdAlias) {
                    "4", "5" -> -1
                    "8", "-1" -> 1
                    else -> 0
                }
                // Only the tenth slot carries data, the resource id. The other nine are "-1".
                val generateParamString = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceIdValue)
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                // frontPatchSkip 1 with frontPatchSkipTime 5 gives 5. A null or non-1 flag, or a
                // null time, gives -1.
                val skipTime = if (frontPatchSkip == null || frontPatchSkip != 1 || frontPatchSkipTime == null) -1 else frontPatchSkipTime
                // Converts elapsed milliseconds to seconds by dividing by 1000.0, passing 2 as the
                // third argument.
                val div = MathUtils.divide(currentTimeMillis.toDouble(), 1000.0, 2)
                AdTrackingLogger.reportAdSkipClick("drama_detail_page", uuidValue, requestId, adPosition, videoDuration.toString(), sourceType, "-1", mddAdIdAlias, finalFirmId, adType, isVip, div, placementIdAlias, isLogin, adGroupId, isInnerAd, requestLogId, adSource, frontPatchSkip ?: 0, skipTime, generateParamString, sensorsData)
                onPreAdOperationCallBack.onVideoStart()
            }

            // Stamps pauseTime first, so later start, resume, progress and complete callbacks
            // measure from this moment. It then sends reportAdShow and, for material types 0 and 1
            // only, an exposure base log before forwarding.
            override fun onVideoPause(videoDuration: Double, mddCustomAdBean: MddCustomAdBean?, thirdAdInfo: AdRequestInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?) {
                pauseTime = System.currentTimeMillis()
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                val mddAdFirmIdAlias = thirdAdInfo?.adFirmInfo?.mddAdFirmId ?: "-1"
                val uuidValue = mddCustomAdBean?.uuid ?: "-1"
                val placementIdAlias = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
                val routeUrlValue = mddCustomAdBean?.routeUrl ?: "-1"
                var adUuidDrawBackup = "-1"
                // Only material type 1 passes its uuid to the caller. Every other case passes
                // "-1".
                if (mddCustomAdBean != null && mddCustomAdBean.materialType == 1) {
                    adUuidDrawBackup = mddCustomAdBean.uuid ?: "-1"
                }
                var experimentGroupName = ""
                val experimentGroupId: String
                // Experiment fields are filled only for material types 0 and 1. Otherwise the id
                // is "-1" and the name stays empty.
                if (mddCustomAdBean != null && (mddCustomAdBean.materialType == 1 || mddCustomAdBean.materialType == 0)) {
                    experimentGroupId = mddCustomAdBean.experimentalGroupUuid ?: "-1"
                    mddCustomAdBean.experimentalGroupName?.let { experimentGroupName = it }
                } else {
                    experimentGroupId = "-1"
                }
                val resourceIdValue = mddCustomAdBean?.resourceId ?: "-1"
                val isVip = if (UserSession.isVodVip()) 1 else 0
                val isLogin = if (UserSession.isLoggedIn()) 1 else 0
                val adPid = if (TextUtils.isEmpty(currentAdInfo?.adPid)) "-1" else currentAdInfo?.adPid
                // third-party firms "8" and "4" report no arrplat ad id
                val arrplatAdId = if ("8" != mddAdFirmIdAlias && "4" != mddAdFirmIdAlias) adPid else "-1"
                val isInnerAd = when (mddAdFirmIdAlias) {
                    "4", "5" -> -1
                    "8", "-1" -> 1
                    else -> 0
                }
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                val paramString = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceIdValue)
                val skipTime = if (frontPatchSkip != null && frontPatchSkip == 1 && frontPatchSkipTime != null) frontPatchSkipTime else -1
                AdTrackingLogger.reportAdShow("drama_detail_page", uuidValue, requestId, adPosition, videoDuration.toString(), sourceType, "-1", mddAdIdAlias, finalFirmId, adType, 1, isVip, placementIdAlias, isLogin, arrplatAdId, adGroupId, isInnerAd, requestLogId, adSource, experimentGroupId, experimentGroupName, frontPatchSkip ?: 0, skipTime, paramString, sensorsData, null, 0)
                // Same material-type condition as above, so the base log is built only when an
                // experiment id could have been read.
                if (mddCustomAdBean != null && (mddCustomAdBean.materialType == 1 || mddCustomAdBean.materialType == 0)) {
                    val parseRouteInfo = MddRouter.buildLogInfo(routeUrlValue, "-1", "-1")
                    val createLabelLogData = LogFormatter.createLogLabel(activity, 19)
                    // Integer.parseInt throws on a firm id that is not numeric. The "-1" default
                    // parses to -1.
                    createLabelLogData.putParam0("advert_id", uuidValue).putParam1("current_media_id", requestId).putParam2("vod_num", adPosition).putParam3("ad_duration", videoDuration.toInt()).putParam4("ad_video_play_time", sourceType).putParam5("ad_skip_url", "-1").putParam6("mdd_ad_id", mddAdIdAlias).putParam7("ad_source", Integer.parseInt(finalFirmId)).putParam8("ad_type", adType).putParam9("is_have_close_button", 1).putParam10("is_vip", isVip).putParam11("third_ad_id", placementIdAlias).putParam12("is_login", isLogin).putParam13("arrplat_ad_id", arrplatAdId).putParam14("group_ad_id", adGroupId).putParam15("is_inner_ad", isInnerAd).putParam16("is_unique_id", requestLogId).putParam17("advertising_position", adSource).putParam18("experimental_group_id", experimentGroupId)
                    // target_media_id is added only for route ids that LogFormatter accepts.
                    // target_type and target_id are written in every case.
                    if (LogFormatter.isSupportedRouteId(parseRouteInfo.routeId)) {
                        createLabelLogData.putData("target_media_id", parseRouteInfo.logValue)
                    }
                    createLabelLogData.setFirstActionTypeToV2(0)
                    createLabelLogData.setSecondActionTypeToV2(25)
                    createLabelLogData.putData("target_type", parseRouteInfo.routeId)
                    createLabelLogData.putData("target_id", parseRouteInfo.logValue)
                    createLabelLogData.putData("experimental_group_name", experimentGroupName)
                    LogManager.addBaseLog("drama_detail_page", "exposure", createLabelLogData, LogFormatter.createLogValue(activity).setSeq(1).setPositionId(mddCustomAdBean.resourceId), LogFormatter.createLogDetail(activity))
                }
                // Forwarded after both reports, with the uuid chosen above.
                onPreAdOperationCallBack.onVideoPause(adUuidDrawBackup, mddCustomAdBean)
            }

            // Sends the same reportAdSkipClick as onVideoStart, with elapsed time since the last
            // pause, but forwards nothing to the caller.
            override fun onVideoResume(videoDuration: Double, mddCustomAdBean: MddCustomAdBean?, thirdAdInfo: AdRequestInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?) {
                val uuidValue = mddCustomAdBean?.uuid ?: "-1"
                val placementIdAlias = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
                val resourceIdValue = mddCustomAdBean?.resourceId ?: "-1"
                val currentTimeMillis = if (pauseTime != 0L) System.currentTimeMillis() - pauseTime else 0L
                val isVip = if (UserSession.isVodVip()) 1 else 0
                val isLogin = if (UserSession.isLoggedIn()) 1 else 0
                val mddAdFirmIdAlias = thirdAdInfo?.adFirmInfo?.mddAdFirmId ?: "-1"
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                val isInnerAd = when (mddAdFirmIdAlias) {
                    "4", "5" -> -1
                    "8", "-1" -> 1
                    else -> 0
                }
                val paramString = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceIdValue)
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                val skipTime = if (frontPatchSkip == null || frontPatchSkip != 1 || frontPatchSkipTime == null) -1 else frontPatchSkipTime
                val div = MathUtils.divide(currentTimeMillis.toDouble(), 1000.0, 2)
                AdTrackingLogger.reportAdSkipClick("drama_detail_page", uuidValue, requestId, adPosition, videoDuration.toString(), sourceType, "-1", mddAdIdAlias, finalFirmId, adType, isVip, div, placementIdAlias, isLogin, adGroupId, isInnerAd, requestLogId, adSource, frontPatchSkip ?: 0, skipTime, paramString, sensorsData)
            }

            // Sends reportAdClick with the played time and, for material types 0 and 1, a click
            // base log whose param11 is that played time. The caller gets onVideoProgress only
            // when an ad bean is present.
            override fun onVideoProgress(videoDuration: Double, mddCustomAdBean: MddCustomAdBean?, thirdAdInfo: AdRequestInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?) {
                var experimentGroupName = ""
                val experimentGroupId: String
                if (mddCustomAdBean != null && (mddCustomAdBean.materialType == 1 || mddCustomAdBean.materialType == 0)) {
                    experimentGroupId = mddCustomAdBean.experimentalGroupUuid ?: "-1"
                    mddCustomAdBean.experimentalGroupName?.let { experimentGroupName = it }
                } else {
                    experimentGroupId = "-1"
                }
                val uuidValue = mddCustomAdBean?.uuid ?: "-1"
                val placementIdAlias = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
                val resourceIdValue = mddCustomAdBean?.resourceId ?: "-1"
                val mddAdFirmIdAlias = thirdAdInfo?.adFirmInfo?.mddAdFirmId ?: "-1"
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                val currentTimeMillis = if (pauseTime != 0L) System.currentTimeMillis() - pauseTime else 0L
                val isVip = if (UserSession.isVodVip()) 1 else 0
                // Firm ids "8" and "4" get "-1", as in the other callbacks.
                var arrplatAdId = if (TextUtils.isEmpty(currentAdInfo?.adPid)) "-1" else currentAdInfo?.adPid
                if ("8" == mddAdFirmIdAlias || "4" == mddAdFirmIdAlias) {
                    arrplatAdId = "-1"
                }
                // Unlike the other callbacks, firms "4" and "5" give 0 here, not -1. Only "-1" and
                // "8" give 1.
                val isInnerAd = if ("-1" != mddAdFirmIdAlias && "8" != mddAdFirmIdAlias) 0 else 1
                val paramString = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceIdValue)
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                val skipTime = if (frontPatchSkip == null || frontPatchSkip != 1 || frontPatchSkipTime == null) -1 else frontPatchSkipTime
                val div = MathUtils.divide(currentTimeMillis.toDouble(), 1000.0, 2)
                AdTrackingLogger.reportAdClick("drama_detail_page", uuidValue, requestId, adPosition, videoDuration.toString(), sourceType, "-1", mddAdIdAlias, finalFirmId, adType, 1, isVip, div, placementIdAlias, arrplatAdId, adGroupId, isInnerAd, requestLogId, adSource, experimentGroupId, experimentGroupName, frontPatchSkip ?: 0, skipTime, paramString, sensorsData)
                if (mddCustomAdBean != null && (mddCustomAdBean.materialType == 1 || mddCustomAdBean.materialType == 0)) {
                    val parseRouteInfo = MddRouter.buildLogInfo(mddCustomAdBean.routeUrl, "-1", "-1")
                    val createLabelLogData = LogFormatter.createLogLabel(activity, 19)
                    // The parameter layout differs from the exposure log: param11 is
                    // ad_played_time, so third_ad_id and arrplat_ad_id each move up one slot. The
                    // parseInt precondition on finalFirmId applies here too.
                    createLabelLogData.putParam0("advert_id", uuidValue).putParam1("current_media_id", requestId).putParam2("vod_num", adPosition).putParam3("ad_duration", videoDuration.toInt()).putParam4("ad_video_play_time", sourceType).putParam5("ad_skip_url", "-1").putParam6("mdd_ad_id", mddAdIdAlias).putParam7("ad_source", Integer.parseInt(finalFirmId)).putParam8("ad_type", adType).putParam9("is_have_close_button", 1).putParam10("is_vip", isVip).putParam11("ad_played_time", div.toString()).putParam12("third_ad_id", placementIdAlias).putParam13("arrplat_ad_id", arrplatAdId).putParam14("group_ad_id", adGroupId).putParam15("is_inner_ad", isInnerAd).putParam16("is_unique_id", requestLogId).putParam17("advertising_position", adSource).putParam18("experimental_group_id", experimentGroupId)
                    if (LogFormatter.isSupportedRouteId(parseRouteInfo.routeId)) {
                        createLabelLogData.putData("target_media_id", parseRouteInfo.logValue)
                    }
                    createLabelLogData.setFirstActionTypeToV2(0)
                    createLabelLogData.setSecondActionTypeToV2(25)
                    createLabelLogData.putData("target_type", parseRouteInfo.routeId)
                    createLabelLogData.putData("target_id", parseRouteInfo.logValue)
                    createLabelLogData.putData("experimental_group_name", experimentGroupName)
                    LogManager.addBaseLog("drama_detail_page", "click", createLabelLogData, LogFormatter.createLogValue(activity).setSeq(1).setPositionId(mddCustomAdBean.resourceId), LogFormatter.createLogDetail(activity))
                }
                // A null bean still produces the reportAdClick call above, but the caller is not
                // told.
                if (mddCustomAdBean != null) {
                    onPreAdOperationCallBack.onVideoProgress(mddCustomAdBean)
                }
            }

            // Sends a play-URL error first when playback ended in error, clears pauseTime when
            // isFinish is 1, and always sends reportAdPlay. The caller is not told.
            override fun onVideoComplete(isErrorPlayEnd: Boolean, videoDuration: Double, videoUrl: String?, isFinish: Int, mddCustomAdBean: MddCustomAdBean?, thirdAdInfo: AdRequestInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?) {
                var arrplatAdId: String? = "-1"
                val uuidValue = mddCustomAdBean?.uuid ?: "-1"
                val placementIdAlias = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
                val playUrl = videoUrl ?: "-1"
                val resourceIdValue = mddCustomAdBean?.resourceId ?: "-1"
                val mddAdFirmIdAlias = thirdAdInfo?.adFirmInfo?.mddAdFirmId ?: "-1"
                val finalFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
                // Computed before pauseTime may be cleared below, so a finishing call still
                // reports the time since the last pause.
                val currentTimeMillis = if (pauseTime == 0L) 0L else System.currentTimeMillis() - pauseTime
                val isVip = if (UserSession.isVodVip()) 1 else 0
                val isInnerAd = when (mddAdFirmIdAlias) {
                    "4", "5" -> -1
                    "8", "-1" -> 1
                    else -> 0
                }
                val adPid = if (TextUtils.isEmpty(currentAdInfo?.adPid)) "-1" else currentAdInfo?.adPid
                // arrplatAdId keeps its initial "-1" for firms "8" and "4".
                if ("8" != mddAdFirmIdAlias && "4" != mddAdFirmIdAlias) {
                    arrplatAdId = adPid
                }
                val adType = if (playMode == 1) 3 else if (playMode == 4) 6 else -1
                // playUrl falls back to "-1" when the view gave no URL.
                if (isErrorPlayEnd) {
                    AdTrackingLogger.reportPlayUrlError("drama_detail_page", finalFirmId, adType, placementIdAlias, arrplatAdId, isInnerAd, playUrl, "-10087_广告地址播放异常")
                }
                // After this, later callbacks report 0 elapsed until the next onVideoPause.
                if (isFinish == 1) {
                    pauseTime = 0L
                }
                val paramString = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceIdValue)
                val skipTime = if (frontPatchSkip == null || frontPatchSkip != 1 || frontPatchSkipTime == null) -1 else frontPatchSkipTime
                val div = MathUtils.divide(currentTimeMillis.toDouble(), 1000.0, 2)
                AdTrackingLogger.reportAdPlay("drama_detail_page", uuidValue, requestId, adPosition, videoDuration.toString(), sourceType, "-1", mddAdIdAlias, finalFirmId, adType, 1, isVip, div, isFinish, placementIdAlias, arrplatAdId, adGroupId, isInnerAd, requestLogId, adSource, frontPatchSkip ?: 0, skipTime, paramString, sensorsData)
            }
        }, extConfig)
    }

    fun getCurrentAd(): MddCustomAdBean? {
        return adPlayer?.getCurrentAd()
    }

    /**
     * The view is unmuted before the new mode is stored, and only when the mode actually changes.
     * Passing the same mode leaves the mute state as it is.
     */
    fun changePlayMode(mode: Int) {
        if (playMode != mode) {
            setMuted(false)
        }
        playMode = mode
    }

    fun seekVideo(progress: Int) {
        adPlayer?.setProgress(progress)
    }

    fun updateLayout(width: Int, height: Int, mode: Int) {
        adPlayer?.setSize(width, height, mode)
    }

    fun setVolume(volume: Int) {
        adPlayer?.setVolume(volume)
    }

    fun setMuted(muted: Boolean) {
        adPlayer?.setMuted(muted)
    }

    fun hasAdPlayer(): Boolean {
        return adPlayer != null
    }

    /**
     * Only ad sources 5 and 4 can be available, and both need adGroups to be set. Source 5 needs
     * group 0 or group 1 to be non-empty. Source 4 needs group 0 to be non-empty or the view to be
     * playing. For example, source 4 with an empty group 0 and no view gives false.
     */
    fun isAdAvailable(): Boolean {
        val sourceValue = currentAdInfo?.adSource
        if (sourceValue != null && sourceValue == 5) {
            val groups = adGroups ?: return false
            return !groups[0].isNullOrEmpty() || !groups[1].isNullOrEmpty()
        }
        // Also covers a null currentAdInfo, which happens before requestAdGroup has run.
        if (sourceValue == null || sourceValue != 4) {
            return false
        }
        val groups = adGroups ?: return false
        if (groups[0].isNullOrEmpty()) {
            val adView = adPlayer
            if (adView == null || !adView.isAdPlaying()) {
                return false
            }
        }
        return true
    }

    /**
     * Skips everything while adState is 1. Otherwise it resets the clock that onAdReport, onAdShow
     * and onAdClickReport measure from, and hands the stored requestLogId to the view.
     */
    fun markStart() {
        if (adState == 1) {
            return
        }
        startTime = System.currentTimeMillis()
        adPlayer?.setVideoUrl(requestLogId)
    }

    /**
     * Forwards to the view but keeps the reference, so hasAdPlayer still returns true afterwards.
     */
    fun destroyAd() {
        adPlayer?.onDestroy()
    }

    fun pauseAd() {
        adPlayer?.onPause()
    }

    fun resumeAd() {
        adPlayer?.onResume()
    }

    fun pauseVideo() {
        adPlayer?.pauseVideo()
    }

    /**
     * Forwards the uuid and flag to the view's reportEvent.
     */
    fun bindUuid(uuid: String, enabled: Boolean) {
        adPlayer?.reportEvent(uuid, enabled)
    }

    fun resumeVideo() {
        adPlayer?.resumeVideo()
    }

    /**
     * Passes the size and container to the view. Nothing is shown unless loadAd has created a
     * view.
     */
    fun showAd(width: Int, height: Int, adContainer: ViewGroup) {
        adPlayer?.showAd(width, height, adContainer)
    }
}
