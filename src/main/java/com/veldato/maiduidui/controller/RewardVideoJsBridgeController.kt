/*
 * Connects an H5 page to a reward video ad by preparing an ad platform, processor and holder, then
 * loading or showing the ad on request. initPlatformAndLoad must first produce rewardVideoHolder,
 * because loadOrShowAd does nothing without it. RewardVideoCallbackWrapper forwards each processor
 * callback to the caller's OnRewardVideoCallBack and records show state (log ids, show time, play
 * completion) in controller fields. The activity lifecycle callbacks read that state to report
 * play duration, and closeAd clears it. A main-thread handler interrupts a load that takes too
 * long, and onDestroy releases the processor and the close-view injection.
 */
package com.veldato.maiduidui.controller

import ad.shortvideo.pendant.AdSeatInfo
import com.veldato.maiduidui.log.LogManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.core.modules.third_business_ad.RewardVideoCloseInjector
import com.veldato.maiduidui.core.modules.third_business_ad.RewardVideoCloseInjector.CloseViewCreator
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.OnRewardVideoCallBack
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoParamBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoPlatform
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.RewardVideoAdCustomCloseView
import app.common.DebugLog2
import app.common.ShareAppChecker
import app.account.LifecycleListener
import ad.reward.BaseRewardVideoCallback
import app.util5.DeviceInfo
import app.util5.LegacySpUtil

/**
 * Works as a LifecycleListener for hostActivity. onCreate must run for the play-duration reporting
 * to be registered.
 */
class RewardVideoJsBridgeController(
    val hostActivity: Activity, private val isTransparent: Boolean = false) :
    LifecycleListener {

    companion object {
        val TAG: String = RewardVideoJsBridgeController::class.java.simpleName
        /**
         * Used both as the seat id that the wrapper returns and as the page value in every
         * tracking report.
         */
        const val AD_PAGE = "h5_ad_page"
    }

    private var adProcessor: RewardVideoAdProcessor? = null /*广告处理器*/
    /**
     * Nothing in this class assigns it. While it is null, adTypeCode is 13 and adParamUuid is
     * empty.
     */
    var adParam: AdSeatInfo? = null
    /**
     * Non-null once setupAdProcessor has run. initPlatformAndLoad treats a non-null holder as
     * already prepared, and loadOrShowAd returns early while it is null.
     */
    var rewardVideoHolder: RewardVideoHolder? = null
        private set
    private var loadStartTime: Long = 0
    /**
     * Set by onAdShow and cleared by closeAd. It decides whether a stopped activity triggers a
     * play report.
     */
    private var isAdShowing: Boolean = false
    private var isPlayCompleted: Boolean = false
    private var showTime = 0L
    private var paramBean: RewardVideoParamBean? = null
    private var adInfo: ThirdAdInfo? = null
    private var listener: RewardVideoCallbackWrapper? = null
    private var callBack: OnRewardVideoCallBack? = null
    /**
     * Set to false before each show and to true only by the injected close view's watch lambda.
     * The wrapper's onAdClosed reads it to avoid reporting the close twice.
     */
    private var isCloseClicked = false

    /**
     * "-1" is the default for each id in the reports. closeAd resets the other three but keeps
     * requestLogId until the next onAdShow.
     */
    private var requestLogId = "-1"
    private var adSeatUuid = "-1"
    private var mddAdFirmId = "-1"
    private var placementId = "-1"


    /**
     * The !! makes a non-null adParam with a null adSeatUuid throw instead of returning the empty
     * string.
     */
    val adParamUuid: String
        get() = adParam?.let { it.adSeatUuid!! } ?: ""

    /**
     * Position 27 gives type 28, and every other position, including a null adParam, gives 13.
     * Example: adPosition 5 gives 13.
     */
    val adTypeCode: Int
        get() {
            // 根据广告位位置选择广告类型码
            return if (adParam?.adPosition == 27) {
                28
            } else {
                13
            }
        }

    //region 状态重置
    /**
     * 关闭广告
     */
    private fun closeAd(shouldCallback: Boolean = true) {
        // Notifies only when a show was recorded, because onAdShow is what sets paramBean.
        // isPlayCompleted, isCloseClicked and requestLogId are left unchanged.
        if (shouldCallback && paramBean != null && callBack != null) {
            callBack?.onAdClosed(paramBean!!, adInfo)
        }
        isAdShowing = false
        showTime = 0L
        mddAdFirmId = "-1"
        placementId = "-1"
        adSeatUuid = "-1"
        paramBean = null
        adInfo = null
    }
    //endregion

    //region 宿主页面生命周期监听
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        // Runs for every activity in the app, and Android calls it only on API 29 and later. It
        // reports only for non-host activities while an ad is showing.
        override fun onActivityPostStopped(activity: Activity) {
            if (activity == hostActivity) {
                return
            }
            if (!isAdShowing) {
                return
            }
            // Example: shown at 1000 ms and stopped at 31500 ms gives 30500 ms, which is reported
            // as 30.5 seconds.
            val playedDuration = (System.currentTimeMillis() - showTime).toDouble()
            AdTrackingLogger.reportAdPlayDefault(
                AD_PAGE, "-1", "-1", -1,
                "-1", -1, "-1", "-1", mddAdFirmId, 4,
                1, if (UserSession.isVodVip()) 1 else 0, (playedDuration / 1000),
                if (isPlayCompleted) 1 else 0, placementId, adSeatUuid, "-1", 0,
                requestLogId, adTypeCode, null
            )
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        // Unregisters itself once the host is destroyed, so the callbacks stop when the host
        // activity is gone.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity != hostActivity) {
                return
            }
            hostActivity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }
    //endregion

    //region 激励广告回调
    open class RewardVideoCallbackWrapper(val controller: RewardVideoJsBridgeController,
        val delegate: OnRewardVideoCallBack) :
        BaseRewardVideoCallback(controller.adTypeCode) {

        /**
         * Ignores the uuid argument and always returns this controller's single holder.
         */
        override fun getHolder(toponAdSeatUuid: String): RewardVideoHolder? {
            return controller.rewardVideoHolder
        }

        override fun getSeatId(): String? {
            return AD_PAGE
        }

        override fun getLoadStartTime(): Long {
            return controller.loadStartTime
        }

        override fun getAdProcessor(): RewardVideoAdProcessor? {
            return controller.adProcessor
        }

        override fun getAdType(adSeatAd: String): Int {
            return controller.adTypeCode
        }

        /**
         * The base handler runs first, then the delegate, and only then is state recorded.
         * removeTimeout stops the pending timeout from interrupting an ad that is already showing.
         */
        override fun onAdShow(bean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdShow(bean, adInfo)
            delegate.onAdShow(bean, adInfo)
            controller.requestLogId = bean.requestLogId
            controller.isAdShowing = true
            controller.showTime = System.currentTimeMillis()
            controller.mddAdFirmId = adInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
            controller.placementId = adInfo?.adFirmInfo?.adPlacementId ?: "-1"
            controller.adSeatUuid = bean.adSeatUuid
            controller.paramBean = bean
            controller.adInfo = adInfo
            controller.removeTimeout()
        }

        override fun onReward(bean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            delegate.onReward(bean, adInfo)
        }

        override fun onAdClosed(bean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            // When the injected close view was tapped, reportAdClosed has already run from the
            // watch lambda, so the base close handling is skipped. The delegate is still told,
            // unless closeAd from the release lambda has already told it and cleared paramBean.
            if (!controller.isCloseClicked) {
                super.onAdClosed(bean, adInfo)
            }
            if (!controller.isCloseClicked || controller.paramBean != null) {
                delegate.onAdClosed(bean, adInfo)
            }
            // The delegate has been told once, so state is reset without a second onAdClosed.
            controller.closeAd(false)
        }

        /**
         * A failed load also cancels the timeout, so interruptLoadAd is not called afterwards.
         */
        override fun onAdFailed(bean: RewardVideoParamBean, code: String?) {
            super.onAdFailed(bean, code)
            delegate.onAdFailed(bean, code)
            controller.removeTimeout()
        }

        override fun onAdLoaded(bean: RewardVideoParamBean, isFillAd: Boolean) {
            super.onAdLoaded(bean, isFillAd)
            delegate.onAdLoaded(bean, isFillAd)
            controller.removeTimeout()
        }

        /**
         * Neither the base handler nor removeTimeout runs here. Only the delegate is told.
         */
        override fun onAdPlayFailed(bean: RewardVideoParamBean, adInfo: ThirdAdInfo?, code: String?) {
            delegate.onAdPlayFailed(bean, adInfo, code)
        }

        /**
         * Reset on each play start, so a report after a replay does not keep the completion flag
         * from the earlier play.
         */
        override fun onAdPlayStart(bean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayStart(bean, adInfo)
            delegate.onAdPlayStart(bean, adInfo)
            controller.isPlayCompleted = false
        }

        override fun onAdPlayEnd(bean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayEnd(bean, adInfo)
            delegate.onAdPlayEnd(bean, adInfo)
            // Lets the stop-time report mark the play as completed.
            controller.isPlayCompleted = true
        }

        override fun onAdPlayClicked(bean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayClicked(bean, adInfo)
            delegate.onAdPlayClicked(bean, adInfo)
        }
    }

    //endregion

    //region Activity生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        hostActivity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * The timeout is removed first, so the runnable cannot reach the processor after it is
     * destroyed. The close-view creator and the watch are cleared through
     * RewardVideoCloseInjector. The lifecycle callbacks are unregistered separately, when the host
     * is destroyed.
     */
    override fun onDestroy() {
        removeTimeout()
        adProcessor?.unRegisterOnRewardVideoListener()
        adProcessor?.destroyReward()
        RewardVideoCloseInjector.clearCloseViewCreator()
        RewardVideoCloseInjector.stopWatch()
    }
    //endregion

    //region 广告加载与展示

    /**
     * 设置广告处理器
     */
    private fun setupAdProcessor(platform: RewardVideoPlatform, adSeatUuid: String, callback: OnRewardVideoCallBack) {
        // Replaces any earlier processor, listener and callBack. The holder is built from the
        // current user uuid, with "" when there is none, and the seat uuid. Nothing is loaded
        // here.
        adProcessor = platform.buildAdProcessor(hostActivity, ProcessorExtConfig(1, emptyList()))
        val wrapper = RewardVideoCallbackWrapper(this, callback)
        listener = wrapper
        callBack = callback
        adProcessor?.registerOnRewardVideoListener(wrapper)
        rewardVideoHolder = adProcessor?.buildRewardVideoHolder(UserSession.getUuid() ?: "", adSeatUuid)
        DebugLog2.printMessage(TAG, "创建一个新的激励广告Holder, adSeatUuid:$adSeatUuid")
        RewardVideoCloseInjector.configCloseViewCreator(RewardVideoCloseViewCreator())
    }


    /**
     * On success only the processor and holder are ready, and loading happens later through
     * loadOrShowAd. When a holder already exists, success runs at once and the new callback is
     * ignored, so the first one stays registered.
     */
    fun initPlatformAndLoad(param: AdSeatInfo, callback: OnRewardVideoCallBack, success: () -> Unit, failed: () -> Unit) {
        // 广告数据已经加载过 不用重复加载了
        if (rewardVideoHolder != null) {
            success()
            return
        }
        // 如果广告位id 传空直接按失败处理
        val adSeatUuid = param.adSeatUuid
        if (adSeatUuid.isNullOrEmpty()) {
            failed()
            return
        }
        // When the factory has no platform for adSource, failed runs and this method returns.
        val adPlatform = AdFactory.buildRewardVideoPlatform(param.adSource) ?: return failed()
        // 平台SDK 已经初始化成功，直接创建广告处理器
        if (adPlatform.isInit()) {
            setupAdProcessor(adPlatform, adSeatUuid, callback)
            success()
            return
        }
        // 平台SDK 尝试初始化
        val adRecommendFlag = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)
        val oaId = LogManager.oaid
        val androidId = DeviceInfo.getAndroidIdFor(hostActivity.application)
        val installShowPackageList = ShareAppChecker.getSavedPackages()
        val tdChannelId = DeviceInfo.getTdChannelId(hostActivity)
        val isShowTagFilm = AppInfoModel.enableShakeAd()
        val abTestParams: Map<String, String> = AbTestStrategy.getTestParams()
        val abTestConfig: String = AbTestStrategy.getConfigJson()

        val adOption = AdOption(oaId,
            androidId,installShowPackageList,adRecommendFlag,tdChannelId,isShowTagFilm,abTestParams,abTestConfig)

        // Initialization completes asynchronously. If the host was destroyed by then, neither
        // success nor failed is called.
        adPlatform.initPlatform(hostActivity.application, adOption, object : AdPlatformInitListener {
            override fun onSDKInitSuccess() {
                if (hostActivity.isDestroyed) return
                setupAdProcessor(adPlatform, adSeatUuid, callback)
                success()
            }

            override fun onSDKInitFailed(code: Int, msg: String?) {
                failed()
            }
        })
    }

    /**
     * Stores key as the holder's dataKey, then takes one of three paths: ready shows the ad, not
     * loaded starts a load with a 10-second timeout, and loaded-but-not-ready does nothing.
     */
    fun loadOrShowAd(key: String) {
        val holder = rewardVideoHolder ?: return

        val adRet = adProcessor?.checkRewardVideo(holder) ?: return
        // Destructured positionally: the first component is the loaded flag and the second is the
        // ready flag.
        val (hasLoaded, ready) = adRet

        rewardVideoHolder?.dataKey = key
        if (ready) {
            DebugLog2.printMessage(TAG, "激励广告已经Ready,直接播放 adSeatUuid:${holder.adSeatUuid}, dataKey:${holder.dataKey}")
            isCloseClicked = false
            // 激励广告播放前，开启对广告页面关闭的监听，用于打日志流程
            if (AbTestStrategy.isAdTypeForceClosed(rewardVideoHolder?.mddAdFirmId)) {
                RewardVideoCloseInjector.startWatch(
                    hostActivity.application,
                    AppOptionConfig.instance.rewardViewAdActivityList,
                    {
                        isCloseClicked = true
                        DebugLog2.printMessage(
                            TAG, "点击返回埋堆堆场景的 ad_close_click 埋点, adSeatUuid:$adSeatUuid," +
                                    "requestLogId: $requestLogId, mddAdFirmId:$mddAdFirmId, adPlacementId:$placementId")
                        // These are the controller fields that onAdShow fills. Until a show is
                        // recorded they still hold "-1".
                        listener?.reportAdClosed(adSeatUuid, requestLogId, mddAdFirmId, placementId)
                    },
                    {
                        closeAd()
                    }
                )
            }
            adProcessor?.showRewardVideo(hostActivity, holder)
            return
        }
        if (!hasLoaded) {
            DebugLog2.printMessage(TAG, "激励广告未加载,启动加载 adSeatUuid:${holder.adSeatUuid}, dataKey:${holder.dataKey}")
            // The request is reported only when loadRet is non-null. A timeout is posted after
            // each load start, and removeCallbacks later clears every pending post of it.
            val loadRet = adProcessor?.loadRewardVideo(holder)
            // 记录广告加载开始时间
            loadStartTime = System.currentTimeMillis()
            // 上报广告请求埋点
            if (loadRet != null)
                AdTrackingLogger.reportAdSdkSendDefault(
                    AD_PAGE, "-1", "-1", 4,
                    "-1", -1, "-1", adParam?.adSeatUuid,
                    loadRet, adTypeCode, null
                )
            // 激励广告加载超时后中断加载
            mainHandler.postDelayed(timeoutRunnable, 10000L)
        }
    }

    //endregion

    //region 关闭视图
    class RewardVideoCloseViewCreator : CloseViewCreator {
        /**
         * Returns a new RewardVideoAdCustomCloseView on each call, using the context it is given.
         */
        override fun createCloseView(context: Context): View {
            return RewardVideoAdCustomCloseView(context)
        }
    }
    //endregion

    //region 加载超时处理
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Called on show, load, load failure and destroy.
     */
    fun removeTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    // 加载超时后中断加载
    private var timeoutRunnable: Runnable = Runnable {
        // No interrupt is sent while the host is finishing. Otherwise the current holder, possibly
        // null, is passed to interruptLoadAd.
        if (hostActivity.isFinishing) {
            return@Runnable
        }
        adProcessor?.interruptLoadAd(rewardVideoHolder)
    }
    //endregion
}
