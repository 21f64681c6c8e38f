/*
 * Follows video playback of the pause ad through the shared ToBidInfoFlowAd: start clears
 * isFinishAd, and completion or error sets it, then reports a play dot callback. That flag is the
 * one ToBidFeedEventListenerProxy reads when both are built on the same ToBidInfoFlowAd, so
 * playback state shows up in later click logs. ThirdAdInfo falls back to a fresh instance from
 * adProcessor.adPid, as in the event proxy.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAd
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.natives.WMNativeAdData

class ToBidFeedVideoAdListenerProxy(
    private val adProcessor: AdProcessor,
    private val infoFlowAdData: ToBidInfoFlowAd,
    var proxy: PauseAdListener?
) : WMNativeAdData.NativeADMediaListenerExt {

    companion object {
        const val TAG = "ToBidPauseAdPlatform"
    }

    override fun onVideoCompleted() {
        // Set before the log info is built, so the report carries isFinishAd = true.
        infoFlowAdData.isFinishAd = true
        var thirdAdInfo = infoFlowAdData.thirdAdInfo
        if (thirdAdInfo == null) {
            thirdAdInfo = ThirdAdInfo(0L, infoFlowAdData.buildThirdAdInfo(adProcessor.adPid))
        }
        proxy?.onPauseAdPlayDotCallBack(
            thirdAdInfo,
            ThirdAdLogExtInfo(
                infoFlowAdData.isVideo,
                infoFlowAdData.isFinishAd,
                infoFlowAdData.videoDuration
            )
        )
    }

    override fun onVideoError(error: WindMillError?) {
        // An error counts as finished and sends the same callback as completion, so the listener
        // cannot tell the two apart.
        infoFlowAdData.isFinishAd = true
        var thirdAdInfo = infoFlowAdData.thirdAdInfo
        if (thirdAdInfo == null) {
            thirdAdInfo = ThirdAdInfo(0L, infoFlowAdData.buildThirdAdInfo(adProcessor.adPid))
        }
        proxy?.onPauseAdPlayDotCallBack(
            thirdAdInfo,
            ThirdAdLogExtInfo(
                infoFlowAdData.isVideo,
                infoFlowAdData.isFinishAd,
                infoFlowAdData.videoDuration
            )
        )
    }

    /**
     * Load, pause, progress and resume are not tracked.
     */
    override fun onVideoLoad() {
    }

    override fun onVideoPause() {
    }

    override fun onVideoProgressUpdate(position: Long, duration: Long) {
    }

    override fun onVideoResume() {
    }

    override fun onVideoStart() {
        // Resets the flag so a replay does not keep an earlier finished state.
        infoFlowAdData.isFinishAd = false
    }
}
