/*
 * Manages one interstitial ad placement for an activity. Subclasses supply the platform, the
 * placement, the slot id and the frequency config; this base class starts the platform, binds a
 * processor to the current placement, then loads and shows ads. loadAd checks the placement and
 * the frequency strategy, then prepareProcessor makes sure a matching processor exists. After that
 * the ad is either requested or shown. The listener from createAdListener reacts to load, show and
 * close events and moves isShowing, closed, adInfo and autoShowPending. Without initAd the
 * viewModel is null, so frequency limits fall back to -1 and 0.
 */
package com.veldato.maiduidui.controller.ad.interstitial

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProviders
import app.account.LifecycleListener
import app.account.MediaSessionController
import com.veldato.maiduidui.log.LogManager
import app.common.ShareAppChecker
import app.util5.DeviceInfo
import app.util5.LegacySpUtil
import ad.interstitial.DefaultCheckStrategy
import ad.interstitial.InterstitialAdLogController
import ad.interstitial.InterstitialAdStrategy
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdError
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InterstitialAdViewModel

/**
 * Activity lifecycle callbacks arrive through LifecycleListener: onCreate does nothing, and
 * onDestroy stops pending auto-show and releases the processor.
 */
abstract class InterstitialAdController(val activity: BaseActivity): LifecycleListener {

    /**
     * Created on first use; the property setters below write into it, so assigning any of them
     * creates it.
     */
    val adLogController: InterstitialAdLogController by lazy {
        InterstitialAdLogController()
    }

    /**
     * Null until the platform has initialized; replaced when placementId no longer matches the
     * processor's placement.
     */
    private var processor: InterstitialAdProcessor? = null
    /**
     * The ad currently on screen: set in onAdShown and cleared on close, load failure and video
     * error.
     */
    private var adInfo: AdInfo? = null

    abstract val adPlatform: InterstitialAdPlatform?
    abstract val placementId: String
    abstract val adSlotId: Int
    abstract val sourceName: String
    abstract val channelType: Int?

    abstract val placementKey: String

    /**
     * 异步操作时，判断activity是否已经被销毁
     */
    private var destroyed = false

    /**
     * Paused before an ad is shown and resumed after close, load failure or video error.
     */
    private var loadingDialog: MediaSessionController? = null

    /**
     * 广告频控
     */
    private var adLogRecord: InterstitialAdStrategy? = null

    /**
     * isReady is checked before showing and again after the show delay; onFinish is called on each
     * early exit and at the end.
     */
    var callback: InterstitialCallback? = null

    var viewModel: InterstitialAdViewModel? = null
        private set

    /**
     * Set true by the close listener and reset to false just before showAd, so a show event that
     * arrives after close is ignored.
     */
    var closed = false
        private set

    abstract fun getSensorsData(): SensorsData?

    var listener: InfoFlowAdLogController.LogInfoProvider? = null
        set(value) {
            // Each of these four setters stores the value and also passes it to adLogController.
            field = value
            adLogController.setListener(value)
        }
    var adType: Int = -1
        set(value) {
            field = value
            adLogController.setPositionIndex(value)
        }
    var showCount:Int = -1
        set(value) {
            field = value
            adLogController.setFallbackPosition(value)
        }
    var trackingSource: String = "-1"
        set(value) {
            field = value
            adLogController.setFallbackId(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {}

    /**
     * Always rereads the limits from viewModel, so each check sees the latest server values.
     */
    open fun getAdLog(): InterstitialAdStrategy {
        return buildAdLog(true)
    }

    /**
     * Gets the activity-scoped view model and stores the dialog, then prepares the processor with
     * no-op callbacks so the platform starts early.
     */
    fun initAd(dialog: MediaSessionController?) {
        viewModel =
            ViewModelProviders.of(activity).get(InterstitialAdViewModel::class.java)
        loadingDialog = dialog
        prepareProcessor({}, {})
    }

    /**
     * The first call creates a DefaultCheckStrategy from viewModel (or -1 and 0 when viewModel is
     * null), applies the subclass config and caches it. Later calls reuse the cache and, only when
     * readSvrInfo is true, overwrite its count, interval and placement and apply the config again.
     * For example, adSlotId 14 becomes placementId "14".
     */
    open fun buildAdLog(readSvrInfo: Boolean): InterstitialAdStrategy {
        return adLogRecord?.apply {
            if (readSvrInfo) {
                displayedCount = viewModel?.maxAdShowCountByDay ?: -1
                lastShownTime = viewModel?.adShowIntervalTime ?: 0
                placementId = "$adSlotId"

                applyAdLogConfig(this)
            }
        } ?: DefaultCheckStrategy(viewModel?.maxAdShowCountByDay ?: -1, viewModel?.adShowIntervalTime ?: 0, "$adSlotId").also {
            applyAdLogConfig(it)
            adLogRecord = it
        }
    }

    abstract fun applyAdLogConfig(config: InterstitialAdStrategy)

    /**
     * Used by showAdOrLoad with true, so the ad shows as soon as it finishes loading.
     */
    open fun loadAdInternal(autoShowAd: Boolean) {
        loadAd(autoShowAd, null)
    }

    open fun loadAdDefault() {
        loadAd(false, null)
    }

    /**
     * Checks run in this order: A/B data, empty placement, frequency strategy, then processor
     * preparation. Any failure calls failed and stops.
     */
    open fun loadAd(autoShowAd: Boolean, failed: (()->Unit)?) {
        viewModel?.loadAbTestData()

        if (placementId.isEmpty()) {
            failed?.invoke()
            return
        }

        if (!getAdLog().isShowable()) {
            failed?.invoke()
            return
        }

        prepareProcessor({
            // Stored before the request so onInterstitialAdLoaded knows whether to show the ad.
            autoShowPending = autoShowAd
            // If the processor is still null after a successful prepare, the elvis ends the flow
            // with callback onFinish.
            processor?.apply {
                if (!isAdReady()) {
                    // When the dialog's handleBack returns true, the request waits 200 ms;
                    // otherwise it starts at once.
                    val handled = loadingDialog?.handleBack() ?: false
                    if (handled) {
                        activity.postUiTask({
                            reportLoadedAdFor()
                        }, 200)
                    } else {
                        reportLoadedAdFor()
                    }
                } else {
                    // A ready ad is shown only when autoShowAd is set; otherwise nothing happens.
                    if (autoShowAd) {
                        showAdOrLoad()
                    }
                }
            } ?: callback?.onFinish()
        }, {
            failed?.invoke()
        })
    }

    fun isAdReady(): Boolean {
        return processor?.isAdReady() ?: false
    }

    /**
     * Logs a start event only when processor.loadAd returns a value.
     */
    private fun reportLoadedAdFor() {
        processor?.loadAd()?.let {
            adLogController.logAdStart(it)
        }
    }

    /**
     * Logs finished only while an ad is showing and adInfo is set. The close listener clears both,
     * so a normal close is not logged twice.
     */
    fun reportAdClosed() {
        if (isShowing) {
            adInfo?.let {
                adLogController.logAdFinished(it)
            }
        }
    }

    /**
     * 播放前判断
     * 1、是否准备就绪
     * 2、是否正在展示
     * 3、是否青少年
     * 4、是否activity销毁
     * 5、callback返回
     */
    open fun tryShowAd() {
        if (processor?.isAdReady() != true) {
            callback?.onFinish()
            return
        }

        if (isShowing) {
            callback?.onFinish()
            return
        }

        if (UserSession.isLoggedIn() && UserSession.isYouthModeLoggedIn()) {
            callback?.onFinish()
            return
        }

        if (activity.isFinishing) {
            callback?.onFinish()
            return
        }

        if (callback?.isReady() == false) {
            callback?.onFinish()
            return
        }
        // The actual show runs 300 ms later through showAdDelayed, which checks the callback again
        // because things can change during the delay.
        loadingDialog?.pause()
        loadingDialog?.handleBack()

        processor?.apply {
            activity.postUiTask({ showAdDelayed(this@InterstitialAdController, this) }, 300
            )
        }
    }

    /**
     * onShow fires before the show state is recorded; onFinish marks every end of the flow,
     * whether it succeeded or not.
     */
    interface InterstitialCallback {
        fun onFinish()
        fun isReady(): Boolean
        fun onShow()
    }

    open fun prepareProcessor(success: () -> Unit, failed: () -> Unit) {
        // The log fields are refreshed on every call, even when the call later fails.
        adLogController.setAdCount(adSlotId)
        adLogController.setSceneId(sourceName)
        adLogController.setExtraInfo(placementId)
        adLogController.setPageName(placementKey)
        adLogController.setSensorsData(getSensorsData())

        if (placementId.isEmpty()) {
            failed()
            return
        }

        val p = processor
        if (p == null) {
            initPlatform(success, failed)
            //需要加载
        } else if (p.getPlacementId() != placementId) { //广告位ID变化，需要加载
            // The old processor is released and dropped before a new one is built, so a placement
            // change never reuses it.
            p.releaseAd()
            processor = null
            initPlatform(success, failed)
        } else {
            success()
        }

    }

    /**
     * Cleared after one auto-show in onInterstitialAdLoaded.
     */
    var autoShowPending = false

    fun showAdOrLoad() {
        if (isAdReady()) {
            tryShowAd()
        } else {
            loadAdInternal(true)
        }
    }

    /**
     * True between a show event that is accepted and the next close or video error.
     */
    var isShowing = false
        private set

    @CallSuper
    open fun onAdShown(ad: AdInfo?) {
        // closed is set by the close listener. A show event arriving after close is dropped and
        // leaves isShowing false.
        if (closed) return
        isShowing = true
        adInfo = ad
        ad?.let {
            adLogController.logAdRequest(it)
        }
    }

    companion object {
        const val TAG = "InterstitialAdController"
        /** True until the app-start interstitial has had its turn (slot 14); the home popup clears it. */
        var isEnabled = true
        const val DEFAULT_LIMIT = 7

        /**
         * Both branches reset closed, call showAd and count the show in the strategy. When a
         * callback is set, it must still be ready, or the flow finishes without showing.
         */
        private fun showAdDelayed(controller: InterstitialAdController, ad: InterstitialAdProcessor) {
            controller.callback?.let {
                if (!it.isReady()) {
                    controller.callback?.onFinish()
                    return
                }
                controller.closed = false
                ad.showAd(controller.activity)
                controller.getAdLog().recordShown()
            } ?: run {
                controller.closed = false
                ad.showAd(controller.activity)
                controller.getAdLog().recordShown()
            }
        }
    }

    /**
     * Each processor gets a new listener that reads and writes this controller's state.
     */
    fun createAdListener(): InterstitialAdListener {
        return object : InterstitialAdListener {
            override fun onInterstitialAdLoadFail(
                ad: AdInfo?,
                e: AdError?
            ) {
                // An empty error message is logged as "-1".
                val msg = e?.fullMessage ?: ""
                var eMsg = msg
                if (eMsg.isEmpty()) {
                    eMsg = "-1"
                }

                // Error code "-112" logs an error together with loaded and clicked events for the
                // ad. Other codes log a load failure, keyed by the ad or, when the ad is null, by
                // requestLogId or "-1".
                if (e?.code == "-112") {
                    ad?.let {
                        adLogController.logLoadError(ad, eMsg)
                        adLogController.logAdLoaded(ad)
                        adLogController.logAdClicked(ad)
                    }
                } else {
                    ad?.let {
                        adLogController.logAdLoadFailed(ad, eMsg)
                    } ?: adLogController.logAdLoadFailedById(e?.requestLogId ?: "-1", eMsg)
                }
                // Every load failure ends the flow the same way: finish the callback, resume the
                // dialog and clear adInfo.
                callback?.onFinish()
                loadingDialog?.resume()
                adInfo = null
            }

            override fun onInterstitialAdLoaded(ad: AdInfo?) {
                // When the ad is null, the events are logged under id "-1".
                ad?.let {
                    adLogController.logAdLoaded(ad)
                    adLogController.logAdClicked(ad)
                } ?: run {
                    adLogController.logAdLoadedById("-1")
                    adLogController.logAdClickedById("-1")
                }
                // Auto-shows only once per request, and never after onDestroy has set destroyed.
                if (autoShowPending && !destroyed) {
                    tryShowAd()
                    autoShowPending = false
                }
            }

            /**
             * onShow is called even when onAdShown then ignores the event because closed is set.
             */
            override fun onInterstitialAdShow(ad: AdInfo?) {
                callback?.onShow()
                onAdShown(ad)
            }

            override fun onInterstitialAdClose(ad: AdInfo?) {
                // Falls back to the stored adInfo when the platform passes null. closed is set
                // before state is cleared, so a later show event is dropped.
                val item = ad ?: adInfo
                closed = true
                isShowing = false

                adInfo = null
                item?.let {
                    adLogController.logAdClose(it)
                    adLogController.logAdFinished(it)
                }
                loadingDialog?.resume()
                callback?.onFinish()
            }

            override fun onInterstitialAdClicked(ad: AdInfo?) {
                ad?.let {
                    // Click events are recorded through logAdShow and logAdFinished.
                    adLogController.logAdShow(ad)
                    adLogController.logAdFinished(ad)
                }
            }

            override fun onInterstitialAdVideoEnd(ad: AdInfo?) {
                ad?.let {
                    // Only runs when an ad is given.
                    adLogController.markLoadFailed()
                    adLogController.logAdFinished(ad)
                }
            }

            override fun onInterstitialAdVideoStart(ad: AdInfo?) {
                adLogController.markStarted()
            }

            /**
             * Clears the show state, logs the failure by request id and ends the flow in the same
             * way as a load failure.
             */
            override fun onInterstitialAdVideoError(e: AdError?) {
                isShowing = false
                adInfo = null
                val errMsg = e?.fullMessage ?: ""
                var eMsg = errMsg
                if (eMsg.isEmpty()) {
                    eMsg = "-1"
                }

                adLogController.logAdLoadFailedById(e?.requestLogId ?: "-1", eMsg)

                callback?.onFinish()
                loadingDialog?.resume()
            }
        }
    }

    fun createProcessor(adPlatform: InterstitialAdPlatform) {
        // Uses A/B test groups for channelType; a null channelType is passed through as is.
        val extConfig = ProcessorExtConfig(2, AbTestStrategy.getTestGroupList(channelType))
        val p = adPlatform.buildProcessor(
            activity, placementId,
            LogManager.oaid, DeviceInfo.getAndroidIdFor(activity),
            ShareAppChecker.getSavedPackages(), LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true),
            extConfig
        )

        // The listener is attached before the processor is stored, so events from it already find
        // this controller.
        p.configAdListener(createAdListener())
        processor = p
    }

    /**
     * No platform means failure. A platform that is already initialized builds the processor
     * synchronously. Otherwise success runs only after the SDK reports that it initialized.
     */
    fun initPlatform(success: () -> Unit, failed: () -> Unit) {
        val enable = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)

        val pf = adPlatform ?: run {
            failed()
            return
        }

        if (pf.isInit()) {
            createProcessor(pf)

            success()
            return
        }

        pf.initPlatform(
            activity,
            AdOption(LogManager.oaid,
                DeviceInfo.getAndroidIdFor(activity),
                ShareAppChecker.getSavedPackages(),
                enable,
                DeviceInfo.getTdChannelId(activity),
                AppInfoModel.enableShakeAd(),
                AbTestStrategy.getTestParams(),
                AbTestStrategy.getConfigJson()
            ), object :
                AdPlatformInitListener {
                override fun onSDKInitSuccess() {
                    createProcessor(pf)
                    success()
                }

                override fun onSDKInitFailed(platform: Int, errorMessage: String?) {
                    failed()
                }
            }
        )
    }

    override fun onDestroy() {
        // Stops a load that finishes late from auto-showing.
        destroyed = true
        processor?.releaseAd()
    }

}
