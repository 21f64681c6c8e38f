/*
 * Loads a rewarded video ad for the drama detail page, plays it as soon as it loads, and reports
 * load and play-time events to tracking. `preloadAd` must run first: it sets up the ad platform,
 * and once that platform is ready `bindAdProcessor` creates the processor and registers
 * `RewardAdListener`, the toast observer and the lifecycle callbacks. `loadRewardVideoAd` then
 * builds a holder, starts a 10-second loading timeout and asks the processor to load. From there
 * the SDK callbacks in `RewardAdListener` drive the rest of the flow: load, show, reward, end,
 * close. Those callbacks update the controller's shared play state and pass the results on to the
 * `RewardListener`.
 */
package com.veldato.maiduidui.viewcontroller

import ad.reward.BaseRewardVideoCallback
import com.veldato.maiduidui.log.LogManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.viewModels
import com.veldato.maiduidui.R
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoParamBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoPlatform
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AbTestRewardPreModel
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import app.common.DebugLog2
import app.common.ShareAppChecker
import app.common.toast.ToastUtils
import app.util5.DeviceInfo
import app.util5.LegacySpUtil

/**
 *
 * ## 激励广告控制器
 *
 */
class RewardPosterVideoAdController(
    val hostActivity: BaseVideoPlayActivity,
) {


    /**
     * Read from `AbTestStrategy` in `initAdPlatform` and again on every load. Its `adMddIdAnd` and
     * `sensorsData` fill in both tracking reports.
     */
    private var rewardPreModel: AbTestRewardPreModel? = null

    /**
     * Stays null until `bindAdProcessor` runs. While it is null, holder building yields null, so
     * `loadRewardVideoAd` reports a load error.
     */
    private var adProcessor: RewardVideoAdProcessor? = null

    /**
     *
     * ## 记录加载开始时间
     */
    private var loadStartTime: Long = 0L


    /**
     * Holder from the latest load request. Every listener callback that forwards to
     * `rewardListener` returns early while this is null.
     */
    private var rewardHolder: RewardVideoHolder? = null


    /**
     *
     * ## 正在加载广告的holder
     */
    private var loadingHolder: RewardVideoHolder? = null
    /**
     * Receives the load-error, start, reward and no-reward outcomes. It may be null, so every call
     * goes through a safe call.
     */
    private var rewardListener: RewardListener? = null

    /**
     *
     * ## 广告是否正在播放, 确保不会同一时间展示多个广告
     */
    @Volatile
    private var isPlaying = false

    /**
     *
     * ## 广告是否播放结束
     */
    private var isRewardReached: Boolean = false


    /**
     *
     * ## 广告展示开始的时间点
     */
    private var showStartTime: Long = 0

    /**
     *
     * ## 记录当前广告的座位id
     */
    private var adSeatUuid = "-1"

    /**
     * Set in `onAdShow`. Unlike the other display ids, `onAdClosed` does not reset it, so it keeps
     * the last shown ad's value.
     */
    private var requestLogId = "-1"

    /**
     * Firm id of the ad being shown, or "-1" when no ad is showing. It is used only by
     * `reportPlayDuration`.
     */
    private var mddFirmId = "-1"
    private var adPlacementId = "-1"


    /**
     * The listener sends its toast messages through this ViewModel's LiveData. `bindAdProcessor`
     * observes that LiveData and shows each message.
     */
    private val toastViewModel: ToastViewModel by hostActivity.viewModels()

    /**
     *
     * ## 激励广告监听器
     *
     */
    private class RewardAdListener(
        val controller: RewardPosterVideoAdController,
    ) : BaseRewardVideoCallback(7) {


        // Closing without onReward having fired is handled as an unfinished watch, unless
        // onAdPlayEnd has already handled it. The display
        // fields go back to "-1" so a later report cannot reuse this ad's ids.
        override fun onAdClosed(loadBean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdClosed(loadBean, adInfo)
            controller.isPlaying = false
            controller.showStartTime = 0
            controller.mddFirmId = "-1"
            controller.adPlacementId = "-1"
            controller.adSeatUuid = "-1"
            if (!isRewardGranted && !controller.isRewardReached) {
                onAdPlayFailed(loadBean, null, "-1")
                return
            }
        }

        // Ignores the seat id it is given and always returns the single current holder.
        override fun getHolder(toponAdSeatUuid: String): RewardVideoHolder? {
            return controller.rewardHolder
        }

        override fun getAdProcessor(): RewardVideoAdProcessor? {
            return controller.adProcessor
        }

        override fun getLoadStartTime(): Long {
            return controller.loadStartTime
        }

        override fun getAdIndex(): Int {
            return controller.hostActivity.currentEpisodeNum
        }

        override fun getNetworkId(): String {
            return controller.hostActivity.vodUuid
        }

        // Fixed page id, the same value passed as the first argument of both tracking reports.
        override fun getSeatId(): String {
            return "drama_detail_page"

        }

        // Falls back to "-1" when no A/B model has been loaded.
        override fun getAdNetwork(): String {
            return controller.rewardPreModel?.adMddIdAnd ?: "-1";
        }


        // Hides the loading dialog and cancels the timeout task so the timeout toast cannot appear
        // after the failure has already been reported.
        override fun onAdFailed(loadBean: RewardVideoParamBean, adErrorStr: String?) {
            super.onAdFailed(loadBean, adErrorStr)
            DebugLog2.printMessage(TAG, "加载激励广告失败, adSeatUuid:${loadBean.adSeatUuid}")
            controller.dismissLoadingTimeout()
            controller.rewardListener?.onRewardVideoLoadError()
            return
        }
        // Set only by `onReward` and cleared at each play start, so it covers only the current
        // playback of this listener instance.
        private var isRewardGranted: Boolean = false

        // A loaded ad is shown right away. The loading dialog and timeout are cleared afterwards,
        // and `onAdShow` clears them too.
        override fun onAdLoaded(loadBean: RewardVideoParamBean, isVideoCached: Boolean) {
            super.onAdLoaded(loadBean, isVideoCached)
            DebugLog2.printMessage(TAG, "自动播放激励广告, adSeatUuid:${loadBean.adSeatUuid}")
            controller.showRewardAd()
            controller.dismissLoadingTimeout()
        }

        // Resets both completion flags so a flag left over from an earlier ad cannot affect the
        // close and end checks for this one.
        override fun onAdPlayStart(loadBean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayStart(loadBean, adInfo)
            controller.isRewardReached = false
            isRewardGranted = false
            val holder = controller.rewardHolder ?: return
            DebugLog2.printMessage(TAG, "开始播放激励广告, toponAdSeatUuid:${loadBean.adSeatUuid}")
            controller.rewardListener?.onPlayRewardVideoStart(holder)
        }

        // Marks playback as finished. If no reward has been granted by then, this ad is treated as
        // not fully watched. Setting `isRewardReached` first stops `onAdClosed` from reporting the
        // same failure a second time.
        override fun onAdPlayEnd(loadBean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayEnd(loadBean, adInfo)
            controller.isRewardReached = true
            controller.rewardHolder ?: return
            DebugLog2.printMessage(TAG, "结束播放激励广告, adSeatUuid:${loadBean.adSeatUuid}")
            if (!isRewardGranted) {
                onAdPlayFailed(loadBean, null, "-1")
                return
            }
            return
        }



        // Reached from the SDK and from `onAdPlayEnd`/`onAdClosed` inside this class. It clears
        // `isPlaying` so `showRewardAd` can show again, and posts the "not finished" toast through
        // the ViewModel.
        override fun onAdPlayFailed(loadBean: RewardVideoParamBean, adInfo: ThirdAdInfo?, adErrorStr: String?) {
            val holder = controller.rewardHolder ?: return
            DebugLog2.printMessage(TAG, "未达成激励广告的激励条件, adSeatUuid:${loadBean.adSeatUuid}")
            controller.isPlaying = false
            controller.toastViewModel.toast(controller.hostActivity.getString(R.string.reward_ad_not_finish_watch))
            controller.rewardListener?.onUnReachedRewardCondition(holder)
        }

        // Records the start time and the ids that `reportPlayDuration` reads. `isPlaying` becomes
        // true here, which both blocks `showRewardAd` and enables the duration report in the
        // lifecycle callback.
        override fun onAdShow(loadBean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdShow(loadBean, adInfo)
            controller.isPlaying = true
            controller.showStartTime = System.currentTimeMillis()
            controller.requestLogId = loadBean.requestLogId ?: "-1"
            controller.mddFirmId = adInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
            controller.adPlacementId = adInfo?.adFirmInfo?.adPlacementId ?: "-1"
            controller.adSeatUuid = loadBean.adSeatUuid
            controller.dismissLoadingTimeout()
            DebugLog2.printMessage(TAG, "展示激励广告, toponAdSeatUuid:${loadBean.adSeatUuid}")
        }
        // Sets the grant flag before the holder check, so the flag is recorded even when no holder
        // exists.
        override fun onReward(loadBean: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            isRewardGranted = true
            val holder = controller.rewardHolder ?: return
            DebugLog2.printMessage(TAG, "达成激励广告的激励条件,请求获取激励, adSeatUuid:${loadBean.adSeatUuid}")
            controller.rewardListener?.onReachedRewardCondition(holder)
        }


    }

    /**
     * Kept as one instance so that `removeUiTask` in `dismissLoadingTimeout` cancels the same
     * `Runnable` that `startLoadingTimeout` posted.
     */
    private val loadTimeoutTask = Runnable {
        onLoadTimeout()
    }


    /**
     * Each of the three early failures (no model, no placement id, no holder) returns after
     * `onRewardVideoLoadError`. In those cases no timeout has been started yet.
     */
    fun loadRewardVideoAd() {
        rewardPreModel = AbTestStrategy.getRewardPreModel()
        if (rewardPreModel == null) {
            DebugLog2.logDetail(TAG, "获取前贴激励广告信息为空")
            rewardListener?.onRewardVideoLoadError()
            return
        }

        // Picks the placement by layout. When `isVideoViewFullStyle` is true it uses
        // `horizontalImgAdId`, otherwise `verticalImgAdId`.
        val placementId =
            if (hostActivity.isVideoViewFullStyle) rewardPreModel?.horizontalImgAdId else rewardPreModel?.verticalImgAdId
        if (placementId == null) {
            DebugLog2.logDetail(TAG, "获取前贴激励广告信息中广告位ID为空")
            rewardListener?.onRewardVideoLoadError()
            return
        }


        // Stops any load still running for the previous holder before the holder fields are
        // replaced.
        rewardHolder?.let { adProcessor?.interruptLoadAd(it) }
        val rewardVideoHolder =
            adProcessor?.buildRewardVideoHolder(UserSession.getUuid() ?: "", placementId)
        rewardHolder = rewardVideoHolder
        loadingHolder = rewardVideoHolder

        if (rewardVideoHolder == null) {
            DebugLog2.logDetail(TAG, "构建rewardVideoHolder为空")
            rewardListener?.onRewardVideoLoadError()
            return
        }


        // Started before the load call, so a load that never calls back is ended by
        // `onLoadTimeout` after 10,000 ms.
        startLoadingTimeout()

        loadStartTime = System.currentTimeMillis()
        // A null seat id means the load was not issued. In that case the timeout that was just
        // started is cancelled here.
        val seatUuid = adProcessor?.loadRewardVideo(rewardVideoHolder)
        if (seatUuid != null) {
            reportRewardLoad(rewardPreModel, seatUuid)
        } else {
            DebugLog2.logDetail(TAG, "加载rewardVideoHolder失败")
            dismissLoadingTimeout()
            rewardListener?.onRewardVideoLoadError()
        }
    }


    /**
     * Gives up on the holder that is still loading, hides the dialog and tells the user that no
     * video is available. It does nothing if the activity is finishing.
     */
    private fun onLoadTimeout() {
        if (hostActivity.isFinishing) {
            return
        }

        adProcessor?.interruptLoadAd(loadingHolder)
        dismissLoadingTimeout()
        hostActivity.toastShort(hostActivity, "暂无可观看视频，请稍后重试")
    }


    /**
     * Duration is measured from `onAdShow` in milliseconds and sent in seconds. For example, shown
     * at 10,000 and stopped at 25,500 gives 15.5. The completion field is 1 only after
     * `onAdPlayEnd` has run.
     */
    private fun reportPlayDuration(rewardPreModel: AbTestRewardPreModel?) {
        val duration = System.currentTimeMillis() - showStartTime
        val vipStatus = if (UserSession.isVodVip()) 1 else 0
        val vodData = hostActivity.vodData
        val mddNetworkId = vodData.vodUuid

        AdTrackingLogger.reportAdPlayDefault(
            "drama_detail_page",
            "-1",
            mddNetworkId,
            vodData.playingEpisodeNum,
            "-1",
            -1,
            "-1",
            rewardPreModel?.adMddIdAnd ?: "-1",
            mddFirmId,
            4,
            1,
            vipStatus,
            duration / 1000.0,
            if (isRewardReached) 1 else 0,
            adPlacementId,
            adSeatUuid,
            "-1",
            0,
            requestLogId,
            7,
            rewardPreModel?.sensorsData,
        )
    }

    /**
     * Reports that an ad request was sent. It includes both the holder's own seat id and the seat
     * id returned by `loadRewardVideo`.
     */
    private fun reportRewardLoad(
        rewardPreModel: AbTestRewardPreModel?,
        seatUuid: String,
    ) {
        val vodData = hostActivity.vodData
        AdTrackingLogger.reportAdSdkSendDefault(
            "drama_detail_page",
            rewardPreModel?.adMddIdAnd ?: "-1",
            "-1",
            4,
            vodData.vodUuid,
            vodData.playingEpisodeNum,
            "-1",
            rewardHolder?.adSeatUuid ?: "-1",
            seatUuid,
            7,
            rewardPreModel?.sensorsData,
        )
    }

    /**
     * Unregisters the listener and then destroys the reward ad. The lifecycle callbacks and the
     * toast observer are not removed here.
     */
    fun releaseAd() {
        adProcessor?.unRegisterOnRewardVideoListener()
        adProcessor?.destroyReward()

    }



    fun setRewardListener(rewardListener: RewardListener?) {
        this.rewardListener = rewardListener
    }


    /**
     * Refuses to show a second ad while one is playing and shows a "playing" toast instead.
     */
    private fun showRewardAd() {
        if (isPlaying) {
            hostActivity.toastShort(hostActivity, "正在播放，请稍后重试")
            return
        }
        adProcessor?.showRewardVideo(hostActivity, rewardHolder)
    }

    /**
     * Lets the host clear the playing flag directly, unblocking `showRewardAd` without waiting for
     * a close or failure callback.
     */
    fun clearPlaying() {
        isPlaying = false
    }

    /**
     * Does nothing when the activity is finishing, so no dialog or delayed task is created for it.
     */
    private fun startLoadingTimeout() {

        if (hostActivity.isFinishing) {
            return
        }

        hostActivity.showLoadingDialog()
        hostActivity.postUiTask(loadTimeoutTask, 10_000)
    }

    private fun dismissLoadingTimeout() {
        hostActivity.hideLoadingDialog()
        hostActivity.removeUiTask(loadTimeoutTask)

    }

    /**
     * Creates the processor and connects the listener, the toast observer and the app-wide
     * lifecycle callbacks. Each call registers another set of these.
     */
    private fun bindAdProcessor(rewardVideoPlatform: RewardVideoPlatform) {
        val extConfig = ProcessorExtConfig(1, emptyList())
        adProcessor = rewardVideoPlatform.buildAdProcessor(hostActivity, extConfig)

        this.adProcessor?.registerOnRewardVideoListener(RewardAdListener(this))


        toastViewModel.toastLiveData.observe(hostActivity) { message ->
            ToastUtils.showShortMessage(hostActivity, message)
        }


        hostActivity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

    }

    /**
     * Returns without setting anything up if the current layout's placement id is null or empty,
     * or if the factory returns no platform for type 7.
     */
    private fun initAdPlatform() {
        val abTestStrategy = AbTestStrategy
        rewardPreModel = abTestStrategy.getRewardPreModel()
        val adUnitId =
            if (hostActivity.isVideoViewFullStyle) rewardPreModel?.horizontalImgAdId else rewardPreModel?.verticalImgAdId
        if (adUnitId.isNullOrEmpty()) {
            return
        }
        val rewardVideoPlatform = AdFactory.buildRewardVideoPlatform(7)
                ?: return

        // An already initialized platform is bound right away. Otherwise binding waits for
        // `onSDKInitSuccess`.
        if (rewardVideoPlatform.isInit) {
            bindAdProcessor(rewardVideoPlatform)

            return
        }

        // 初始化广告SDK
        val recommendSwitch = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)
        val oaid = LogManager.oaid
        val androidId = DeviceInfo.getAndroidIdFor(hostActivity.application)
        val installedAppList = ShareAppChecker.getSavedPackages()
        val tdChannelId = DeviceInfo.getTdChannelId(hostActivity)
        val enableShakeAd = AppInfoModel.enableShakeAd()
        val testParams = abTestStrategy.getTestParams()
        val configJson = abTestStrategy.getConfigJson()
        val adOption = AdOption(
                oaid,
                androidId,
                installedAppList,
                recommendSwitch,
                tdChannelId,
                enableShakeAd,
                testParams,
                configJson
        )

        // Initialization is asynchronous. Until success is reported, `adProcessor` stays null.
        rewardVideoPlatform.initPlatform(
                hostActivity,
                adOption,
                object : AdPlatformInitListener {
                    // Init failure is ignored, so later loads fail at holder building and report a
                    // load error.
                    override fun onSDKInitFailed(errorCode: Int, errorMsg: String?) {}
                    override fun onSDKInitSuccess() {
                        // Skips binding if the activity was destroyed while the SDK was
                        // initializing.
                        if (hostActivity.isDestroyed) return
                        bindAdProcessor(rewardVideoPlatform)
                    }
                },
        )

    }

    /**
     * Must be called before `loadRewardVideoAd` so that a processor exists when the load starts.
     */
    fun preloadAd() {
        initAdPlatform()
    }


    /**
     * Callbacks run from the SDK listener. Every one except `onRewardVideoLoadError` receives the
     * current holder.
     */
    interface RewardListener {
        fun onRewardVideoLoadError()

        /**
         *
         * ## 播放激励视频开始
         *
         */
        fun onPlayRewardVideoStart(rewardVideoHolder: RewardVideoHolder)

        /**
         *
         * ## 达成激励广告的激励条件
         *
         * 请求获取激励
         */
        fun onReachedRewardCondition(rewardVideoHolder: RewardVideoHolder)


        /**
         *
         * ## 未达成激励广告的激励条件
         *
         */
        fun onUnReachedRewardCondition(rewardVideoHolder: RewardVideoHolder)
    }

    companion object {

        const val TAG = "RewardPosterVideoAdController"
    }

    /**
     * Registered on the application in `bindAdProcessor` and removed when the host activity is
     * destroyed.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        // Reports play time when an activity other than the host stops while an ad is marked as
        // playing.
        override fun onActivityPostStopped(activity: Activity) {
            if (activity == hostActivity) {
                return
            }
            if (!isPlaying) {
                return
            }

            reportPlayDuration(rewardPreModel)
        }

        // Unregisters these callbacks only when the host is destroyed. When other activities are
        // destroyed, nothing is removed.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity == hostActivity) {
                hostActivity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
