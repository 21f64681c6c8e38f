/*
 * Chooses which third-party splash ad network to show, using the cached A/B-test parameter model's
 * advertSource code (2, 4 or 7). It then picks a placement id for that network and hands loading
 * and display to a lazily created PlatformSplashAdController that shares this class's callback.
 * The parameter model is cached in the companion object, so every instance shares it until
 * release() clears it. Set the callback before calling showSplashAd, or skip and failure outcomes
 * are dropped by the safe calls. The companion helpers decide whether enough time has passed since
 * the last show or app wake-up.
 */
package com.veldato.maiduidui.controller

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import app.navigation.MddRouter
import app.util5.LegacySpUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.AdInfo
import com.veldato.maiduidui.http.model.SplashModel
import com.veldato.maiduidui.model.AbTestConfigModel
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.SplashDataLogicOperate

class SplashAdShowController() {

    /**
     * Stays null until setSplashAdCallBack is called; until then every onAdSkip/onAdFailed call
     * here does nothing.
     */
    private var splashAdCallBack: SplashAdCallBack? = null
    /**
     * Holds the pid most recently handed to the platform controller; an early return in a show
     * method leaves the previous value in place.
     */
    var currentPid = "-1"
    /**
     * Created on first use; setSplashAdCallBack, getAdInfo and release all force creation.
     */
    private val platformController by lazy {
        // 平台控制器
        val result=PlatformSplashAdController()
        result
    }

    fun setSplashAdCallBack(listener: SplashAdCallBack) {
        this.splashAdCallBack = listener
        // The platform controller's events and this class's own skip/failure calls reach the same
        // listener.
        platformController.showCallback = listener
    }

    fun showSplashAd(activity: Activity, adParent: ViewGroup, isWakeUp: Boolean) {
        val parameterModel = getOrLoadParameter()
        var finished = false
        // With no parameter model, no ad is shown and no callback fires.
        if (parameterModel != null) {
            when (parameterModel.advertSource) {
                2 -> {//美数
                    finished = true
                    showMeishuSplash(activity, adParent, isWakeUp, parameterModel)
                }

                4 -> {// 优贝
                    finished = true
                    showUbixSplash(activity, adParent, isWakeUp, parameterModel)
                }

                7 -> {
                    finished = true
                    showToBidSplash(activity, adParent, isWakeUp, parameterModel)
                }
            }
            // 未知的广告来源
            if (!finished) {
                // Any other source code, for example 3, is reported as a skip rather than a
                // failure.
                splashAdCallBack?.onAdSkip()
            }
        }

    }

    /**
     * 美数
     * */
    private fun showMeishuSplash(
        activity: Activity,
        adParent: ViewGroup,
        isWakeUp: Boolean,
        parameterModel: AbTestConfigModel.SplashAdParameterModel
    ) {
        //第一次使用第三方广告
        currentPid =
            if (LegacySpUtil.getBooleanOrDefault(
                    "FIRST_LOAD_THIRD_SPLASH_AD",
                    true
                )
                && !parameterModel.firstLoadThirdAdPid.isNullOrEmpty()
            ) {
                // The first-load pid wins while FIRST_LOAD_THIRD_SPLASH_AD reads true and the pid
                // is non-empty; an unset flag counts as true, and nothing in this class writes it.
                parameterModel.firstLoadThirdAdPid ?: ""
            } else {
                // A missing pid is reported differently by launch type: onAdFailed("-1", "-1") on
                // wake-up, onAdSkip on cold start; both return before currentPid is reassigned.
                if (isWakeUp) {
                    if (TextUtils.isEmpty(parameterModel.meishuPidWakeUp)) {
                        splashAdCallBack?.onAdFailed("-1", "-1")
                        return
                    }
                    parameterModel.meishuPidWakeUp ?: ""
                } else {
                    if (TextUtils.isEmpty(parameterModel.meishuPidStart)) {
                        splashAdCallBack?.onAdSkip()
                        return
                    }
                    parameterModel.meishuPidStart ?: ""
                }
            }
        // The network code 2 matches the advertSource branch that called this; a null mddAdId is
        // sent as "-1".
        platformController.loadAndShowAd(
            activity,
            adParent,
            parameterModel.mddAdUuid,
            currentPid,
            isWakeUp,
            2,
            parameterModel.mddAdId ?: "-1",
            parameterModel.sensorsData
        )
    }

    /**
     * 优贝
     */
    private fun showUbixSplash(
        activity: Activity,
        adParent: ViewGroup,
        isWakeUp: Boolean,
        parameterModel: AbTestConfigModel.SplashAdParameterModel
    ) {
        // Same pid selection as the Meishu path, but with the ubix wake-up/start fields and
        // network code 4.
        currentPid =
            if (LegacySpUtil.getBooleanOrDefault(
                    "FIRST_LOAD_THIRD_SPLASH_AD",
                    true
                )
                && !parameterModel.firstLoadThirdAdPid.isNullOrEmpty()
            ) {
                parameterModel.firstLoadThirdAdPid ?: ""
            } else {
                if (isWakeUp) {
                    if (TextUtils.isEmpty(parameterModel.ubixPidWakeUp)) {
                        splashAdCallBack?.onAdFailed("-1", "-1")
                        return
                    }
                    parameterModel.ubixPidWakeUp ?: ""
                } else {
                    if (TextUtils.isEmpty(parameterModel.ubixPidStart)) {
                        splashAdCallBack?.onAdSkip()
                        return
                    }
                    parameterModel.ubixPidStart ?: ""
                }
            }
        platformController.loadAndShowAd(
            activity,
            adParent,
            parameterModel.mddAdUuid,
            currentPid,
            isWakeUp,
            4,
            parameterModel.mddAdId ?: "-1",
            parameterModel.sensorsData
        )
    }


    /**
     * ToBid
     * */
    private fun showToBidSplash(
        activity: Activity,
        adParent: ViewGroup,
        isWakeUp: Boolean,
        parameterModel: AbTestConfigModel.SplashAdParameterModel
    ) {
        // Same pid selection again, with the toBid fields and network code 7.
        currentPid =
            if (LegacySpUtil.getBooleanOrDefault(
                    "FIRST_LOAD_THIRD_SPLASH_AD",
                    true
                )
                && !parameterModel.firstLoadThirdAdPid.isNullOrEmpty()
            ) {
                parameterModel.firstLoadThirdAdPid ?: ""
            } else {
                if (isWakeUp) {
                    if (TextUtils.isEmpty(parameterModel.toBidPidWakeUp)) {
                        splashAdCallBack?.onAdFailed("-1", "-1")
                        return
                    }
                    parameterModel.toBidPidWakeUp ?: ""
                } else {
                    if (TextUtils.isEmpty(parameterModel.toBidPidStart)) {
                        splashAdCallBack?.onAdSkip()
                        return
                    }
                    parameterModel.toBidPidStart ?: ""
                }
            }
        platformController.loadAndShowAd(
            activity,
            adParent,
            parameterModel.mddAdUuid,
            currentPid,
            isWakeUp,
            7,
            parameterModel.mddAdId ?: "-1",
            parameterModel.sensorsData
        )
    }

    // 获取广告信息
    fun getAdInfo(): AdInfo? = platformController.currentAdInfo


    /**
     * Returns "" when automaticEntry is 0, or when it is 1 and adType is 1. Otherwise the route id
     * parsed from mddUrl picks the text; for example automaticEntry 1, adType 2 and route "1004"
     * give "后进入观看".
     */
    fun getPostSplashHint(model: SplashModel): String {
        return if (model.automaticEntry == 0) {
            ""
        } else if (model.automaticEntry == 1 && model.adType == 1) {
            ""
        } else {
            // 根据跳转路由决定提示文案
            val realInfo = MddRouter.buildLogInfo(model.mddUrl, "", "")
            when (realInfo.routeId) {
                "1001" -> "后进入直播间"
                "1004" -> "后进入观看"
                else -> "后直接进入"
            }
        }
    }

    /**
     * Clearing the companion cache affects every instance, so the next getOrLoadParameter reloads
     * from SplashDataLogicOperate.
     */
    fun release() {
        platformController.release()
        SplashAdShowController.splashAdParameter=null
    }

    interface SplashAdCallBack {
        /**
         * canShowAd is declared for listeners but is not called anywhere in this class.
         */
        fun onAdLoaded()

        fun onAdClick()

        fun onAdClose()

        fun onAdSkip()

        fun onAdFailed(pid: String?, errorCode: String?)

        /**
         *  是否可以显示广告
         */
        fun canShowAd(): Boolean
    }

    companion object {
        const val TAG = "SplashAdShowController"
        /**
         * Shared by all instances; stays filled until release() sets it to null.
         */
        private var splashAdParameter: AbTestConfigModel.SplashAdParameterModel? = null

        /**
         * A null load result is not cached, so every call retries the load until it returns a
         * model.
         */
        fun getOrLoadParameter(): AbTestConfigModel.SplashAdParameterModel? {
            if (splashAdParameter == null) {
                splashAdParameter = SplashDataLogicOperate.getInstance().getSplashAdParameter()
            }
            return splashAdParameter
        }

        /**
         * Returns false with no model. The app-level gate blocks only when both the interval and
         * lastTime are positive, e.g. interval 300 s, last show at 1,000,000 s, now 1,000,100 s:
         * 100 < 300 gives false; otherwise the ad-level wake-up interval decides.
         */
        fun isShowIntervalPassed(lastShowTime: Long): Boolean {
            val parameterModel = getOrLoadParameter() ?: return false
            val wakeupInterval= AppInfoModel.getIntervalTimeForWakeupShowAd()
            // Both times are cut to whole seconds by integer division before comparing with the
            // interval in seconds.
            val currentTime = System.currentTimeMillis() / 1000
            val lastTime = lastShowTime / 1000
            // 时间间隔（秒）
            if (wakeupInterval > 0 && lastTime > 0 && currentTime - lastTime < wakeupInterval) {
                return false
            }
            return isWakeUpIntervalPassed(parameterModel.wakeUpInterval)
        }
        /**
         * Null or negative means never; 0 means always. Otherwise the milliseconds elapsed since
         * WAKE_UP_APP_TIME must strictly exceed interval×1000: with 30 s and a wake-up 10,000 ms
         * ago, 10,000 > 30,000 is false. An unset time reads as 0, so the elapsed value is the
         * full current time and the check passes.
         */
        fun isWakeUpIntervalPassed(adWakeUpInterval: Int?): Boolean {
            if (adWakeUpInterval == null || adWakeUpInterval < 0) {
                return false
            }
            if (adWakeUpInterval == 0) {
                return true
            }
            val currentTime = System.currentTimeMillis()
            val wakeUpTime = LegacySpUtil.getLong(
                "WAKE_UP_APP_TIME",
                0
            )
            val isOver = currentTime - wakeUpTime > adWakeUpInterval * 1000
            if (isOver) {
                return true
            }
            return false
        }
    }

}
