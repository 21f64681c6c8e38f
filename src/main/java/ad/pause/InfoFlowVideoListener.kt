/*
 * Follows video playback of a feed ad and keeps the ad data's isAdFinished flag current. Starting
 * playback clears the flag. Both an error and a normal finish set it and call the proxy's
 * onAdClick with the request info and video info. If the ad data holds no request info, the
 * callback builds one from the firm info for adPid. The other playback callbacks do nothing.
 */
package ad.pause

import ad.model.AdRequestInfo
import ad.model.VideoPlayInfo
import ads2.InfoFlowAdListener
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTFeedVideoAdListener
import infoflow2.InfoFlowAdData

class InfoFlowVideoListener(private val adProcessor: PauseAdProcessor,
                            private val infoFlowAdData: InfoFlowAdData,
                            var proxy: InfoFlowAdListener?) : UMTFeedVideoAdListener() {

    companion object {
        const val TAG = "UbixPauseAdPlatform"
    }

    /**
     * A playback error ends the ad the same way a normal finish does, so the proxy sees both
     * outcomes through one call.
     */
    override fun onVideoError(p0: UMTErrorInfo?) {
        infoFlowAdData.isAdFinished = true
        val requestInfo = infoFlowAdData.adRequestInfo ?: AdRequestInfo(
            0,
            infoFlowAdData.getAdFirmInfo(adProcessor.adPid)
        )
        proxy?.onAdClick(
            requestInfo,
            VideoPlayInfo(infoFlowAdData.isVideo, infoFlowAdData.isResumed, infoFlowAdData.videoDuration)
        )
    }

    override fun onVideoLoaded() {}

    override fun onVideoProgressUpdate(curPos: Long, totalTime: Long) {}

    /**
     * Clearing the flag here means a replay counts as unfinished until it ends again.
     */
    override fun onVideoStart() {
        infoFlowAdData.isAdFinished = false
    }

    override fun onVideoPause() {}

    override fun onVideoResume() {}

    override fun onVideoReady() {}

    override fun onVideoFinish() {
        infoFlowAdData.isAdFinished = true
        val requestInfo = infoFlowAdData.adRequestInfo ?: AdRequestInfo(
            0,
            infoFlowAdData.getAdFirmInfo(adProcessor.adPid)
        )
        proxy?.onAdClick(
            requestInfo,
            VideoPlayInfo(infoFlowAdData.isVideo, infoFlowAdData.isResumed, infoFlowAdData.videoDuration)
        )
    }

}
