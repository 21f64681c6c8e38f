/*
 * Forwards show, click and dismiss events of a rendered feed ad to the optional proxy listener.
 * Each forwarding callback uses the ad data's stored request info, or builds one with firm info
 * for the processor's adPid when none is stored.
 */
package ad.pause

import ad.model.AdRequestInfo
import ad.model.VideoPlayInfo
import ads2.InfoFlowAdListener
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTFeedEventListener
import infoflow2.InfoFlowAdData

/**
 * 信息流广告事件监听
 */
class InfoFlowEventListener(private val adProcessor: PauseAdProcessor,
                            private val infoFlowAdData: InfoFlowAdData,
                            var proxy: InfoFlowAdListener?) : UMTFeedEventListener() {

    companion object {

        const val TAG = "UbixPauseAdPlatform"

    }

    /**
     * A click is forwarded to the proxy's onAdLoaded, together with the ad's video flags and
     * duration.
     */
    override fun onAdClick() {
        val requestInfo = infoFlowAdData.adRequestInfo ?: AdRequestInfo(
            0,
            infoFlowAdData.getAdFirmInfo(adProcessor.adPid)
        )
        val videoInfo = VideoPlayInfo(isVideo = infoFlowAdData.isVideo,
            isResumed = infoFlowAdData.isResumed,
            infoFlowAdData.videoDuration)
        proxy?.onAdLoaded(requestInfo, videoInfo)
    }

    /**
     * The empty first argument passed to onAdShow marks a normal show, while onShowError passes
     * the error text in that position.
     */
    override fun onAdShow() {
        val requestInfo = infoFlowAdData.adRequestInfo ?: AdRequestInfo(
            0,
            infoFlowAdData.getAdFirmInfo(adProcessor.adPid)
        )
        val videoInfo = VideoPlayInfo(isVideo = infoFlowAdData.isVideo,
            isResumed = infoFlowAdData.isResumed,
            infoFlowAdData.videoDuration)
        proxy?.onAdShow("", requestInfo)
    }

    override fun onShowError(p0: UMTErrorInfo?) {
        val requestInfo = infoFlowAdData.adRequestInfo ?: AdRequestInfo(
            0,
            infoFlowAdData.getAdFirmInfo(adProcessor.adPid)
        )
        // A null error is sent as an empty string, which looks the same as a successful show.
        proxy?.onAdShow(p0?.toString() ?: "", requestInfo)
    }

    /**
     * When the ad is dismissed, the processor is muted and nothing is sent to the proxy.
     */
    override fun onAdDismiss() {
        adProcessor.setMuted(true)
    }

}
