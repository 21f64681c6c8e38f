/*
 * Runs one third-party splash ad from start to finish. It builds and initializes an ad SDK
 * platform when needed, creates a processor bound to the container, starts the load, and turns the
 * SDK listener events into tracking reports and calls on showCallback. Control flows from
 * loadAndShowAd, through initPlatform when the platform is not yet initialized, to createProcessor
 * (which registers the listener through setupAdListener) and then loadAd. Listener events go to
 * handleAdReady, canStartShow, handleAdError, reportAdExposure, reportAdClosed and reportAdClick.
 * These share mddAdId, sensorsData, the two timestamps and currentAdInfo, which clearAdState
 * resets after an error or a close. showCallback must be set before loading, or no outcome reaches
 * the caller.
 */
package com.veldato.maiduidui.controller

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.AdError
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.AdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdProcessor
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.SplashDataLogicOperate
import com.veldato.maiduidui.util.UserSession
import app.util5.DeviceInfo
import app.util5.LegacySpUtil
import com.veldato.maiduidui.log.LogManager
import app.common.ShareAppChecker

/**
 * 平台广告控制器
 * 负责各个广告平台的管理
 */
class PlatformSplashAdController {

    companion object {
        const val TAG = "PlatformSplashAdController"
    }

    // 平台广告相关实例
    private var adPlatform: SplashAdPlatform? = null
    /**
     * Holds the processor from the latest createProcessor call; each load replaces it, and
     * release() acts only on the one held here.
     */
    private var adProcessor: SplashAdProcessor? = null

    // 广告加载状态
    private var loadStartTime: Long = 0
    /**
     * Set when the exposure is reported and reset to 0 by clearAdState; reportAdClosed reads 0 as
     * "never shown".
     */
    private var showStartTime: Long = 0
    /**
     * Set by handleAdReady and read by the exposure, close and non -112 error paths; clearAdState
     * sets it back to null, and only this class can write it.
     */
    var currentAdInfo: AdInfo? = null
        private set

    // 传递过来的广告回调
    var showCallback: SplashAdShowController.SplashAdCallBack? = null

    // 这个值默认就是1
    val platformType = 1

    // 本地广告ID
    private var mddAdId = "-1"

    // 打点埋点信息
    private var sensorsData: SensorsData? = null

    /**
     * 控制广告展示的初始化
     */
    fun loadAndShowAd(
        activity: Activity,
        container: ViewGroup,
        mddAdUuid: Int?,
        adPlatformPlacementId: String,
        isWakeupShowAd: Boolean,
        platType: Int,
        mddAdId: String,
        sensors: SensorsData?
    ) {
        // An empty placement id returns without any callback, so the caller hears nothing for this
        // request.
        if (adPlatformPlacementId.isEmpty()) return

        // Stored before any async work because every later report from the listener reads these
        // fields rather than the arguments.
        sensorsData = sensors
        this.mddAdId = mddAdId

        // 已经初始化完成的话就直接展示
        if (adPlatform?.isInit() == true) {
            // The platform is already initialized, so init is skipped, but a fresh processor and
            // listener are still built for this container and placement.
            adProcessor = createProcessor(activity, container, mddAdUuid, adPlatformPlacementId, isWakeupShowAd)
            loadAd(adPlatformPlacementId)
            return
        }

        // 初始化这个广告SDK平台
        initPlatform(activity, platType, {
            // Runs from InitCallback.onSDKInitSuccess, or right away inside initPlatform if the
            // platform turns out to be initialized already.
            adProcessor = createProcessor(activity, container, mddAdUuid, adPlatformPlacementId, isWakeupShowAd)
            loadAd(adPlatformPlacementId)
        }, {
            // The platform could not be built or initialized: a normal launch skips the ad, while
            // a wakeup launch is reported as failed with "-1" for both the trace id and the
            // placement id.
            if (!isWakeupShowAd) {
                showCallback?.onAdSkip()
            } else {
                showCallback?.onAdFailed("-1", "-1")
            }
        })
    }

    /**
     * 初始化平台
     */
    private fun initPlatform(
        activity: Activity,
        platformType: Int,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val isRecommendSwitchOn: Boolean = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)

        // This guard repeats the one in loadAndShowAd, so initPlatform still calls onSuccess
        // without re-initializing when it is reached with a ready platform.
        if (adPlatform?.isInit() == true) {
            onSuccess()
            return
        }

        // The factory gives null for a platform type it cannot build; onFailure then runs and
        // adPlatform keeps its old value.
        val platform = AdFactory.buildSplashAdPlatform(platformType) ?: run {
            onFailure()
            return
        }
        // Stored before init finishes, so createProcessor can find it and later calls can ask
        // isInit() on the same instance.
        adPlatform = platform
        platform.initPlatform(activity.application,
            AdOption(
                LogManager.oaid,
                DeviceInfo.getAndroidIdFor(activity),
                ShareAppChecker.getSavedPackages(),
                isRecommendSwitchOn,
                DeviceInfo.getTdChannelId(activity),
                AppInfoModel.enableShakeAd(),
                AbTestStrategy.getTestParams(),
                AbTestStrategy.getConfigJson()
            ),
            InitCallback(onSuccess, onFailure))
    }

    /**
     * 创建广告处理器
     */
    private fun createProcessor(
        activity: Activity,
        container: ViewGroup,
        mddAdUuid: Int?,
        placementId: String,
        isWakeupShowAd: Boolean
    ): SplashAdProcessor {
        // Both callers reach this only after adPlatform has been assigned, so the exception marks
        // a call made out of order.
        val platform = adPlatform ?: throw IllegalArgumentException("adPlatform 为空或者未及时初始化")
        // 智能推荐开关是否开启
        val isRecommendSwitchOn = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)
        // The configured timeout is multiplied by 1000 before it goes to the SDK: a value of 3
        // gives 3000, and a missing parameter gives 5 * 1000 = 5000.
        val timeOut: Int = (SplashDataLogicOperate.getInstance().getSplashAdParameter()?.sdkTimeOut ?: 5) * 1000

        // 向SDK传入配置
        val config = ProcessorExtConfig(2, AbTestStrategy.getTestGroupList(mddAdUuid))

        // 向SDK传入配置
        val adProcessor = platform.buildProcessor(activity, container, config, placementId, LogManager.oaid ?: "", isRecommendSwitchOn, timeOut)

        // 配置广告监听
        setupAdListener(adProcessor, container, isWakeupShowAd)

        return adProcessor
    }

    /**
     * 加载广告
     */
    private fun loadAd(placementId: String) {
        // 标记不再是第一次加载三方开屏广告
        LegacySpUtil.putBoolean("FIRST_LOAD_THIRD_SPLASH_AD", false)
        // The load-duration reports in handleAdReady and handleAdError subtract this value. For
        // example, a start at 1000 and a ready at 1800 gives 800.
        loadStartTime = System.currentTimeMillis()
        // The processor returns the real placement id it requested; this is null if no processor
        // is held, and it is passed on to the report as is.
        val realPlacementId = adProcessor?.loadAd()
        AdTrackingLogger.reportAdSdkSendDefault(
            "welcome_page",
            mddAdId,
            "-1",
            2,
            "-1",
            -1,
            "-1",
            placementId,
            realPlacementId,
            platformType,
            sensorsData
        )
    }

    /**
     * 设置广告监听器
     */
    private fun setupAdListener(processor: SplashAdProcessor, container: ViewGroup, isWakeupShowAd: Boolean) {
        // The listener captures this load's container and isWakeupShowAd, so each processor
        // reports with the values it was built with.
        processor.configAdListener(object : SplashAdListener {
            override fun onAdReady(adInfo: AdInfo?) {
                val platformTraceId = adInfo?.requestLogId ?: "-1"
                handleAdReady(platformTraceId, adInfo)
            }

            // Nothing happens here; readiness is handled only through onAdReady.
            override fun onAdLoaded(adInfo: AdInfo?) {
            }

            override fun onAdError(error: AdError?, adInfo: AdInfo?) {
                // On errors the trace id comes from the error object, because adInfo may be
                // missing.
                val platformTraceId = error?.requestLogId ?: "-1"
                handleAdError(platformTraceId, isWakeupShowAd, error, adInfo)
            }

            // A null adInfo answers false, so the SDK is told not to show the ad.
            override fun onStartShow(adInfo: AdInfo?) = adInfo?.let { canStartShow(it) } ?: false

            override fun onAdExposure(adInfo: AdInfo?) {
                val platformTraceId = adInfo?.requestLogId ?: "-1"
                val eCpm = adInfo?.getECPM() ?: "-1"
                reportAdExposure(platformTraceId, eCpm, container)
            }

            // A render failure goes through the same path as a close; it does nothing unless
            // handleAdReady has already stored currentAdInfo.
            override fun onAdRenderFail(error: AdError?) {
                val platformTraceId = error?.requestLogId ?: "-1"
                reportAdClosed(platformTraceId)
            }

            override fun onAdClick(adInfo: AdInfo?) {
                // Clicks without adInfo are dropped with no report and no callback.
                if (adInfo != null) {
                    reportAdClick(adInfo.requestLogId, adInfo)
                }
            }

            override fun onAdClosed(adInfo: AdInfo?) {
                val platformTraceId = adInfo?.requestLogId ?: "-1"
                reportAdClosed(platformTraceId)
            }
        })
    }

    /**
     * 处理广告就绪
     */
    private fun handleAdReady(platformTraceId: String, adInfo: AdInfo?) {
        // Stored even when adInfo is null, but then nothing is reported and
        // showCallback.onAdLoaded is never called.
        currentAdInfo = adInfo
        adInfo?.adFirmInfo?.let { adFirmInfo ->
            val mddDotAdFinalFirmId = adFirmInfo.mddDotAdFinalFirmId.ifEmpty { "-1" }
            // ifEmpty maps only "" to "-1", so a blank id is reported as it is; the platform id
            // below also maps blank to "-1".
            val localPlacementId = adFirmInfo.adPlacementId.ifEmpty { "-1" }
            val platformPlacementId = adFirmInfo.adPlatformPlacementId
            val realPlacementId = if (platformPlacementId.isNullOrBlank()) {
                "-1"
            } else {
                platformPlacementId
            }

            val loadEndTime = System.currentTimeMillis()
            // The load duration in milliseconds, which the two reports below both send.
            val intervalTime = loadEndTime - loadStartTime
            // 广告数据返回耗时
            AdTrackingLogger.reportAdSdkGetWithoutTag(
                "welcome_page",
                "-1",
                mddAdId,
                mddDotAdFinalFirmId,
                2,
                "-1",
                -1,
                localPlacementId,
                intervalTime,
                realPlacementId,
                platformTraceId,
                platformType,
                sensorsData
            )

            AdTrackingLogger.reportAdLoadTimeDefault(
                "welcome_page",
                "-1",
                mddAdId,
                mddDotAdFinalFirmId,
                2,
                intervalTime,
                "-1",
                -1,
                localPlacementId,
                realPlacementId,
                platformTraceId,
                platformType,
                sensorsData
            )

            // The caller learns the ad is loaded only after both reports, and only when adFirmInfo
            // is present.
            showCallback?.onAdLoaded()
        }
    }

    /**
     * 判断是否可以开始展示广告
     */
    private fun canStartShow(adInfo: AdInfo): Boolean {
        val adFirmInfo = adInfo.adFirmInfo
        val finalLocalPlacementId = adFirmInfo.adPlacementId.ifEmpty { "-1" }
        val platformPlacementId = adFirmInfo.adPlatformPlacementId
        val finalPlatformPlacementId = if (platformPlacementId.isNullOrBlank()) {
            "-1"
        } else {
            platformPlacementId
        }
        // With no showCallback the answer stays false, and no no-show report is sent.
        var canShow = false
        showCallback?.let { callback ->
            canShow = callback.canShowAd()
            if (!canShow) {
                // The refusal is reported only when the callback itself says the ad cannot be
                // shown.
                AdTrackingLogger.reportSplashRequestNoShow(finalPlatformPlacementId, finalLocalPlacementId, "2_用户获取到广告的时候退到后台")
            }
        }
        return canShow
    }

    /**
     * 处理广告错误
     */
    private fun handleAdError(platformTraceId: String, isWakeupShowAd: Boolean, error: AdError?, adInfo: AdInfo?) {
        val errorPlacementId = error?.placementId
        // The error's placement id, or "-1" when null or blank, is used for the reports and for
        // onAdFailed at the end.
        val finalPlatformPlacementId =
            if (errorPlacementId.isNullOrBlank()) {
                "-1"
            } else {
                errorPlacementId
            }

        // 这里需要区分普通的错误上报 还是专门针对-112错误码上报
        if (error?.code == "-112") {
            // Code "-112" reports the ad as not displayed, plus the same returned-data and
            // load-time reports as a ready ad. It uses the adInfo passed in, not currentAdInfo.
            val adFirmInfo = adInfo?.adFirmInfo ?: AdFirmInfo.empty
            val mddDotAdFinalFirmId = if (adFirmInfo.mddDotAdFinalFirmId.isEmpty()) "-1" else adFirmInfo.mddDotAdFinalFirmId
            val localPlacementId = if (adFirmInfo.adPlacementId.isEmpty()) "-1" else adFirmInfo.adPlacementId
            val loadEndTime = System.currentTimeMillis()
            val intervalTime = loadEndTime - loadStartTime
            AdTrackingLogger.reportAdNotDisplayed(
                "welcome_page",
                0,
                "-1",
                localPlacementId,
                mddDotAdFinalFirmId,
                2,
                platformTraceId,
                platformType,
                null,
                sensorsData,
                finalPlatformPlacementId
            )

            AdTrackingLogger.reportAdSdkGetWithoutTag(
                "welcome_page",
                "-1",
                mddAdId,
                mddDotAdFinalFirmId,
                2,
                "-1",
                -1,
                localPlacementId,
                intervalTime,
                finalPlatformPlacementId,
                platformTraceId,
                platformType,
                sensorsData
            )

            AdTrackingLogger.reportAdLoadTimeDefault(
                "welcome_page",
                "-1",
                mddAdId,
                mddDotAdFinalFirmId,
                2,
                intervalTime,
                "-1",
                -1,
                localPlacementId,
                finalPlatformPlacementId,
                platformTraceId,
                platformType,
                sensorsData
            )
        } else {
            // Other errors read the held currentAdInfo, not the adInfo passed in, and fall back to
            // AdFirmInfo.empty. The firm id is reported as "-1" here.
            val rawAdFirmInfo = currentAdInfo?.adFirmInfo
            // 当前广告信息为空 那么就初始化一个空的 广告基础信息
            val adFirmInfo = rawAdFirmInfo ?: AdFirmInfo.empty
            // 上报广告的数据
            val mddDotAdFinalFirmId = "-1"
            // Unlike the -112 branch, the local placement id here comes from currentAdInfo, which
            // is still null if onAdReady never fired.
            val localPlacementId = if (adFirmInfo.adPlacementId.isEmpty()) "-1" else adFirmInfo.adPlacementId
            val loadEndTime = System.currentTimeMillis()
            val intervalTime = loadEndTime - loadStartTime
            // Reported as the failure reason unless it is null or blank.
            val msg = error?.desc

            // Needs an exact match with "isn't ready"; a null message becomes "" and falls to the
            // general branch.
            if (TextUtils.equals("isn't ready", msg ?: "")) {
                // This case also sends a no-show report, and its load-error report carries "-1"
                // instead of the message.
                AdTrackingLogger.reportSplashRequestNoShow(finalPlatformPlacementId, localPlacementId, "1_数据已返回但是没有ready")
                AdTrackingLogger.reportAdLoadErrorDefault(
                    "welcome_page",
                    "-1",
                    mddAdId,
                    mddDotAdFinalFirmId,
                    2,
                    intervalTime,
                    "-1",
                    -1,
                    "-1",
                    "-1",
                    finalPlatformPlacementId,
                    platformTraceId,
                    platformType,
                    sensorsData
                )
            } else {
                // The general case sends the SDK's message, or "-1" when there is none.
                AdTrackingLogger.reportAdLoadErrorDefault(
                    "welcome_page",
                    "-1",
                    mddAdId,
                    mddDotAdFinalFirmId,
                    2,
                    intervalTime,
                    "-1",
                    -1,
                    "-1",
                    if (msg.isNullOrBlank()) "-1" else msg,
                    finalPlatformPlacementId,
                    platformTraceId,
                    platformType,
                    sensorsData
                )
            }
        }

        // Every error branch ends with the same rule as init failure: skip on a normal launch,
        // fail on a wakeup launch, but here with the real trace and placement ids.
        if (!isWakeupShowAd) {
            showCallback?.onAdSkip()
        } else {
            showCallback?.onAdFailed(platformTraceId, finalPlatformPlacementId)
        }
        // Clearing here makes later close or render-fail events for this ad do nothing, since
        // reportAdClosed needs currentAdInfo.
        clearAdState()
    }

    /**
     * 上报广告曝光
     */
    private fun reportAdExposure(platformTraceId: String, eCpm: String, container: ViewGroup) {
        // The container is shown only once the SDK reports an exposure.
        container.visibility = View.VISIBLE
        // Starts the display clock that the close and click reports use for the shown duration.
        showStartTime = System.currentTimeMillis()
        // Flags are sent as 1 or 0.
        val isVip = if (UserSession.isVodVip()) 1 else 0
        val isOtherLogin = if (UserSession.isLoggedIn()) 1 else 0
        val finalFirmId = currentAdInfo?.adFirmInfo?.mddDotAdFinalFirmId
        // Here blank firm ids become "-1", unlike the ifEmpty checks in handleAdReady, which keep
        // blank values.
        val mddDotAdFinalFirmId = if (finalFirmId.isNullOrBlank()) {
            "-1"
        } else {
            finalFirmId
        }
        val adPlacementId = currentAdInfo?.adFirmInfo?.adPlacementId
        val localPlacementId = if (adPlacementId.isNullOrBlank()) {
            "-1"
        } else {
            adPlacementId
        }
        val platformPlacementId = currentAdInfo?.adFirmInfo?.adPlatformPlacementId
        val realPlacementId = if (platformPlacementId.isNullOrBlank()) {
            "-1"
        } else {
            platformPlacementId
        }
        AdTrackingLogger.reportAdShowDefault(
            "welcome_page",
            "-1",
            "-1",
            -1,
            "-1",
            -1,
            "-1",
            mddAdId,
            mddDotAdFinalFirmId,
            2,
            1,
            isVip,
            localPlacementId,
            isOtherLogin,
            realPlacementId,
            "-1",
            0,
            platformTraceId,
            platformType,
            sensorsData,
            eCpm,
            0
        )
        showCallback?.onAdClick()
    }

    /**
     * 处理广告关闭
     */
    private fun reportAdClosed(platformTraceId: String) {
        // Does nothing once currentAdInfo is null, so a second close after clearAdState sends no
        // second report or callback.
        currentAdInfo?.adFirmInfo?.let { adFirmInfo ->
            val nowShowAdClosedTime = System.currentTimeMillis() // 立即保存时间戳
            // If show started at 10000 and close comes at 13500, adShowTime is 3500 and is sent as
            // 3.5; an ad that was never exposed sends 0.
            val adShowTime = if (showStartTime > 0) nowShowAdClosedTime - showStartTime else 0L
            val isVip = if (UserSession.isVodVip()) 1 else 0

            val mddDotAdFinalFirmId =
                if (adFirmInfo.mddDotAdFinalFirmId.isEmpty()) "-1" else adFirmInfo.mddDotAdFinalFirmId
            val localPlacementId =
                if (adFirmInfo.adPlacementId.isEmpty()) "-1" else adFirmInfo.adPlacementId
            val platformPlacementId = adFirmInfo.adPlatformPlacementId
            val realPlacementId =
                if (platformPlacementId.isNullOrBlank()) "-1" else platformPlacementId
            AdTrackingLogger.reportAdPlayDefault(
                "welcome_page",
                "-1",
                "-1",
                -1,
                "-1",
                -1,
                "-1",
                mddAdId,
                mddDotAdFinalFirmId,
                2,
                1,
                isVip,
                adShowTime / 1000.0,
                -1,
                localPlacementId,
                realPlacementId,
                "-1",
                0,
                platformTraceId,
                platformType,
                sensorsData
            )

            // The close is passed to the caller through onAdFailed, with the same trace and
            // placement ids as the report.
            showCallback?.onAdFailed(platformTraceId, realPlacementId)

            // Cleared after the callback, so the callback can still read currentAdInfo.
            clearAdState()
        }
    }

    /**
     * 处理广告点击
     */
    private fun reportAdClick(platformTraceId: String, adInfo: AdInfo) {
        val adFirmInfo = adInfo.adFirmInfo
        val nowCloseTime = System.currentTimeMillis()
        // Unlike reportAdClosed, this has no check that showStartTime is greater than 0.
        val adShowTime = nowCloseTime - showStartTime
        val isVip = if (UserSession.isVodVip()) 1 else 0

        val mddDotAdFinalFirmId = if (adFirmInfo.mddDotAdFinalFirmId.isNullOrBlank()) "-1" else adFirmInfo.mddDotAdFinalFirmId
        val localPlacementId = if (adFirmInfo.adPlacementId.isNullOrBlank()) "-1" else adFirmInfo.adPlacementId
        val platformPlacementId = adFirmInfo.adPlatformPlacementId
        val realPlacementId = if (platformPlacementId.isNullOrBlank()) "-1" else platformPlacementId

        // A click sends both a click report and a play report with the same duration, computed as
        // in reportAdClosed.
        AdTrackingLogger.reportAdClickDefault(
            "welcome_page",
            "-1",
            "-1",
            -1,
            "-1",
            -1,
            "-1",
            mddAdId,
            mddDotAdFinalFirmId,
            2,
            1,
            isVip,
            adShowTime / 1000.0,
            localPlacementId,
            realPlacementId,
            "-1",
            0,
            platformTraceId,
            platformType,
            sensorsData
        )

        AdTrackingLogger.reportAdPlayDefault(
            "welcome_page",
            "-1",
            "-1",
            -1,
            "-1",
            -1,
            "-1",
            mddAdId,
            mddDotAdFinalFirmId,
            2,
            1,
            isVip,
            adShowTime / 1000.0,
            -1,
            localPlacementId,
            realPlacementId,
            "-1",
            0,
            platformTraceId,
            platformType,
            sensorsData
        )

        // The caller is told through onAdClose; the ad state is not cleared here, so a later close
        // event still reports.
        showCallback?.onAdClose()
    }

    /**
     * 清理广告状态
     */
    private fun clearAdState() {
        // Resetting both timestamps to 0 is what reportAdClosed treats as "not shown".
        currentAdInfo = null
        loadStartTime = 0
        showStartTime = 0
    }

    /**
     * 重置广告状态（公共方法）
     */
    fun reset() {
        // Only the per-ad state is cleared; the processor, the platform and showCallback are kept.
        clearAdState()
    }

    /**
     * 释放资源
     */
    fun release() {
        // Releases the held processor and drops the callback. adPlatform stays, so a later load
        // can skip init if the SDK is still initialized.
        adProcessor?.release()
        showCallback = null
    }

    /**
     * 平台初始化回调
     */
    class InitCallback(private val onSuccess: () -> Unit, private val onFailure: () -> Unit) : AdPlatformInitListener {
        /**
         * Turns the SDK init listener into the two lambdas from initPlatform; the failure code and
         * message are not passed on.
         */
        override fun onSDKInitSuccess() {
            onSuccess()
        }

        override fun onSDKInitFailed(code: Int, msg: String?) {
            onFailure()
        }
    }

}
