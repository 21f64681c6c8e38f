/*
 * Decides which splash screen to show by racing two asynchronous sources against a timeout: the
 * A/B config load and the splash ad list request. start() clears the state flags, arms a
 * main-thread timeout and starts both sources; each one records its elapsed time and calls
 * dispatchIfReady(), which works from mWakeUp, mApiFinished and mTimeoutReached and sets mFinished
 * once it has settled. The list observer fills the shared internalAds and externalAds lists, which
 * dispatchIfReady() and showSplash() read. External ads pass through an asynchronous brand-limit
 * query before one is chosen, with the first internal ad, the default splash or no ad as
 * fallbacks.
 */
package com.veldato.maiduidui.util

import android.os.Handler
import android.os.Looper
import ad.thirdparty.AbTestLoadCallback
import androidx.lifecycle.Observer
import com.veldato.maiduidui.log.LogManager
import app.network.Resource
import app.util5.LegacySpUtil
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.db.entity.AdBrandQueryBean
import com.veldato.maiduidui.http.model.SplashModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AbTestConfigModel
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.viewmodel.CommonViewModel

/**
 * 开屏广告控制类
 */
class SplashDataLogicOperate {
    /**
     * While true, list results only fill the ad lists and never call dispatchIfReady();
     * requestSplashAd() sets it and start() clears it.
     */
    private var mRequesting = false    // 是否正在请求开屏广告接口
    private var mApiFinished = false   // 接口是否已返回（成功/失败）
    /**
     * Set once the A/B config callback fires.
     */
    private var mWakeUp = false
    /**
     * Latch checked at the top of dispatchIfReady() and in onBrandQueryResult() so a settled
     * decision is not made again.
     */
    private var mFinished = false
    private var mTimeoutReached = false  // 超时标记
    private var mStartTime: Long
    var listener: SplashListener2? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds from mStartTime to the list result; 0 means no result arrived before reporting.
     */
    private var apiTime: Long = 0//接口请求时间
    private var splashTime: Long = 0 //AB配置回调耗时
    /**
     * Cached A/B splash parameter; reset() drops it so the next read fetches it again.
     */
    private var mSplashAdParameter: AbTestConfigModel.SplashAdParameterModel? = null

    // 业务方法委派给 CommonViewModel 处理
    private val commonViewModel by lazy { CommonViewModel() }

    // 广告列表结果回调
    private val mddSplashAdObservable = object : Observer<Resource<Map<String, List<SplashModel>>>?> {
        // Statuses other than SUCCESS, ERROR and TOKEN_EXPIRED (and non-null) are ignored, so an
        // in-progress result changes nothing.
        override fun onChanged(result: Resource<Map<String, List<SplashModel>>>?) {
            // A failed or missing result still counts as finished, with empty lists, so dispatch
            // can fall back without waiting for the timeout.
            if (result == null || result.status == Status.ERROR || result.status == Status.TOKEN_EXPIRED) {
                mApiFinished = true
                internalAds.clear()
                externalAds.clear()
                if (!mRequesting) {
                    apiTime = System.currentTimeMillis() - mStartTime
                    dispatchIfReady()
                }
            } else if (result.status == Status.SUCCESS) {
                mApiFinished = true
                val data = result.data
                internalAds.clear()
                externalAds.clear()
                if (data != null) {
                    val internalList = data["internalAdverts"]
                    val externalList = data["externalAdverts"]
                    if (internalList != null) {
                        internalAds.addAll(internalList)
                    }
                    if (externalList != null) {
                        externalAds.addAll(externalList)
                    }
                }
                if (!mRequesting) {
                    apiTime = System.currentTimeMillis() - mStartTime
                    dispatchIfReady()
                }
            }
        }
    }

    /**
     * The observer is removed before being added again so it is registered once on this instance's
     * view model.
     */
    init {
        mStartTime = 0
        val splashAdListResult = commonViewModel.splashAdListResult
        if (splashAdListResult.hasObservers()) {
            splashAdListResult.removeObserver(mddSplashAdObservable)
        }
        // 监听开屏广告列表结果变化
        commonViewModel.splashAdListResult.observeForever(mddSplashAdObservable)
    }

    /**
     * Called by the delayed post from start(); after it, any source still pending is treated as
     * lost.
     */
    fun onTimeout() {
        mTimeoutReached = true
        dispatchIfReady()
    }

    /**
     * Prefetch of the ad list: with mRequesting set, the observer stores results and marks the
     * list finished without dispatching. Youth mode and the HK area skip the request entirely.
     */
    fun requestSplashAd() {
        if (UserSession.isYouthModeLoggedIn()) {
            return
        }
        if (AppInfoModel.isHKAreaFromCache()) {
            return
        }
        mRequesting = true
        mApiFinished = false
        commonViewModel.getSplashAdList(0)
    }

    /**
     * Shows the welcome page immediately; showSplash(true) never falls back to an internal ad.
     */
    fun showWelcomePage() {
        if (UserSession.isYouthModeLoggedIn()) {
            listener?.onNoAd()
            return
        }
        AdSensorGroupManager.uploadSensorGroup("TYPE_SPLASH_AD_GROUP_CONFIG", "welcome_page")
        showSplash(true)
    }

    /**
     * Clears the listener, cached parameter, timings and pending timeout; state flags are left for
     * start() to reset.
     */
    fun reset() {
        mSplashAdParameter = null
        mainHandler.removeCallbacksAndMessages(null)
        listener = null
        mStartTime = 0
        apiTime = 0//接口请求时间
        splashTime = 0 //AB配置回调耗时
    }

    /**
     * 埋点上报
     */
    private fun reportApiTime() {
        // A duration still at 0 means that source never answered, so it is reported as the full
        // timeout; for example, a timeout of 3 gives 3000.
        val timeout = AppInfoModel.getMddSplashAdApiTimeout()
        if (apiTime == 0L) {
            apiTime = timeout * 1000L
        }
        if (splashTime == 0L) {
            splashTime = timeout * 1000L
        }
        val forecast = LogFormatter.joinObjects2(apiTime, splashTime)
        LogManager.logEventType7(MddApplication.getApp(), "init_page", "mdd_ad_api_time", forecast, LogFormatter.emptyLogRecord(), null)
    }

    /**
     * Reads the A/B parameter once and reuses it until reset(); a null result is fetched again on
     * the next call.
     */
    fun getSplashAdParameter(): AbTestConfigModel.SplashAdParameterModel? {
        if (mSplashAdParameter == null) {
            mSplashAdParameter = AbTestStrategy.getSplashAdParameterModel()
        }
        return mSplashAdParameter
    }

    /**
     * Entry point for one splash decision; the listener must be set before calling, since outcomes
     * go only to the current listener.
     */
    fun start() {
        if (UserSession.isYouthModeLoggedIn()) {
            listener?.onNoAd()
            return
        }
        val timeout = AppInfoModel.getMddSplashAdApiTimeout()
        // Clears any timeout left from an earlier start() so it cannot end this run early.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ onTimeout() }, timeout * 1000L)
        mStartTime = System.currentTimeMillis()
        mFinished = false
        mTimeoutReached = false
        // Clearing mRequesting lets list results from now on trigger dispatch.
        mRequesting = false
        mWakeUp = false
        mApiFinished = false

        // 注册AB配置回调并请求配置
        val abTestStrategyInstance = AbTestStrategy
        // The config callback marks the config side ready and records its time from mStartTime.
        abTestStrategyInstance.updateFirstCallback(object : AbTestLoadCallback {
            override fun onLoaded() {
                AdSensorGroupManager.uploadSensorGroup("TYPE_SPLASH_AD_GROUP_CONFIG", "welcome_page")
                mWakeUp = true
                LegacySpUtil.putLong("WAKE_UP_APP_TIME", 0L)
                splashTime = System.currentTimeMillis() - mStartTime
                dispatchIfReady()
            }
        })
        abTestStrategyInstance.requestConfig(true)
        // In the HK area no list is requested; the list side counts as finished with whatever the
        // lists already hold.
        if (!AppInfoModel.isHKAreaFromCache()) {
            commonViewModel.getSplashAdList(0)
        } else {
            mApiFinished = true
            if (!mRequesting) {
                apiTime = System.currentTimeMillis() - mStartTime
                dispatchIfReady()
            }
        }
    }

    /**
     * Synchronized because the timeout, the config callback and the list observer each call it.
     */
    @Synchronized
    fun dispatchIfReady() {
        if (mFinished) {
            return
        }
        // Neither source is done: wait, or give up with no ad once the timeout has fired.
        if (!mWakeUp && !mApiFinished) {
            if (mTimeoutReached) {
                mFinished = true
                reportApiTime()
                listener?.onNoAd()
            }
            return
        } else if (mWakeUp && !mApiFinished) {
            if (mTimeoutReached) {
                reportApiTime()
                val abParam = getSplashAdParameter()
                if (abParam == null) {
                    mFinished = true
                    listener?.onNoAd()
                } else {
                    mFinished = true
                    listener?.onDefaultAd()
                }
            }
            return
        } else if (!mWakeUp && mApiFinished) {
            if (externalAds.isEmpty()) {
                if (mTimeoutReached) {
                    mFinished = true
                    reportApiTime()
                    if (internalAds.isEmpty()) {
                        listener?.onNoAd()
                    } else {
                        listener?.onAdReady(internalAds[0])
                    }
                }
                return
            } else {
                val adBrandBeans = SplashModel.parseToAdBrandQueryBeans()!!
                AdBrandLimitHelper.fetchAndRecordFirstAvailableAd(adBrandBeans) { bean ->
                    onBrandQueryResult(bean)
                }
            }
        }
        // Both sources done: settle now and cancel the pending timeout.
        if (mWakeUp && mApiFinished && !mFinished) {
            mFinished = true
            reportApiTime()
            mainHandler.removeCallbacksAndMessages(null)
            showSplash(false)
        }
    }

    /**
     * Result of the brand query started while the config was still pending. A matched ad wins at
     * once; a miss only settles after the timeout, and otherwise leaves the decision to a later
     * dispatchIfReady() call.
     */
    private fun onBrandQueryResult(bean: AdBrandQueryBean?) {
        val model = SplashModel.findSplashModelByAdBrandQueryBean(bean)
        if (bean == null || model == null) {
            if (!mFinished) {
                // 仅当已经超时时才处理
                if (mTimeoutReached) {
                    reportApiTime()
                    mFinished = true
                    if (internalAds.isEmpty()) {
                        listener?.onNoAd()
                    } else {
                        listener?.onAdReady(internalAds[0])
                    }
                }
            }
        } else {
            if (!mFinished) {
                mFinished = true
                reportApiTime()
                mainHandler.removeCallbacksAndMessages(null)
                listener?.onAdReady(model)
            }
        }
    }

    /**
     * 选择要展示的开屏广告，targetTypeOverride 为 true 时不使用内部广告兜底
     */
    private fun showSplash(targetTypeOverride: Boolean) {
        // With privacy agreed, a missing external ad falls back to the A/B default splash before
        // internal ads; without agreement, only internal ads are used as a fallback.
        if (MddApplication.isUserAgreePrivacy()) {
            if (externalAds.isNotEmpty()) {
                val adBrandBeans = SplashModel.parseToAdBrandQueryBeans()!!
                AdBrandLimitHelper.fetchAndRecordFirstAvailableAd(adBrandBeans) { bean ->
                    dispatchCachedBrandResult(targetTypeOverride, bean)
                }
            } else {
                val abParam = getSplashAdParameter()
                if (abParam == null) {
                    // Same as internalAds being empty: no ad when the override is set or there are
                    // no internal ads, otherwise the first internal ad.
                    if (targetTypeOverride || !internalAds.isNotEmpty()) {
                        listener?.onNoAd()
                    } else {
                        listener?.onAdReady(internalAds[0])
                    }
                } else {
                    listener?.onDefaultAd()
                }
            }
        } else {
            if (externalAds.isEmpty()) {
                if (internalAds.isEmpty()) {
                    listener?.onNoAd()
                } else {
                    if (targetTypeOverride) {
                        listener?.onNoAd()
                    } else {
                        listener?.onAdReady(internalAds[0])
                    }
                }
            } else {
                val adBrandBeans = SplashModel.parseToAdBrandQueryBeans()!!
                AdBrandLimitHelper.fetchAndRecordFirstAvailableAd(adBrandBeans) { bean ->
                    dispatchBrandResult(targetTypeOverride, bean)
                }
            }
        }
    }

    /**
     * Brand result used when privacy has not been agreed: no match falls back to the first
     * internal ad unless the override is set, and an unmapped bean gives no ad.
     */
    private fun dispatchBrandResult(targetTypeOverride: Boolean, bean: AdBrandQueryBean?) {
        if (bean == null) {
            if (internalAds.isNotEmpty() && !targetTypeOverride) {
                listener?.onAdReady(internalAds[0])
            } else {
                listener?.onNoAd()
            }
        } else {
            val splashModel = SplashModel.findSplashModelByAdBrandQueryBean(bean)
            if (splashModel == null) {
                listener?.onNoAd()
            } else {
                listener?.onAdReady(splashModel)
            }
        }
    }

    /**
     * Brand result used when privacy has been agreed: both a null bean and an unmapped bean fall
     * back to the default splash if an A/B parameter exists, otherwise to the first internal ad
     * unless the override is set.
     */
    private fun dispatchCachedBrandResult(targetTypeOverride: Boolean, bean: AdBrandQueryBean?) {
        if (bean == null) {
            val abParam = getSplashAdParameter()
            if (abParam == null) {
                if (targetTypeOverride || !internalAds.isNotEmpty()) {
                    listener?.onNoAd()
                } else {
                    listener?.onAdReady(internalAds[0])
                }
            } else {
                listener?.onDefaultAd()
            }
        } else {
            val splashModel = SplashModel.findSplashModelByAdBrandQueryBean(bean)
            if (splashModel == null) {
                val abParam = getSplashAdParameter()
                if (abParam == null) {
                    if (targetTypeOverride || !internalAds.isNotEmpty()) {
                        listener?.onNoAd()
                    } else {
                        listener?.onAdReady(internalAds[0])
                    }
                } else {
                    listener?.onDefaultAd()
                }
            } else {
                listener?.onAdReady(splashModel)
            }
        }
    }

    /**
     * 开屏页面数据加载完成或者超时的时候通知调用方
     */
    interface SplashListener2 {
        /**
         * 有具体开屏广告的时候回调
         */
        fun onAdReady(model: SplashModel)

        /**
         * 没有开屏广告的时候回调
         */
        fun onNoAd()

        /**
         * 默认开屏的时候回调
         */
        fun onDefaultAd()
    }

    /**
     * Singleton created lazily under a lock, so every caller shares one observer registration and
     * one set of flags.
     */
    companion object {
        private val splashInstance: SplashDataLogicOperate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SplashDataLogicOperate() }

        fun getInstance(): SplashDataLogicOperate = splashInstance

        const val TAG = "SplashDataLogicOperate"
        /**
         * Held in the companion, so the lists outlive reset() and hold the last result until the
         * next one replaces them.
         */
        var internalAds: MutableList<SplashModel> = ArrayList()
        var externalAds: MutableList<SplashModel> = ArrayList()
    }
}
