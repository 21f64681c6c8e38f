/*
 * Runs one splash-ad request through a third-party SDK loader and turns each SDK callback into
 * tracking reports and a call on the SplashAdCallBack listener. loadAd gets a loader from
 * requestAd, which sets up the platform object the first time only. It then attaches a
 * SplashListener, stamps requestStartTime and starts the load. The callbacks go to reportAdLoaded,
 * shouldShowAd, showAd, reportAdError, reportAdFailed and reportAdShown, which share currentAd and
 * the two timestamps. Call setListener before loadAd, because when no loader can be made, loadAd
 * notifies the listener at once.
 */
package quicklogin

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.veldato.maiduidui.log.LogManager
import app.common.ShareAppChecker
import app.common2.DeviceInfo
import app.common2.PreferenceUtils

import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.controller.SplashAdShowController
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.SplashDataLogicOperate
import com.veldato.maiduidui.util.UserSession

import ad.model.AdFirmInfo
import ad.model.ProcessorExtConfig
import ad.sdk.AdOption

import ad.splash.SplashAd
import ad.splash.SplashAdError
import ad.splash.SplashAdItem
import ad.splash.SplashAdLoader
import ad.splash.SplashListener

/**
 * 开屏广告管理类
 * 负责广告的请求、展示和错误处理
 */
class PlatformSplashAdController {

    companion object {
        const val TAG = "PlatformSplashAdController"
    }

    /**
     * Created by the first requestAd that gets one from AdFactory, then reused by every later
     * call, so init runs once per instance and a later externalPlatform does not replace it.
     */
    private var adPlatform: SplashAd? = null
    /**
     * Holds the loader from the latest loadAd, including null when none could be made; release()
     * releases whatever is held here.
     */
    private var splashAd: SplashAdLoader? = null
    /**
     * Set just before the SDK load starts; load time and error run time both subtract it, and
     * resetState puts it back to 0.
     */
    private var requestStartTime: Long = 0
    /**
     * Set in showAd. reportAdFailed treats 0 as never shown and reports a run time of 0, while
     * reportAdShown subtracts it with no such check.
     */
    private var showStartTime: Long = 0
    /**
     * Stored by reportAdLoaded. showAd and the general error branch read firm info from it, and
     * reportAdFailed reports nothing while it is null.
     */
    private var currentAd: SplashAdItem? = null
    private var listener: SplashAdShowController.SplashAdCallBack? = null
    private var sensorsData: SensorsData? = null // 保存 sensorsData
    /**
     * Fixed value passed as the platform argument of every tracking call and returned by
     * getPlatform.
     */
    private val platform: Int = 1
    /**
     * Stays "-1" until loadAd stores the caller's id, which later callbacks attach to their
     * reports.
     */
    private var mddAdId: String = "-1"

    /**
     * 请求广告
     */
    private fun requestAd(
            activity: Activity,
            container: ViewGroup,
            mddAdUuid: Int?,
            mddAdId: String,
            adPlatformPlacementId: String,
            externalPlatform: Int
    ): SplashAdLoader? {
        //获取推荐开关
        val recommendSwitch = PreferenceUtils.getBoolean("RECOMMEND_SWITCH", true)

        // 获取配置给sdk使用的请求超时时间（秒），未配置时为 5s
        val splashAdParameter = SplashDataLogicOperate.getInstance().splashAdParameter
        // Converts seconds to milliseconds: sdkTimeOut 3 gives 3000, and a missing parameter or
        // null value gives 5 * 1000 = 5000.
        val durationMillis = (splashAdParameter?.sdkTimeOut ?: 5) * 1000

        // 获取mdd A/B testing 策略
        val mddAdStrategies = AbTestStrategy.getMddAdStrategies(mddAdUuid)
        // Bundles the A/B strategies for mddAdUuid (which may be null) into the extra config
        // handed to the loader.
        val extConfig = ProcessorExtConfig(2, mddAdStrategies)

        // 确保广告平台已初始化
        if (adPlatform == null) {
            // If the factory returns null, adPlatform stays null, createLoader below is skipped
            // and null is returned, and the next request tries the factory again.
            adPlatform = AdFactory.getSplashAd(externalPlatform)?.apply {
                init(
                        activity.application,
                        AdOption(
                                LogManager.oaid,
                                DeviceInfo.getAndroidIdCompat(activity),
                                ShareAppChecker.getSavedPackages(),
                                recommendSwitch,
                                DeviceInfo.getTdChannelId(activity),
                                AppInfoModel.UNIQUE_ID,
                                AbTestStrategy.getAbTestMap()
                        )
                )
            }
        }

        // 创建开屏广告对象
        return adPlatform?.createLoader(
                activity,
                container,
                extConfig,
                adPlatformPlacementId,
                LogManager.oaid ?: "",
                recommendSwitch,
                durationMillis
        )
    }

    /**
     * 重置当前广告状态
     */
    private fun resetState() {
        // Clears only per-ad data; the loader, adPlatform, listener, sensorsData and mddAdId are
        // kept.
        currentAd = null
        requestStartTime = 0
        showStartTime = 0
    }

    /**
     * 加载广告
     */
    fun loadAd(
            activity: Activity,
            container: ViewGroup,
            mddAdUuid: Int?,
            adPlatformPlacementId: String,
            checkCanShowAd: Boolean,
            externalPlatform: Int,
            mddAdId: String,
            sensorsData: SensorsData?
    ) {
        // Stored on the instance because the SDK callbacks fire later and every report they send
        // needs it.
        this.sensorsData = sensorsData // 保存 sensorsData
        this.mddAdId = mddAdId
        // 创建广告实例
        val ad =
                requestAd(activity, container, mddAdUuid, mddAdId, adPlatformPlacementId, externalPlatform)
        // Assigned even when null, so a release() after a failed request has no loader to release.
        splashAd = ad
        if (ad != null) {
            ad.setListener(
                    object : SplashListener {
                        // The id falls back to "-1"; reportAdLoaded stores the item as currentAd
                        // even when it is null.
                        override fun onAdLoaded(item: SplashAdItem?) {
                            reportAdLoaded(item?.adId ?: "-1", item)
                        }

                        override fun shouldShow(item: SplashAdItem?): Boolean {
                            // A null item yields false, so the SDK is told not to show anything.
                            return item?.let { shouldShowAd(it) } ?: false
                        }

                        override fun onAdShow(item: SplashAdItem?) {
                            val adId: String = item?.adId ?: "-1"
                            // Reports the show and makes the container visible via showAd.
                            showAd(adId, container)
                        }

                        override fun onAdMiss(item: SplashAdItem?) {
                            // onAdMiss and onAdFailed both end in reportAdFailed, which does
                            // nothing unless an earlier onAdLoaded set currentAd.
                            reportAdFailed(item?.adId ?: "-1")
                        }

                        override fun onAdError(
                                error: SplashAdError?,
                                item: SplashAdItem?
                        ) {
                            // The error's placementId is passed as the adId argument, and
                            // checkCanShowAd becomes isHide, which chooses between onAdError and
                            // onAdSkipped.
                            reportAdError(error?.placementId ?: "-1", checkCanShowAd, error, item)
                        }

                        override fun onAdFailed(error: SplashAdError?) {
                            reportAdFailed(error?.placementId ?: "-1")
                        }

                        override fun onAdEvent(item: SplashAdItem?) {
                            super.onAdEvent(item)
                        }

                        override fun onAdClosed(item: SplashAdItem?) {

                        }

                        override fun onAdShown(item: SplashAdItem?) {
                            // A null item skips both the reports and onAdFinish.
                            item?.let { reportAdShown(it.adId, it) }
                        }
                    }
            )
            // 已经不是首次请求第三方开屏广告了
            PreferenceUtils.putBoolean("FIRST_LOAD_THIRD_SPLASH_AD", false)

            // 记录请求开始时间
            requestStartTime = System.currentTimeMillis()

            // requestStartTime is stamped before this call so a callback fired during the load
            // still measures from the request. The return value is forwarded unchanged to the
            // request report below.
            val renderedByAdData = ad.loadAd()

            // 上报广告请求
            AdTrackingLogger.reportAdSdkSendDefault(
                    "welcome_page",
                    mddAdId,
                    "-1",
                    2,
                    "-1",
                    -1,
                    "-1",
                    adPlatformPlacementId,
                    renderedByAdData,
                    platform,
                    sensorsData
            )
        } else {
            // With no loader, nothing is reported: checkCanShowAd false skips the ad and true
            // sends onAdError("-1", "-1"). A null listener means neither is heard.
            if (!checkCanShowAd) {
                // 跳过广告
                listener?.onAdSkipped()
            } else {
                // 广告异常需上报错误日志
                listener?.onAdError("-1", "-1")
            }
        }
    }

    /**
     * 报告广告已加载
     */
    private fun reportAdLoaded(adId: String, adItem: SplashAdItem?) {
        // 保存当前广告信息
        currentAd = adItem
        // A null item skips everything below. A null firm info returns with currentAd already
        // stored but with no reports and no onAdLoaded.
        adItem?.run {
            val adFirmInfo = getFirmInfo() ?: return
            val mddDotAdFinalFirmId =
                    adFirmInfo.getMddDotAdFinalFirmIdAlias()?.takeIf { it.isNotEmpty() } ?: "-1"
            val adSpaceLocationId =
                    adFirmInfo.getAdPlacementIdAlias()?.takeIf { it.isNotEmpty() } ?: "-1"
            // This alias is checked with isNotBlank, so "  " becomes "-1" here, while the two
            // aliases above only turn empty strings into "-1".
            val adPlatformPlacementId =
                    adFirmInfo.adPlatformPlacementIdAlias?.takeIf { it.isNotBlank() } ?: "-1"
            // 计算广告加载时间
            val loadTime = System.currentTimeMillis() - requestStartTime

            // 上报广告详情
            AdTrackingLogger.reportAdSdkGetWithoutTag(
                    "welcome_page",
                    "-1",
                    mddAdId,
                    mddDotAdFinalFirmId,
                    2,
                    "-1",
                    -1,
                    adSpaceLocationId,
                    loadTime,
                    adPlatformPlacementId,
                    adId,
                    platform,
                    sensorsData
            )

            // 上报广告摘要
            AdTrackingLogger.reportAdLoadTimeDefault(
                    "welcome_page",
                    "-1",
                    mddAdId,
                    mddDotAdFinalFirmId,
                    2,
                    loadTime,
                    "-1",
                    -1,
                    adSpaceLocationId,
                    adPlatformPlacementId,
                    adId,
                    platform,
                    sensorsData
            )

            // 通知监听器广告已加载
            listener?.onAdLoaded()
        }
    }

    /**
     * 判断是否应该显示广告
     */
    private fun shouldShowAd(adItem: SplashAdItem): Boolean {
        val adFirmInfo = adItem.getFirmInfo()
        val adSpaceLocationId: String = adFirmInfo.getAdPlacementIdAlias()?.takeIf { it.isNotEmpty() } ?: "-1"
        var adPlatformPlacementId = "-1"
        val idAlias = adFirmInfo.adPlatformPlacementIdAlias
        // A null or blank alias leaves the placement id at "-1".
        if (!idAlias.isNullOrBlank()) {
            adPlatformPlacementId = idAlias
        }

        // Without a listener this stays false, so the ad is refused and no no-show report is sent.
        var shouldShow = false
        listener?.let {
            shouldShow = it.canShowAd()
            // The no-show report is sent only when the listener refuses to show the ad.
            if (!shouldShow) {
                // 用户获取到广告的时候退到后台
                AdTrackingLogger.reportSplashRequestNoShow(adPlatformPlacementId, adSpaceLocationId, "2_用户获取到广告的时候退到后台")
            }
        }

        return shouldShow
    }

    /**
     * 显示广告
     */
    private fun showAd(adId: String, container: ViewGroup) {
        // The container is shown before the timestamp and report, so the view is visible even if
        // reporting is slow.
        container.visibility = View.VISIBLE

        // 记录广告展示时间
        showStartTime = System.currentTimeMillis()

        // 上报广告展示
        val isVodVip = if (UserSession.isVodVip()) 1 else 0
        // Both session flags are sent as 1 or 0.
        val isLogin = if (UserSession.isLoggedIn()) 1 else 0
        // These values come from currentAd, not from the shown item. If no onAdLoaded came first,
        // all three are "-1".
        val mddDotAdFinalFirmId =
                currentAd?.getFirmInfo()?.mddDotAdFinalFirmIdAlias?.takeIf { it.isNotBlank() } ?: "-1"
        val adSpaceLocationId =
                currentAd?.getFirmInfo()?.adPlacementIdAlias?.takeIf { it.isNotBlank() } ?: "-1"
        val adPlatformPlacementId =
                currentAd?.getFirmInfo()?.adPlatformPlacementIdAlias?.takeIf { it.isNotBlank() }
                        ?: "-1"

        // This report shares showStartTime with the later finish and failure reports.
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
                isVodVip,
                adSpaceLocationId,
                isLogin,
                adPlatformPlacementId,
                "-1",
                0,
                adId,
                platform,
                sensorsData
        )

        // 通知监听器广告开始显示
        listener?.onAdStart()
    }

    /**
     * 报告广告错误
     */
    private fun reportAdError(
            adId: String,
            isHide: Boolean,
            adError: SplashAdError?,
            adItem: SplashAdItem?
    ) {
        // A blank or missing reason becomes "-1" and is used both in the reports and as the
        // onAdError message.
        val error = adError?.reason?.takeIf { it.isNotBlank() } ?: "-1"
        // Code "-112" reports from the callback's own item. A missing item or firm info returns at
        // once, with no listener call and no resetState.
        if (adError?.code == "-112") {
            if (adItem == null) return

            val adFirmInfo = adItem.getFirmInfo() ?: return

            val mddDotAdFinalFirmId =
                    adFirmInfo.getMddDotAdFinalFirmIdAlias()?.takeIf { it.isNotEmpty() } ?: "-1"
            val adSpaceLocationId =
                    adFirmInfo.getAdPlacementIdAlias()?.takeIf { it.isNotEmpty() } ?: "-1"

            // 计算运行时间
            val runTime = System.currentTimeMillis() - requestStartTime

            // 上报广告错误代码
            AdTrackingLogger.reportAdNotDisplayed(
                    "welcome_page",
                    0,
                    "-1",
                    adSpaceLocationId,
                    mddDotAdFinalFirmId,
                    2,
                    adId,
                    platform,
                    null,
                    sensorsData,
                    error
            )

            // 上报详细错误信息
            AdTrackingLogger.reportAdSdkGetWithoutTag(
                    "welcome_page",
                    "-1",
                    mddAdId,
                    mddDotAdFinalFirmId,
                    2,
                    "-1",
                    -1,
                    adSpaceLocationId,
                    runTime,
                    error,
                    adId,
                    platform,
                    sensorsData
            )

            // 上报广告摘要信息
            AdTrackingLogger.reportAdLoadTimeDefault(
                    "welcome_page",
                    "-1",
                    mddAdId,
                    mddDotAdFinalFirmId,
                    2,
                    runTime,
                    "-1",
                    -1,
                    adSpaceLocationId,
                    error,
                    adId,
                    platform,
                    sensorsData
            )

        } else {
            // Every other code takes firm info from currentAd, or from the empty instance when
            // nothing was loaded, so the failure is still reported.
            var firmInfo = currentAd?.getFirmInfo() ?: AdFirmInfo.getEmptyInstance()

            // 计算运行时间
            val runTime = System.currentTimeMillis() - requestStartTime

            // 上报广告失败
            val adSpaceLocationId =
                    if (firmInfo.getAdPlacementIdAlias()
                                    .isNullOrEmpty()
                    )
                            "-1"
                    else firmInfo.getAdPlacementIdAlias()
            // A blank or missing desc becomes "-1" for the general load-error report.
            val errorDesc = adError?.desc?.takeIf { it.isNotBlank() } ?: "-1"
            // Only a desc exactly equal to "isn't ready" takes this branch; a null desc is
            // compared as "" and falls through. Here a no-show report is sent first and the load
            // error carries "-1" where the other branch passes errorDesc.
            if (TextUtils.equals("isn't ready", adError?.desc ?: "")) {
                AdTrackingLogger.reportSplashRequestNoShow(
                        error,
                        adSpaceLocationId,
                        "1_数据已返回但是没有ready"
                )
                AdTrackingLogger.reportAdLoadErrorDefault(
                        "welcome_page",
                        "-1",
                        mddAdId,
                        "-1",
                        2,
                        runTime,
                        "-1",
                        -1,
                        "-1",
                        "-1",
                        error,
                        adId,
                        platform,
                        sensorsData
                )
            } else {
                AdTrackingLogger.reportAdLoadErrorDefault(
                        "welcome_page",
                        "-1",
                        mddAdId,
                        "-1",
                        2,
                        runTime,
                        "-1",
                        -1,
                        "-1",
                        errorDesc,
                        error,
                        adId,
                        platform,
                        sensorsData
                )
            }
        }
        // 通知错误回调
        if (!isHide) {
            // isHide false skips the ad, true sends onAdError with the adId argument and reason.
            // The state is reset after either one.
            listener?.onAdSkipped()
        } else {
            listener?.onAdError(adId, error)
        }

        // 重置状态
        resetState()
    }

    /**
     * 报告广告加载失败
     */
    private fun reportAdFailed(adId: String) {
        // Does nothing without currentAd. A null firm info also returns without a listener call or
        // reset.
        currentAd?.let { ad ->
            val adFirmInfo = ad.getFirmInfo() ?: return
            // 计算运行时间
            val runTime = if (showStartTime == 0L) 0L else System.currentTimeMillis() - showStartTime

            // 上报广告错误（展示失败）
            val isVodVip = if (UserSession.isVodVip()) 1 else 0
            val mddDotAdFinalFirmId =
                    adFirmInfo.getMddDotAdFinalFirmIdAlias()?.takeIf { it.isNotEmpty() } ?: "-1"
            val adSpaceLocationId =
                    adFirmInfo.getAdPlacementIdAlias()?.takeIf { it.isNotEmpty() } ?: "-1"
            val sdkPlatform =
                    adFirmInfo.adPlatformPlacementIdAlias?.takeIf { it.isNotBlank() } ?: "-1"

            // Run time is sent in seconds: shown at 5000 ms and failing at 7500 ms gives 2.5, and
            // 0.0 when showAd never ran.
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
                    isVodVip,
                    runTime / 1000.0,
                    -1,
                    adSpaceLocationId,
                    sdkPlatform,
                    "-1",
                    0,
                    adId,
                    platform,
                    sensorsData
            )

            // 通知广告加载失败
            listener?.onAdError(adId, sdkPlatform)

            // 重置状态
            resetState()
        }
    }

    /**
     * 报告广告展示完成
     */
    private fun reportAdShown(adId: String?, adItem: SplashAdItem) {
        // Unlike the other handlers, firm info is read here without a null fallback.
        val adFirmInfo = adItem.getFirmInfo()
        // 计算运行时间
        val runTime = System.currentTimeMillis() - showStartTime

        // 上报广告展示结果
        val isVodVip = if (UserSession.isVodVip()) 1 else 0
        val mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmIdAlias()?.takeIf { it.isNotBlank() } ?: "-1"
        val adSpaceLocationId =
                adFirmInfo.getAdPlacementIdAlias()?.takeIf { it.isNotBlank() } ?: "-1"
        val adPlatformPlacementId =
        adFirmInfo.adPlatformPlacementIdAlias?.takeIf { it.isNotBlank() } ?: "-1"
        // Example: shown at 10000 ms and done at 14500 ms gives 4.5 seconds.
        val adShowDuration = runTime / 1000.0

        // The same values go through the click report and then the play report. Afterwards only
        // onAdFinish is called; currentAd is not reset.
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
                isVodVip,
                adShowDuration,
                adSpaceLocationId,
                adPlatformPlacementId,
                "-1",
                0,
                adId,
                platform,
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
                isVodVip,
                adShowDuration,
                -1,
                adSpaceLocationId,
                adPlatformPlacementId,
                "-1",
                0,
                adId,
                platform,
                sensorsData
        )

        // 通知广告结束
        listener?.onAdFinish()

    }

    /**
     * 当前广告
     */
    fun getCurrentAd(): SplashAdItem? {
        return currentAd
    }

    fun getPlatform(): Int {
        return platform
    }

    fun getListener(): SplashAdShowController.SplashAdCallBack? {
        return listener
    }

    /**
     * 重置状态
     */
    fun reset() {
        // Public entry to resetState for callers outside the callback flow.
        resetState()
    }

    /**
     * 设置监听器
     */
    fun setListener(callBack: SplashAdShowController.SplashAdCallBack?) {
        // Replaces the callback target. Passing null makes every later notification a no-op.
        this.listener = callBack
    }

    /**
     * 释放资源
     */
    fun release() {
        // Only the loader is released. adPlatform and currentAd are kept, so a later loadAd gets a
        // new loader from the same platform object.
        splashAd?.release()
        listener = null
    }

}
