/*
 * Shows the mine page's interstitial ad after a 150 ms delay, once a set of checks allows it.
 * onCreate must run first: it builds the ad controller and a callback that reports readiness and
 * toggles skipNextShow. scheduleInterstitial is the entry point. It applies its checks, reports
 * the placement group and posts delayedShowTask, which asks the controller to load. releaseAd and
 * onDestroy forward to the controller.
 */
package app.mine

import android.os.Bundle
import ad.interstitial.MinePageInterstitialController
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.model.AppInfoModel
import quicklogin.LifecycleListener

class MineInterstitialAdHelper(
    private val hostActivity: BaseActivity,
    private val hostFragment: BaseFragment
) : LifecycleListener {

    companion object {
        const val TAG = "FragmentMineController"
    }

    /**
     * Stays null until onCreate, so a show task posted earlier runs but does nothing.
     */
    private var interstitialAd: MinePageInterstitialController? = null
    /**
     * Set while an ad is on screen and cleared when it finishes; one scheduleInterstitial call
     * made while it is set is dropped and resets it.
     */
    private var skipNextShow: Boolean = false

    fun scheduleInterstitial() {
        if (interstitialAd?.isShowing == true) return
        if (skipNextShow) {
            skipNextShow = false
            return
        }
        if (MddApplication.isNeedShowSplashAd) return
        val ad = interstitialAd
        // With no controller the exclusive check is false, so scheduling goes on.
        if (ad?.isExclusive == true && MainHomeActivity.isResumeByWakeupAdMode && (MainHomeActivity.isShowedMddAdByWakeupAdMode || MainHomeActivity.isShowedThirdAdByWakeupAdMode)) return

        // An empty group id is still uploaded when there is no controller or key.
        val groupId = ad?.placementKey.orEmpty()
        AdSensorGroupManager.uploadSensorGroup("TYPE_MINE_INTERSTITIAL_AD_GROUP_CONFIG", groupId)
        // Clearing any pending copy before posting means calls made in quick succession lead to
        // one load, 150 ms after the last call.
        hostActivity.removeUiTask(delayedShowTask)
        hostActivity.postUiTask(delayedShowTask, 150)
    }

    override fun onCreate(bundle: Bundle?) {
        interstitialAd = MinePageInterstitialController(hostActivity).apply {
            callback = object : InterstitialAdController.InterstitialCallback {
                // True only when the activity is resumed, not finishing, not in
                // picture-in-picture, and the fragment is visible.
                override fun isReady(): Boolean {
                    if (hostActivity.isFinishing()) return false
                    if (!hostActivity.isResume || AppInfoModel.isInPictureInPicture()) return false
                    return hostFragment.isFragmentVisibleToUser()
                }

                override fun onShow() {
                    skipNextShow = true
                }

                override fun onFinish() {
                    skipNextShow = false
                }
            }
            initAd(null)
        }
    }

    fun releaseAd() {
        interstitialAd?.reportAdClosed()
    }

    override fun onDestroy() {
        interstitialAd?.onDestroy()
    }

    /**
     * A property initialised at construction, so it exists before any public method can post it.
     */
    private val delayedShowTask = object : Runnable {
        override fun run() {
            hostActivity.removeUiTask(this)
            interstitialAd?.loadAdInternal(true)
        }
    }
}
