/*
 * Callback contract for a poster ad's lifecycle: loading, showing, starting, pausing, resuming,
 * progress, completion, skip, dismiss, click, error and name-value reports. Each video-stage
 * callback carries the same context: the video duration, an MddCustomAdBean, an AdRequestInfo, and
 * nullable frontPatchSkip and frontPatchSkipTime values. PosterAdView.requestAd takes an instance
 * of this listener.
 */
package poster.ad

import ad.model.AdRequestInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
interface PosterAdListener {
    fun onVideoStart(
        videoDuration : Double,
        mddCustomAdBean : MddCustomAdBean?,
        thirdAdInfo : AdRequestInfo?,
        frontPatchSkip: Int?,
        frontPatchSkipTime: Int?
    )

    fun onAdMessage(message: String)
    fun onAdUrl(url: String)
    fun onProgress(progress: Int)

    fun onAdShow(firmInfo : AdRequestInfo?)
    fun onAdClickReport(
        firmInfo : AdRequestInfo?,
        posId: String
    )

    fun onAdDismiss()
    fun onAdStart()
    fun onAdPause()

    fun onVideoPause(
        videoDuration : Double,
        mddCustomAdBean : MddCustomAdBean?,
        thirdAdInfo : AdRequestInfo?,
        frontPatchSkip: Int?,
        frontPatchSkipTime: Int?
    )

    fun onVideoResume(
        videoDuration: Double,
        mddCustomAdBean : MddCustomAdBean?,
        thirdAdInfo: AdRequestInfo?,
        frontPatchSkip: Int?,
        frontPatchSkipTime: Int?
    )

    /**
     * On top of the shared video arguments, completion adds isErrorPlayEnd, the video URL and an
     * Int isFinish.
     */
    fun onVideoComplete(
        isErrorPlayEnd : Boolean,
        videoDuration: Double,
        videoUrl: String?,
        isFinish: Int,
        mddCustomAdBean: MddCustomAdBean?,
        thirdAdInfo: AdRequestInfo?,
        frontPatchSkip: Int?,
        frontPatchSkipTime: Int?
    )

    fun onAdSkip()
    fun onAdLoaded(customAdBean: MddCustomAdBean?)
    fun onVideoProgress(
        videoDuration: Double,
        mddCustomAdBean: MddCustomAdBean?,
        thirdAdInfo: AdRequestInfo?,
        frontPatchSkip: Int?,
        frontPatchSkipTime: Int?
    )

    fun onAdReport(firmInfo: AdRequestInfo?, name : String, value : String)
    fun onAdError()
}
