/*
 * Decides when the home-page interstitial ad may be shown at start-up or on return to the home
 * screen, and reports each chance to AdSensorGroupManager. onCreate builds the
 * HomePageInterstitialAdController with a callback and then tries the start-up path. Both paths
 * gate on the shared InterstitialAdController.isEnabled flag: the start path needs it true and the
 * back path needs it false. They also move the popup controller's KEY_HOME_INTERSTITIAL_AD status
 * through enable, running and finish states. skipAutoShow lets one back attempt be skipped right
 * after an ad was shown.
 */
package com.veldato.maiduidui.controller

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.controller.ad.interstitial.HomePageInterstitialAdController
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import app.account.LifecycleListener

class HomePopupInterstitialAdController(
    private val hostActivity: BaseActivity, private val hostFragment: FragmentMainFirstTab
) : LifecycleListener {

    companion object {
        const val TAG = "HomePopupInterstitialAdController"
    }

    private val mainHomeViewModel: MainHomeViewModel by lazy {
        ViewModelProviders.of(hostActivity).get(MainHomeViewModel::class.java)
    }
    private var interstitialAd: HomePageInterstitialAdController? = null

    /**
     * Loads and shows the ad. Its completion lambda clears the shared flag and marks the popup
     * finished.
     */
    private val autoShowRunnable = Runnable {
        interstitialAd?.loadAd(true) {
            InterstitialAdController.isEnabled = false
            mainHomeViewModel.popupController.changeToFinishStatus("KEY_HOME_INTERSTITIAL_AD")
        }
    }

    fun scheduleAutoShow() {
        mainHomeViewModel.popupController.changeToRunningStatus("KEY_HOME_INTERSTITIAL_AD")
        // Removing before posting keeps at most one pending auto-show, so repeated calls restart
        // the 150 delay instead of stacking.
        hostActivity.removeUiTask(autoShowRunnable)
        hostActivity.postUiTask(autoShowRunnable, 150)
    }

    private var skipAutoShow = false

    /**
     * 尝试显示开屏广告后的插全屏广告
     */
    fun tryShowStartInterstitial() {
        // Reports the start group on every call, using an empty key when there is no ad controller
        // or placement, even when the flag check below then stops the attempt.
        interstitialAd?.placementKey.let {
            AdSensorGroupManager.uploadSensorGroup(
                "TYPE_HOME_START_INTERSTITIAL_AD_GROUP_CONFIG", it ?: ""
            )
        }

        if (!InterstitialAdController.isEnabled) {
            return
        }

        interstitialAd?.reloadAd()
        val isAdReady = interstitialAd?.isAdReady2
        // A null interstitialAd gives a null isAdReady, which does not stop here; only an explicit
        // false does. Any blocking condition marks the popup finished so the popup status can move
        // on.
        if (UserSession.isYouthModeLoggedIn() || MddApplication.isFirstRunApp || MainHomeActivity.isResumeByWakeupAdMode || isAdReady == false || MddApplication.isNeedShowSplashAd) {
            mainHomeViewModel.popupController.changeToFinishStatus("KEY_HOME_INTERSTITIAL_AD")
            return
        }

        mainHomeViewModel.popupController.changeToEnableStatus("KEY_HOME_INTERSTITIAL_AD") {
            showHomePageInterstitialAd()
        }
    }

    /**
     * 尝试展示返回插全屏广告
     */
    fun tryShowBackInterstitial() {
        // Skips while the start path still holds the flag or an ad is on screen.
        if (InterstitialAdController.isEnabled || interstitialAd?.isShowing == true) return
        // Set by onShow, so the first back attempt after a shown ad is consumed without showing
        // anything.
        if (skipAutoShow) {
            skipAutoShow = false
            return
        }

        val isResumeExclusive = interstitialAd?.isResumeExclusive ?: false
        // 如果符合显示开屏广告的条件，不再上报
        if (!MddApplication.isNeedShowSplashAd) {
            // For a resume-exclusive ad, resumes by wake-up ad mode are not reported.
            if (isResumeExclusive) {
                if (!MainHomeActivity.isResumeByWakeupAdMode) {
                    AdSensorGroupManager.uploadSensorGroup(
                        "TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG",
                        interstitialAd?.placementKey ?: ""
                    )
                }
            } else {
                AdSensorGroupManager.uploadSensorGroup(
                    "TYPE_HOME_BACK_INTERSTITIAL_AD_GROUP_CONFIG",
                    interstitialAd?.placementKey ?: ""
                )
            }
        }

        // Clearing the flag before the readiness checks means it no longer blocks later back
        // attempts, even if this attempt returns early.
        InterstitialAdController.isEnabled = false
        interstitialAd?.reloadAd()
        val isAdReady = interstitialAd?.isAdReady2
        if (UserSession.isYouthModeLoggedIn() || isAdReady == false || MddApplication.isNeedShowSplashAd) return

        //唤醒模式来回进入app显示了开屏广告，不显示第二次开屏广告
        if (isResumeExclusive && MainHomeActivity.isResumeByWakeupAdMode && (MainHomeActivity.isShowedMddAdByWakeupAdMode || MainHomeActivity.isShowedThirdAdByWakeupAdMode)) return

        mainHomeViewModel.popupController.isIgnoreHomeInterstitialAdCheckCondition = true//忽略状态检测条件
        mainHomeViewModel.popupController.changeToEnableStatus("KEY_HOME_INTERSTITIAL_AD") {
            scheduleAutoShow()
        }
    }


    /**
     * 插全屏关闭后的状态处理
     */
    fun onHomeInterstitialClosed() {
        skipAutoShow = false
        if (!InterstitialAdController.isEnabled) return
        InterstitialAdController.isEnabled = false
        // Only an explicit false finishes the status; a null ad controller leaves it unchanged.
        if (interstitialAd?.isShowing == false) {
            mainHomeViewModel.popupController.changeToFinishStatus("KEY_HOME_INTERSTITIAL_AD")
        }
    }


    /**
     * 动态展示首页插全屏广告
     */
    fun showHomePageInterstitialAd() {
        mainHomeViewModel.popupController.changeToRunningStatus("KEY_HOME_INTERSTITIAL_AD")
        interstitialAd?.loadAd(true) {
            InterstitialAdController.isEnabled = false
            mainHomeViewModel.popupController.changeToFinishStatus("KEY_HOME_INTERSTITIAL_AD")
        }
    }

    override fun onDestroy() {
        hostActivity.removeUiTask(autoShowRunnable)
        interstitialAd?.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val ad = HomePageInterstitialAdController(hostActivity)
        ad.callback = object : InterstitialAdController.InterstitialCallback {
            //广告加载完毕后，需要知道所需条件是否均符合且会展示广告
            override fun isReady(): Boolean {
                // Checked once loading ends. A finishing or non-resumed activity, a hidden
                // fragment or picture-in-picture mode cancels the show and finishes the popup
                // status.
                if (hostActivity.isFinishing || !hostActivity.isResume || !hostFragment.isFragmentVisibleToUser || AppInfoModel.isInPictureInPicture()) {
                    mainHomeViewModel.popupController.changeToFinishStatus("KEY_HOME_INTERSTITIAL_AD")
                    return false
                }
                return true
            }

            override fun onShow() {
                skipAutoShow = true
            }

            override fun onFinish() {
                InterstitialAdController.isEnabled = false
                mainHomeViewModel.popupController.changeToFinishStatus("KEY_HOME_INTERSTITIAL_AD")
            }
        }
        ad.initAd(null)
        interstitialAd = ad

        // Must run after interstitialAd is assigned, because the start path reads it.
        tryShowStartInterstitial()
    }

}
