/*
 * Shows a small banner ad on a video detail screen and reports its load, click, impression and
 * close events through a log controller. It watches the view model for a loaded ad model and for a
 * URL, and acts on them only while the fragment's view is resumed. onCreate must run first, since
 * it registers those observers and starts the log controller. preloadAd then requests an ad unless
 * a banner has already been inserted. Banner events arrive through the listener overrides, where
 * clicks are throttled and impressions are counted once per requestId.
 */
package com.veldato.maiduidui.controller

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.account.LifecycleListener
import app.account.QuickLoginListener
import app.navigation.MddRouter
import app.util5.ClickThrottle
import ad.shortvideo.pendant.SmallBannerAdBean
import ad.shortvideo.pendant.VipBannerAdInfo
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.cmccad.CmccAdLogController
import com.veldato.maiduidui.cmccad.CmccAdUtil
import com.veldato.maiduidui.cmccad.CmccAdViewModel
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.fragment.VideoPlayDetailFragment

class VideoPlayDetailCmccAdController(private val activity: BaseVideoPlayActivity, private val fragment: VideoPlayDetailFragment) : LifecycleListener,
    QuickLoginListener {

    val adViewModel by fragment.viewModels<CmccAdViewModel>()
    private val logController = CmccAdLogController()
    private var videoProgress = 0

    private var smallBannerShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        adViewModel.adModel.observe(fragment.viewLifecycleOwner) {
            // Values delivered while the view is below RESUMED are skipped by this handler, so no
            // banner is inserted and smallBannerShown stays false.
            if (fragment.viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                smallBannerShown = true
                fragment.insertSmallBanner(SmallBannerAdBean.fromAdModel(it!!), 1)
            }
        }

        adViewModel.fillTokenGoUrl.observe(fragment.viewLifecycleOwner) {
            if (fragment.viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                it?.let { MddRouter.getService().pureWeb(it) }
            }
        }

        logController.onCreate(savedInstanceState)

        updateVideoInfo()
    }

    override fun onSuccess(data: VipBannerAdInfo?) {
        // When the 1000 ms throttle refuses, the whole callback returns, so that click is neither
        // handled nor logged.
        if (!ClickThrottle.isClickAllowed(1000)) return
        CmccAdUtil.clickBanner(data?.getAdvertModel())
        adViewModel.getCmccUserToken(fragment.viewLifecycleOwner, data)
        data?.getAdvertModel()?.requestId?.let { logController.logEvent(TopAdEventType.AD_CLICK, it) }
    }

    // Each ad impression is reported only once
    private val impressedAdIds = mutableListOf<String>()
    override fun onFailure(data: VipBannerAdInfo?) {
        // Ads without a requestId are never reported as exposed.
        data?.getAdvertModel()?.requestId?.let {
            // A repeated requestId returns here, so exposeBanner and IMPRESSED run at most once
            // per id. The list is never cleared while this controller lives.
            if (impressedAdIds.contains(it)) return
            impressedAdIds.add(it)
            CmccAdUtil.exposeBanner(data.getAdvertModel())
            logController.logEvent(TopAdEventType.IMPRESSED, it)
        }
    }

    override fun onCancel(data: VipBannerAdInfo?) {
        // The safe cast passes null to removeSmallBanner when data is not a SmallBannerAdBean.
        fragment.removeSmallBanner(data as? SmallBannerAdBean)
        data?.getAdvertModel()?.requestId?.let { logController.logEvent(TopAdEventType.AD_BLACK_CLOSE, it) }
    }

    fun preloadAd() {
        if (!CmccAdUtil.isEnabled()) return

        // After one banner has been inserted, later calls request nothing more.
        if (smallBannerShown) return

        videoProgress = activity.videoView.videoPlayProgress

        adViewModel.preloadAd(
            fragment.context,
            {
                logController.logEvent(TopAdEventType.AD_LOAD, it)
            },
            { isSuccess, error, adId ->
                if (isSuccess) {
                    logController.logEvent(TopAdEventType.AD_SUCCESS, adId)
                } else {
                    logController.logErrorEvent(TopAdEventType.AD_FAIL, adId, error)
                }
            })
    }

    fun setVodInfo(vodUuid: String, cid: Int) {
        logController.setVodUuid(vodUuid)
        logController.setCid(cid)
    }

    fun updateVideoInfo() {
        // When videoPlayController is null, null is passed on as the video info.
        logController.setVideoInfo(activity.videoPlayController?.currentVideoInfo())
    }

    override fun onDestroy() {
        logController.onDestroy()
    }
}
