/*
 * Wraps one reward video ad for a host activity. loadAd lazily builds the provider manager from
 * the param's type, attaches a DelegatingRewardListener and obtains a single holder. showReward
 * then either plays a ready ad or starts a request, with a 10-second timer that discards the
 * holder. The listener forwards every event to the caller's callback and writes reward state into
 * the controller's fields. When another activity stops, the lifecycle callbacks read those fields
 * to report a play, which needs onCreate to have run first; onDestroy cancels pending timers.
 */
package quicklogin

import ad.bean.RewardParam
import ad.model.AdRequestInfo
import ad.sdk.AdOption
import ad.ui.AdLogReporter
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.veldato.maiduidui.log.LogManager
import app.common.ShareAppChecker
import app.common.Logger
import app.common2.DeviceInfo
import app.common2.PreferenceUtils
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import rewardvideo.RewardVideoAdManager
import rewardvideo.RewardVideoHolder
import rewardvideo.RewardVideoListener
import rewardvideo.RewardVideoParamBean

/**
 * 方案贴(激励广告)
 * 统一管理广告provider
 */
class RewardAdController(
    val hostActivity: Activity,
    private val isDebug: Boolean = false
) : LifecycleListener {
    companion object {
        val TAG: String = RewardAdController::class.java.simpleName
    }

    //广告holder
    var rewardAdHolder: RewardVideoHolder? = null
        /**
         * Readable from outside but only assigned here: loadAd sets it, and runnable clears it to
         * null so the next loadAd can build a fresh holder.
         */
        private set

    //广告manager
    private var rewardAdManager: RewardVideoAdManager? = null

    //广告参数
    var rewardVideoParam: RewardParam? = null

    //开始加载时间
    private var requestTime: Long = 0
    //当前是否可展示[已经加载，但是未失效]
    private var shouldShow: Boolean = false
    //当前是否曝光
    private var shown: Boolean = false
    //当前广告加载时间
    private var loadTime: Long = 0

    /**
     * Set from the rewarded item's logId in onAdRewarded; onAdLoaded does not reset it, so it
     * keeps the last rewarded value.
     */
    private var unitId: String = "-1"
    /**
     * This and the next two ids are set by onAdRewarded and put back to "-1" by onAdLoaded; "-1"
     * is what the play report sends when no reward info was captured.
     */
    private var sourceId: String = "-1"
    private var seatId: String = "-1"

    private var dataKey : String = "-1"

    /**
     * Passed both to the AdLogReporter base and to each tracking report sent from this class.
     */
    private val adType = 13

    /**
     * Bound to the main looper, so the discard runnable runs on the UI thread;
     * removeCallbacksAndMessages(null) elsewhere clears it along with anything else posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    //任务
    private var runnable: Runnable = Runnable {
        // Fires 10 s after showReward starts a request unless a failure, verify or reward cancels
        // it first; it does nothing once the host is finishing.
        if (hostActivity.isFinishing) return@Runnable
        rewardAdManager?.destroyHolder(rewardAdHolder)
        // Nulling the holder lets loadAd get past its reuse guard and create a new one.
        rewardAdHolder = null
    }

    // 宿主页面之外的页面停止时上报展示
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        // Unregisters itself only when the host itself is destroyed, pairing with the registration
        // in onCreate.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity == hostActivity) {
                hostActivity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }

        // Runs after any activity stops (an API 29+ hook), but reports only for activities other
        // than the host and only after a reward has been recorded.
        override fun onActivityPostStopped(activity: Activity) {
            if (activity == hostActivity) return
            if (!shouldShow) return
            // Duration is the seconds since the reward was recorded, so a loadTime 2,500 ms ago
            // gives 2.5. The shown flag is 1 between onAdShown and onAdCompleted.
            AdTrackingLogger.reportAdPlayDefault(
                rewardVideoParam?.key,
                "-1",
                "-1",
                -1,
                "-1",
                -1,
                "-1",
                "-1",
                seatId,
                4,
                1,
                if (UserSession.isVodVip()) 1 else 0,
                (System.currentTimeMillis().minus(loadTime) / 1000.0),
                if (shown) 1 else 0,
                dataKey,
                sourceId,
                "-1",
                0,
                unitId,
                adType,
                null
            )
        }
    }

    /**
     * Returns an empty string until loadAd has stored a param.
     */
    fun getAdSeatUuid() :String {
        return rewardVideoParam?.let { resolveSeatUuid(it) } ?: ""
    }

    /**
     * Only types 2 and 4 map to a seat id; any other type gives an empty string, which makes
     * loadAd return early.
     */
    private fun resolveSeatUuid(param: RewardParam) :String {
        return when(param.type) {
            2 -> param.msAdxdataAdSeatUuid
            4 -> param.ubixAdSeatUuid
            else -> ""
        }
    }

    /**
     * Cancels the pending discard runnable, then calls release followed by init on the manager.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        rewardAdManager?.release()
        rewardAdManager?.init()
    }



    /**
     * 统一调用
     */
    fun loadAd(param: RewardParam, callback: RewardVideoListener) {
        // One holder per controller: repeat calls return without touching the stored param or
        // listener, so the first callback stays attached.
        if (rewardAdHolder != null) {
            //已经创建过去拉取广告,请勿重复拉取,复用旧的holder【一个context对应一个holder】
            return
        }
        val adSeatUuid = resolveSeatUuid(param)
        // Unsupported param types stop here, before any state is changed.
        if (adSeatUuid.isEmpty()) {
            return
        }
        rewardVideoParam = param
        // The manager is built only once, and later calls keep it even if param.type differs. If
        // the factory returns null, the manager and the holder both stay null.
        rewardAdManager = rewardAdManager ?: AdFactory.getRewardVideoAd(param.type)?.apply {
            init(hostActivity.application, AdOption(
                oaid = LogManager.oaid,
                adId = DeviceInfo.getAndroidIdCompat(hostActivity.application),
                pkgs = ShareAppChecker.getSavedPackages(),
                isEnableRecommend = PreferenceUtils.getBoolean("RECOMMEND_SWITCH", true),
                appId = DeviceInfo.getTdChannelId(hostActivity),
                boxtId = AppInfoModel.UNIQUE_ID,
                customInfoMap = AbTestStrategy.getAbTestMap()
            ))
        }?.getManager(hostActivity)
        // A new listener wrapping this call's callback is set each time a holder is created.
        rewardAdManager?.setListener(DelegatingRewardListener(this, callback))
        // The holder is keyed by the user uuid, or an empty string if there is none, and by the
        // seat uuid.
        rewardAdHolder = rewardAdManager?.obtainHolder(UserSession.getUuid() ?: "", adSeatUuid)
        Logger.e(TAG, "创建一个新的激励广告Holder, toponAdSeatUuid:${resolveSeatUuid(param)}")
    }


    /**
     * 统一展示
     */
    fun showReward(key: String) {
        // Does nothing if loadAd produced no holder, and returns early if there is no manager.
        rewardAdHolder?.apply {
            val status = rewardAdManager?.getAdStatus(this) ?: return
            val loading = status.isLoading
            val ready = status.isReady
            // The key is stored before either branch, so both a played ad and a newly started
            // request carry it.
            rewardAdHolder?.adMarkup = key
            if (ready) {
                Logger.e(TAG,"激励广告已经Ready,直接播放 adSeatUuid:${this.adSeatUuid}, dataKey:${this.adMarkup}")
                rewardAdManager?.showAd(hostActivity, this)
            } else if (!loading) {
                Logger.e(TAG,"激励广告未加载,启动加载 adSeatUuid:${this.adSeatUuid}, dataKey:${this.adMarkup}")
                //缓存中没有数据,并且没有正在请求中,开始请求数据
                val logId = rewardAdManager?.getLogId(this)
                // Read back through the listener's getLoadTimeMillis.
                requestTime = System.currentTimeMillis()
                // The send report is made only when the manager returns a log id.
                logId?.apply {
                    AdTrackingLogger.reportAdSdkSendDefault(
                        rewardVideoParam?.key ?: "",
                        "-1",
                        "-1",
                        4,
                        "-1",
                        -1,
                        "-1",
                        this@RewardAdController.getAdSeatUuid(),
                        this,
                        adType,
                        null
                    )
                }
                // Starts the 10,000 ms discard timer; onAdFailed, onVerify and onAdRewarded cancel
                // it.
                handler.postDelayed(runnable, 10 * 1000)
            }
        }
    }

    /**
     * The only place the lifecycle callbacks are registered, so play reporting depends on this
     * being called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        hostActivity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * 上报广告事件并转发给调用方的回调
     */
    open class DelegatingRewardListener(
        val controller: RewardAdController,
        val delegate: RewardVideoListener
    ) : AdLogReporter(controller.adType) {
        /**
         * These overrides let the base reporter read the controller's current manager, holder,
         * placement key and request time.
         */
        override fun getSeatProvider(): RewardVideoAdManager? {
            return controller.rewardAdManager
        }

        /**
         * Ignores the uuid argument and always returns the single current holder.
         */
        override fun findSeat(toponAdSeatUuid: String): RewardVideoHolder? {
            return controller.rewardAdHolder
        }

        override fun getPlacementId(): String? {
           return controller.rewardVideoParam?.key
        }

        override fun getLoadTimeMillis(): Long {
            return controller.requestTime
        }

        /**
         * A new load clears the previous reward state, so another activity stopping reports
         * nothing until the next reward; shown and unitId are left as they were.
         */
        override fun onAdLoaded(item: RewardVideoParamBean, info: AdRequestInfo?) {
            super.onAdLoaded(item, info)
            delegate.onAdLoaded(item, info)
            controller.shouldShow = false
            controller.loadTime = 0
            controller.seatId = "-1"
            controller.dataKey = "-1"
            controller.sourceId = "-1"
        }

        /**
         * Marks the ad as on screen; onAdCompleted clears the flag.
         */
        override fun onAdShown(item: RewardVideoParamBean, info: AdRequestInfo?) {
            super.onAdShown(item, info)
            delegate.onAdShown(item, info)
            controller.shown = true
        }

        override fun onAdClicked(item: RewardVideoParamBean, info: AdRequestInfo?) {
            super.onAdClicked(item, info)
            delegate.onAdClicked(item, info)
        }

        /**
         * Cancels the discard timer, so the holder is kept after a failure.
         */
        override fun onAdFailed(item: RewardVideoParamBean, err: String?) {
            super.onAdFailed(item, err)
            delegate.onAdFailed(item, err)
            controller.handler.removeCallbacksAndMessages(null)
        }

        override fun onVerify(item: RewardVideoParamBean, verify: Boolean) {
            super.onVerify(item, verify)
            delegate.onVerify(item, verify)
            controller.handler.removeCallbacksAndMessages(null)
        }

        /**
         * Captures the ids and time that the later play report sends, with "-1" when firm info is
         * missing, and cancels the discard timer.
         */
        override fun onAdRewarded(item: RewardVideoParamBean, info: AdRequestInfo?) {
            super.onAdRewarded(item, info)
            delegate.onAdRewarded(item, info)
            controller.unitId = item.logId
            controller.shouldShow = true
            controller.loadTime = System.currentTimeMillis()
            controller.seatId = info?.adFirmInfo?.mddDotAdFinalFirmIdAlias ?: "-1"
            controller.dataKey = info?.adFirmInfo?.adPlacementIdAlias ?: "-1"
            controller.sourceId = item.seatUuid
            controller.handler.removeCallbacksAndMessages(null)
        }

        override fun onAdCompleted(item: RewardVideoParamBean, info: AdRequestInfo?) {
            super.onAdCompleted(item, info)
            delegate.onAdCompleted(item, info)
            controller.shown = false
        }

        /**
         * This and onAdClosed only forward to the delegate, without calling the base reporter.
         */
        override fun onAdRequestFailed(item: RewardVideoParamBean, info: AdRequestInfo?, err: String?) {
            delegate.onAdRequestFailed(item, info, err)
        }

        override fun onAdClosed(item: RewardVideoParamBean, info: AdRequestInfo?) {
            delegate.onAdClosed(item, info)
        }
    }

}
