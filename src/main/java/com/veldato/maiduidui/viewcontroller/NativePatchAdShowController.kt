/*
 * Drives a video pause ad built from native info-flow ads. initAndLoad, or the arguments stored by
 * saveArgs, gets a platform from AdFactory, initialises it if needed and builds one
 * PauseAdAdProcessor per ad pid; each processor gets a listener that reports load, show, play and
 * click events through AdTrackingLogger. showPauseAd gathers the ad data the processors already
 * hold into infoFlowAdsData, and updateBanner places that data in a VideoPatchAdBannerView inside
 * the pause view's layoutPauseAd; ads that finish loading later are appended by the listener. A
 * loaded ad is shown only while the pause view is active and the container still has the size
 * recorded when loading started, and setPauseAdContainerSize hides or re-shows the banner as that
 * size changes. setPauseAdVisible tears the banner down and starts the next load, and onDestroy
 * destroys the processors and makes pending initialisation callbacks do nothing.
 */
package com.veldato.maiduidui.viewcontroller

import app.callback2.PauseAdController
import com.veldato.maiduidui.log.LogManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView
import com.veldato.maiduidui.view.VideoPatchAdBannerView
import app.common.ShareAppChecker
import app.util5.DeviceInfo
import app.util5.DisplayUtils
import app.util5.LegacySpUtil

/**
 * 原生信息流暂停广告展示控制器
 */
class NativePatchAdShowController : PauseAdController {

    companion object {
        private const val TAG = "NativePatchAdShowController"
    }

    /**
     * Created lazily by updateBanner and set back to null on teardown or when every processor
     * fails; onPause, onResume and setPauseAdVisible do nothing while it is null.
     */
    private var bannerView: VideoPatchAdBannerView? = null
    private var pauseAdView: VideoBasePauseAdView? = null
    private var callback: PauseAdController.PauseAdCallback? = null
    private var dislikeListener: PauseAdController.PauseAdListener2? = null
    /**
     * Set by showPauseAd when it gets a non-null view and cleared by setPauseAdVisible;
     * isPauseAdVisible needs this flag as well as a visible layoutPauseAd.
     */
    private var pauseAdActive = false
    /**
     * Container size recorded when a load starts (loadAds, setPauseAdVisible); compared with
     * containerWidth/containerHeight to decide whether a freshly loaded ad may still be shown.
     */
    private var lastContainerWidth = 0
    private var lastContainerHeight = 0
    /**
     * Latest size given to setPauseAdContainerSize; it is also pushed to processors that are
     * rebuilt in setPauseAdVisible.
     */
    private var containerWidth = 0
    private var containerHeight = 0
    private var showExtraBar = false
    /**
     * One value shared by every processor's listener, so each load time is measured from the most
     * recent onStartLoadPauseAd of any processor.
     */
    private var pauseStartTime = 0L
    /**
     * Set by onDestroy; the platform initialisation callbacks check it before building processors
     * or calling back.
     */
    private var destroyed = false
    var videoInfo: InfoFlowAdLogController.LogInfoProvider? = null
    /**
     * Read by resolveVideoId and resolvePlatformId only when videoInfo is null.
     */
    var fallbackVideoId: String? = "-1"
    var fallbackPlatformId = -1
    /**
     * Set from showPauseAd's position and sent with the show, play and click reports.
     */
    var playbackPosition = 0
    /**
     * Set when showPauseAd runs; play and click reports turn the time since then into whole
     * seconds.
     */
    private var playStartTime = 0L
    private val processors = mutableListOf<PauseAdAdProcessor>()
    /**
     * Ad data currently placed in the banner, in order; entry 0 sets the banner size in
     * updateBanner.
     */
    private val infoFlowAdsData = mutableListOf<BaseInfoFlowAdData>()
    /**
     * Passed unchanged as the scene argument of every tracking report.
     */
    private val sceneType = 9
    /**
     * Filled by saveArgs and used up by the next setPauseAdVisible that finds a banner.
     */
    private val savedArgs = hashMapOf<String, Any>()

    /**
     * success runs only after processors exist (at once, or after asynchronous platform
     * initialisation); failed runs when no platform is built or initialisation fails.
     */
    fun initAndLoad(
        activity: Activity,
        mddAdUuid: Int?,
        mddAdPid: String,
        adPidList: List<String>,
        tldOrwtm: Int,
        isPad: Boolean,
        adTemplate: Int,
        sensorsData: SensorsData?,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        // An empty pid list returns without calling success or failed, so the caller gets no
        // callback at all.
        if (adPidList.isEmpty()) return
        val platform = AdFactory.buildPauseAdPlatform(tldOrwtm)
        if (platform == null) {
            failed.invoke()
            return
        }
        // An uninitialised platform is set up asynchronously with device and A/B-test options, and
        // processors are built only in its success callback.
        if (!platform.isInit) {
            val adOption = AdOption(
                LogManager.oaid,
                DeviceInfo.getAndroidIdFor(activity.applicationContext),
                ShareAppChecker.getSavedPackages(),
                LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true),
                DeviceInfo.getTdChannelId(activity),
                AppInfoModel.enableShakeAd(),
                AbTestStrategy.getTestParams(),
                AbTestStrategy.getConfigJson()
            )
            platform.initPlatform(activity, adOption, object : AdPlatformInitListener {
                override fun onSDKInitSuccess() {
                    // After onDestroy the result is dropped, so no processors are built for a
                    // destroyed controller and neither callback runs.
                    if (destroyed) return
                    // 初始化成功后创建各 processor
                    buildProcessors(
                        platform,
                        activity,
                        mddAdUuid,
                        mddAdPid,
                        adPidList,
                        isPad,
                        adTemplate,
                        sensorsData
                    )
                    success.invoke()
                }

                override fun onSDKInitFailed(code: Int, msg: String?) {
                    if (destroyed) return
                    failed.invoke()
                }
            })
            return
        }
        // 已完成初始化, 直接创建各 processor
        buildProcessors(platform, activity, mddAdUuid, mddAdPid, adPidList, isPad, adTemplate, sensorsData)
        success.invoke()
    }

    /**
     * Replaces the whole processor list: the old processors are destroyed first so they are not
     * left loading, then one processor is built per pid in list order, and pids for which the
     * platform returns null are skipped. Each listener keeps its own pid, plus mddAdPid and
     * sensorsData, for its reports.
     */
    private fun buildProcessors(
        platform: PauseAdPlatform,
        activity: Activity,
        mddAdUuid: Int?,
        mddAdPid: String,
        adPids: List<String>,
        isPad: Boolean,
        adTemplate: Int,
        sensorsData: SensorsData?
    ) {
        for (processor in processors) {
            processor.onAdDestroy()
        }
        processors.clear()
        for (pid in adPids) {
            val processor = platform.buildProcessor(
                activity,
                pid,
                isPad,
                ProcessorExtConfig(
                    adTemplate,
                    AbTestStrategy.getTestGroupList(mddAdUuid)
                )
            ) ?: continue
            processor.setPauseAdListener(object : PauseAdListener {
                override fun onStartLoadPauseAd(requestLogId: String) {
                    // Overwrites the shared start time, so with several processors the last one to
                    // start sets the reference for every load time.
                    pauseStartTime = System.currentTimeMillis()
                    AdTrackingLogger.reportAdSdkSendDefault(
                        "drama_detail_page",
                        mddAdPid,
                        "-1",
                        1,
                        resolveVideoId(),
                        resolvePlatformId(),
                        "-1",
                        pid,
                        requestLogId,
                        sceneType,
                        sensorsData
                    )
                }

                override fun onPauseAdLoaded(thirdAdInfo: ThirdAdInfo) {
                    // Milliseconds from the shared start time; the same value goes into both the
                    // get report and the load-time report.
                    val time = System.currentTimeMillis() - pauseStartTime
                    AdTrackingLogger.reportAdSdkGetWithoutTag(
                        "drama_detail_page",
                        "-1",
                        mddAdPid,
                        thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                        1,
                        resolveVideoId(),
                        resolvePlatformId(),
                        thirdAdInfo.adFirmInfo?.adPlacementId,
                        time,
                        pid,
                        thirdAdInfo.requestLogId,
                        sceneType,
                        sensorsData
                    )
                    AdTrackingLogger.reportAdLoadTimeDefault(
                        "drama_detail_page",
                        "-1",
                        mddAdPid,
                        thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                        1,
                        time,
                        resolveVideoId(),
                        resolvePlatformId(),
                        thirdAdInfo.adFirmInfo?.adPlacementId,
                        pid,
                        thirdAdInfo.requestLogId,
                        sceneType,
                        sensorsData
                    )
                    // 容器还可见,且大小未发生改变才显示广告
                    if (isPauseAdVisible() && isContainerSizeUnchanged()) {
                        // Appending and then rebuilding the banner lets ads from several
                        // processors appear as each one arrives; an ad that loads while the view
                        // is hidden or resized is picked up later by refreshInfoFlowAds in
                        // showPauseAd.
                        appendInfoFlowAd(processor.infoFlowAdData)
                        updateBanner(pauseAdView)
                    }
                }

                override fun onPauseAdLoadFail(errorMsg: String, errorCode: String, thirdAdInfo: ThirdAdInfo) {
                    // Two error codes are reported as not displayed, with reason 0 for -112 and 2
                    // for -116, followed by the same get and load-time reports as a success; every
                    // other code is reported as a load error with its message.
                    if (errorCode == "-112" || errorCode == "-116") {
                        val time = System.currentTimeMillis() - pauseStartTime
                        AdTrackingLogger.reportAdNotDisplayed(
                            "drama_detail_page",
                            if (errorCode == "-112") 0 else 2,
                            "-1",
                            thirdAdInfo.adFirmInfo?.adPlacementId,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                            1,
                            thirdAdInfo.requestLogId,
                            sceneType,
                            null,
                            sensorsData,
                            pid
                        )
                        AdTrackingLogger.reportAdSdkGetWithoutTag(
                            "drama_detail_page",
                            "-1",
                            mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                            1,
                            resolveVideoId(),
                            resolvePlatformId(),
                            thirdAdInfo.adFirmInfo?.adPlacementId,
                            time,
                            pid,
                            thirdAdInfo.requestLogId,
                            sceneType,
                            sensorsData
                        )
                        AdTrackingLogger.reportAdLoadTimeDefault(
                            "drama_detail_page",
                            "-1",
                            mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                            1,
                            time,
                            resolveVideoId(),
                            resolvePlatformId(),
                            thirdAdInfo.adFirmInfo?.adPlacementId,
                            pid,
                            thirdAdInfo.requestLogId,
                            sceneType,
                            sensorsData
                        )
                    } else {
                        val time = System.currentTimeMillis() - pauseStartTime
                        AdTrackingLogger.reportAdLoadErrorDefault(
                            "drama_detail_page",
                            "-1",
                            mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                            1,
                            time,
                            resolveVideoId(),
                            resolvePlatformId(),
                            "-1",
                            errorMsg,
                            pid,
                            thirdAdInfo.requestLogId,
                            sceneType,
                            sensorsData
                        )
                    }
                    // 所有 processor 都加载失败时隐藏暂停广告
                    if (isAllLoadFailed()) {
                        // isAllLoadFailed is also true when the list is empty. Dropping the banner
                        // reference means the next updateBanner creates a new banner.
                        hideAdViews()
                        bannerView = null
                        // hideAdViews leaves the outer pauseAdView visibility unchanged, so this
                        // still sees whether the pause view itself is on screen; if it is and the
                        // size is unchanged, the callback gets the same onPauseAdClick that
                        // showPauseAd and loadAds send when there are no processors.
                        if (pauseAdView?.visibility == View.VISIBLE && isContainerSizeUnchanged()) {
                            callback?.onPauseAdClick()
                        }
                    }
                }

                override fun onShowPauseAdSuccess(thirdAdInfo: ThirdAdInfo, extInfo: ThirdAdLogExtInfo?) {
                    AdTrackingLogger.reportAdShowDefault(
                        "drama_detail_page",
                        "-1",
                        resolveVideoId(),
                        resolvePlatformId(),
                        extInfo?.videoDuration?.toString() ?: "-1",
                        playbackPosition,
                        "-1",
                        mddAdPid,
                        thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                        1,
                        1,
                        if (UserSession.isVodVip()) 1 else 0,
                        thirdAdInfo.adFirmInfo?.adPlacementId,
                        if (UserSession.isLoggedIn()) 1 else 0,
                        pid,
                        "-1",
                        0,
                        thirdAdInfo.requestLogId,
                        sceneType,
                        sensorsData,
                        thirdAdInfo.eCPM,
                        0
                    )
                }

                override fun onShowPauseAdFail(errorMsg: String, thirdAdInfo: ThirdAdInfo) {}

                override fun onPauseAdPlayDotCallBack(thirdAdInfo: ThirdAdInfo, extInfo: ThirdAdLogExtInfo?) {
                    // 视频广告播完时取广告时长, 否则取已展示秒数
                    var duration = (System.currentTimeMillis() - playStartTime) / 1000
                    // Example: an ad shown 12 s ago gives 12; a finished video ad with
                    // videoDuration 15 gives 15, or -1 when its duration is null.
                    if (extInfo != null && extInfo.isVideo && extInfo.isAdFinished) {
                        duration = extInfo.videoDuration ?: -1L
                    }
                    AdTrackingLogger.reportAdPlayDefault(
                        "drama_detail_page",
                        "-1",
                        resolveVideoId(),
                        resolvePlatformId(),
                        extInfo?.videoDuration?.toString() ?: "-1",
                        playbackPosition,
                        "-1",
                        mddAdPid,
                        thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                        1,
                        1,
                        if (UserSession.isVodVip()) 1 else 0,
                        duration,
                        if (extInfo?.isAdFinished == true) 1 else 0,
                        thirdAdInfo.adFirmInfo?.adPlacementId,
                        pid,
                        "-1",
                        0,
                        thirdAdInfo.requestLogId,
                        sceneType,
                        sensorsData
                    )
                }

                override fun onTouchAdView(thirdAdInfo: ThirdAdInfo, extInfo: ThirdAdLogExtInfo?) {
                    // Same duration rule as the play report: whole seconds since showPauseAd,
                    // replaced by the video length once a video ad has finished.
                    var duration = (System.currentTimeMillis() - playStartTime) / 1000
                    if (extInfo != null && extInfo.isVideo && extInfo.isAdFinished) {
                        duration = extInfo.videoDuration ?: -1L
                    }
                    AdTrackingLogger.reportMddAdClick(
                        "drama_detail_page",
                        "-1",
                        resolveVideoId(),
                        resolvePlatformId(),
                        extInfo?.videoDuration?.toString() ?: "-1",
                        playbackPosition,
                        "-1",
                        mddAdPid,
                        thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                        1,
                        1,
                        if (UserSession.isVodVip()) 1 else 0,
                        duration,
                        thirdAdInfo.adFirmInfo?.adPlacementId,
                        pid,
                        "-1",
                        0,
                        thirdAdInfo.requestLogId,
                        sceneType,
                        sensorsData
                    )
                }

                override fun onClickPauseAd(thirdAdInfo: ThirdAdInfo, extInfo: ThirdAdLogExtInfo?) {
                    var duration = (System.currentTimeMillis() - playStartTime) / 1000
                    if (extInfo != null && extInfo.isVideo && extInfo.isAdFinished) {
                        duration = extInfo.videoDuration ?: -1L
                    }
                    AdTrackingLogger.reportAdClickDefault(
                        "drama_detail_page",
                        "-1",
                        resolveVideoId(),
                        resolvePlatformId(),
                        extInfo?.videoDuration?.toString() ?: "-1",
                        playbackPosition,
                        "-1",
                        mddAdPid,
                        thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                        1,
                        1,
                        if (UserSession.isVodVip()) 1 else 0,
                        duration,
                        thirdAdInfo.adFirmInfo?.adPlacementId,
                        pid,
                        "-1",
                        0,
                        thirdAdInfo.requestLogId,
                        sceneType,
                        sensorsData
                    )
                }

                override fun onDisLikeCloseBtnClick(isDislike: Boolean) {
                    // Only a close marked as dislike is forwarded; a plain close reaches no
                    // listener here.
                    if (isDislike) {
                        dislikeListener?.onPauseAdClosed()
                    }
                }
            })
            processors.add(processor)
        }
    }

    /**
     * fallbackVideoId is nullable, so "-1" is still needed as the last resort even though the
     * field starts out as "-1".
     */
    private fun resolveVideoId() = videoInfo?.logName ?: fallbackVideoId ?: "-1"
    private fun resolvePlatformId() = videoInfo?.logType ?: fallbackPlatformId

    // 保存参数, 在 hideAd 时用于初始化平台并加载广告
    fun saveArgs(
        activity: Activity,
        mddAdUuid: Int?,
        mddAdPid: String,
        adPidList: List<String>,
        tldOrwtm: Int,
        isPad: Boolean,
        adTemplate: Int,
        sensorsData: SensorsData?
    ) {
        // Nullable arguments are left out of the map, and setPauseAdVisible reads a missing key
        // back as null; a second call overwrites the other keys but keeps an earlier mddAdUuid or
        // sensorsData when the new value is null.
        savedArgs["activity"] = activity
        if (mddAdUuid != null) {
            savedArgs["mddAdUuid"] = mddAdUuid
        }
        savedArgs["mddAdPid"] = mddAdPid
        savedArgs["adPidList"] = adPidList
        savedArgs["platform"] = tldOrwtm
        savedArgs["isPad"] = isPad
        savedArgs["adType"] = adTemplate
        if (sensorsData != null) {
            savedArgs["sensorsData"] = sensorsData
        }
    }

    /**
     * With no processors the callback is told at once; otherwise the current container size
     * becomes the snapshot that loaded ads are checked against, and then every processor starts
     * loading.
     */
    fun loadAds() {
        if (processors.isEmpty()) {
            callback?.onPauseAdClick()
        } else {
            lastContainerWidth = containerWidth
            lastContainerHeight = containerHeight
            for (processor in processors) {
                processor.loadPauseAd()
            }
        }
    }

    /**
     * Rebuilds the list from whatever each processor holds now, in processor order, skipping
     * processors without data.
     */
    private fun refreshInfoFlowAds() {
        infoFlowAdsData.clear()
        for (processor in processors) {
            val infoFlowAdData = processor.infoFlowAdData
            if (infoFlowAdData != null) {
                infoFlowAdsData.add(infoFlowAdData)
            }
        }
    }

    fun isPauseAdVisible(): Boolean {
        // Both conditions are needed: hideAdViews only hides the layout, and setPauseAdVisible
        // only clears the flag.
        return pauseAdView?.layoutPauseAd?.visibility == View.VISIBLE && pauseAdActive
    }

    private fun isContainerSizeUnchanged(): Boolean {
        return lastContainerWidth == containerWidth && lastContainerHeight == containerHeight
    }

    override fun setMute(isMute: Boolean) {}

    override fun setPauseAdPosition(position: Int) {}

    override fun setCallback(callback: PauseAdController.PauseAdCallback?) {
        this.callback = callback
    }

    override fun setListener(listener: PauseAdController.PauseAdListener2?) {
        dislikeListener = listener
    }

    /**
     * With no processors the callback is told at once and the view is not stored.
     */
    override fun showPauseAd(videoView: VideoBasePauseAdView?, position: Int) {
        if (processors.isEmpty()) {
            callback?.onPauseAdClick()
        } else {
            // A null view is still stored, which keeps isPauseAdVisible false until a later call
            // passes a real view.
            pauseAdView = videoView
            if (videoView != null) {
                pauseAdActive = true
                // Data the processors already hold is collected first; when there is none, a load
                // starts only if no processor is still loading, so repeated pauses do not stack
                // requests.
                refreshInfoFlowAds()
                playStartTime = System.currentTimeMillis()
                playbackPosition = position
                showAdViews()
                if (infoFlowAdsData.isEmpty()) {
                    if (!hasLoadingProcessor()) {
                        loadAds()
                    }
                }
                // 容器 已展示广告 直接更新数据
                else {
                    updateBanner(videoView)
                }
            }
        }
    }

    private fun appendInfoFlowAd(adData: BaseInfoFlowAdData?) {
        if (adData != null) {
            infoFlowAdsData.add(adData)
        }
    }

    fun showAdViews() {
        // The outer pause view is made visible here, but hideAdViews never hides it again.
        pauseAdView?.visibility = View.VISIBLE
        pauseAdView?.layoutPauseAd?.visibility = View.VISIBLE
        bannerView?.visibility = View.VISIBLE
    }

    private fun hideAdViews() {
        pauseAdView?.layoutPauseAd?.visibility = View.GONE
        bannerView?.visibility = View.GONE
    }

    override fun setPauseAdVisible(videoView: VideoBasePauseAdView?, visible: Boolean) {
        // The visible argument is not read: whenever a banner exists, the call closes the current
        // ad and prepares the next one, and without a banner it does nothing.
        if (bannerView != null) {
            // The size is recorded before reloading so that ads from this load are checked against
            // the size at this moment.
            lastContainerWidth = containerWidth
            lastContainerHeight = containerHeight
            for (processor in processors) {
                processor.closePauseAd(false)
            }
            // Saved arguments are used once: initAndLoad rebuilds all processors, destroying the
            // current ones, its success lambda pushes the stored container size to the new
            // processors before they load, and the map is cleared whether or not initialisation
            // succeeds, so later calls take the else branch and only reload the existing
            // processors.
            if (savedArgs.isNotEmpty()) {
                // 使用保存的参数初始化平台并重新加载广告
                val activity = savedArgs["activity"]
                val mddAdUuid = if (savedArgs.containsKey("mddAdUuid")) savedArgs["mddAdUuid"] else null
                val mddAdPid = if (savedArgs.containsKey("mddAdPid")) savedArgs["mddAdPid"] else null
                val adPidList = if (savedArgs.containsKey("adPidList")) savedArgs["adPidList"] else null
                val platform = if (savedArgs.containsKey("platform")) savedArgs["platform"] else null
                val isPad = if (savedArgs.containsKey("isPad")) savedArgs["isPad"] else null
                val adType = if (savedArgs.containsKey("adType")) savedArgs["adType"] else null
                val sensorsData = if (savedArgs.containsKey("sensorsData")) savedArgs["sensorsData"] else null
                // These casts need saveArgs to have stored activity, mddAdPid, adPidList,
                // platform, isPad and adType; only mddAdUuid and sensorsData may be missing and
                // pass through as null.
                @Suppress("UNCHECKED_CAST")
                initAndLoad(
                    activity as Activity,
                    mddAdUuid as Int?,
                    mddAdPid as String,
                    adPidList as List<String>,
                    platform as Int,
                    isPad as Boolean,
                    adType as Int,
                    sensorsData as SensorsData?,
                    {
                        for (processor in processors) {
                            processor.setPauseAdContainerSize(containerWidth, containerHeight, showExtraBar)
                        }
                        if (processors.isNotEmpty()) {
                            for (processor in processors) {
                                processor.loadPauseAd()
                            }
                        }
                    },
                    {}
                )
                savedArgs.clear()
            } else if (processors.isNotEmpty()) {
                for (processor in processors) {
                    processor.loadPauseAd()
                }
            }
            // Teardown runs after the reload has started; the next showPauseAd rebuilds the banner
            // from whatever the processors hold by then.
            hideAdViews()
            videoView?.layoutPauseAd?.removeAllViews()
            infoFlowAdsData.clear()
            bannerView?.removeAllViews()
            bannerView = null
            pauseAdActive = false
        }
    }

    fun hasLoadingProcessor(): Boolean {
        for (processor in processors) {
            if (processor.isLoading) {
                return true
            }
        }
        return false
    }

    /**
     * True for an empty list as well as when every processor reports isLoadError.
     */
    private fun isAllLoadFailed(): Boolean {
        for (processor in processors) {
            if (!processor.isLoadError) {
                return false
            }
        }
        return true
    }

    override fun onDestroy() {
        // The flag is set before the release, so an initialisation still in flight cannot rebuild
        // processors afterwards.
        destroyed = true
        releaseAds()
    }

    override fun onPause() {
        // Processors are paused only while a banner exists; without one there is nothing on screen
        // to pause.
        if (bannerView != null) {
            for (processor in processors) {
                processor.onAdPause()
            }
            bannerView?.onPagePause()
        }
    }

    override fun onResume() {
        if (bannerView != null) {
            for (processor in processors) {
                processor.onAdResume()
            }
            // The banner's page resumes only if the pause ad is actually showing, although the
            // processors resume either way.
            if (isPauseAdVisible()) {
                bannerView?.onPageResume()
            }
        }
    }

    /**
     * Processors are destroyed but stay in the list, and bannerView keeps its reference; only the
     * views are detached.
     */
    private fun releaseAds() {
        for (processor in processors) {
            processor.onAdDestroy()
        }
        bannerView?.onViewDetachedFromWindow()
        pauseAdView?.layoutPauseAd?.removeAllViews()
    }

    override fun setPauseAdContainerSize(width: Int, height: Int, showExtraBar: Boolean) {
        // Stores the current size that isContainerSizeUnchanged compares with the load-time
        // snapshot. Example: a load starts at 1080x608; resizing to 2340x1080 hides a visible
        // banner, and going back to 1080x608 shows it again because a banner still exists.
        containerWidth = width
        containerHeight = height
        this.showExtraBar = showExtraBar
        for (processor in processors) {
            processor.setPauseAdContainerSize(width, height, showExtraBar)
        }
        // 广告可见但容器尺寸已变化 隐藏
        if (isPauseAdVisible() && !isContainerSizeUnchanged()) {
            hideAdViews()
        }
        // 展示广告 容器宽高 一致则显示
        if (bannerView != null && isContainerSizeUnchanged()) {
            showAdViews()
        }
    }

    /**
     * Sizes the banner from the first ad and makes it the content of the view's layoutPauseAd; it
     * does nothing while there is no ad data.
     */
    private fun updateBanner(videoView: VideoBasePauseAdView?) {
        if (infoFlowAdsData.size == 0) return
        if (bannerView == null) {
            // The banner and its listener are created once and reused on later updates until the
            // reference is cleared.
            bannerView = VideoPatchAdBannerView(videoView?.context).apply {
                setOnBannerListener(object : VideoPatchAdBannerView.BannerListener {
                    override fun onAdViewBound(infoFlowAdData: BaseInfoFlowAdData, position: Int, container: ViewGroup) {
                        for (processor in processors) {
                            // Every processor that contains the bound data renders it into the
                            // container that the banner provides.
                            if (processor.isContains(infoFlowAdData)) {
                                processor.showPauseAd(container, infoFlowAdData)
                            }
                        }
                    }

                    override fun onAdClick(adData: BaseInfoFlowAdData?) {}
                })
            }
        }
        // Width comes from the first ad only; a missing requestWidth gives 0.
        val bannerWidth = infoFlowAdsData[0].requestWidth ?: 0
        // Height is the first ad's requestHeight plus 35dp when showExtraBar is set and plus 20dp
        // when there is more than one ad. Example: requestHeight 300, showExtraBar on and two ads,
        // at a density where 35dp is 70px and 20dp is 40px, gives 410; without a view or context
        // the height is 0.
        val bannerHeight = if (videoView != null) {
            val context = videoView.context
            if (context != null) {
                if (showExtraBar) {
                    if (infoFlowAdsData.size > 1) {
                        (infoFlowAdsData[0].requestHeight ?: 0) +
                                DisplayUtils.dpToPxCompat(context, 35f) +
                                DisplayUtils.dpToPxCompat(context, 20f)
                    } else {
                        (infoFlowAdsData[0].requestHeight ?: 0) +
                                DisplayUtils.dpToPxCompat(context, 35f)
                    }
                } else {
                    if (infoFlowAdsData.size > 1) {
                        (infoFlowAdsData[0].requestHeight ?: 0) +
                                DisplayUtils.dpToPxCompat(context, 20f)
                    } else {
                        infoFlowAdsData[0].requestHeight ?: 0
                    }
                }
            } else {
                0
            }
        } else {
            0
        }
        val layoutParams = ViewGroup.LayoutParams(bannerWidth, bannerHeight)
        bannerView?.layoutParams = layoutParams
        bannerView?.setBannerDataList(infoFlowAdsData)
        // Clearing first keeps the banner as the only child of layoutPauseAd.
        videoView?.layoutPauseAd?.removeAllViews()
        videoView?.layoutPauseAd?.addView(bannerView)
    }

    override fun onPauseAdShown(position: Int) {}

    override fun onPauseAdHidden(position: Int) {}

    /**
     * Like releaseAds, but also forgets the ad data, so the next showPauseAd starts from what the
     * processors still hold.
     */
    fun clearAll() {
        releaseAds()
        infoFlowAdsData.clear()
    }
}
