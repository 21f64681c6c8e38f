/*
 * Contract for a view that requests and displays poster ads. requestAd takes a config, a map of ad
 * lists keyed by Int, a PosterAdListener and extra processor settings, and returns a Boolean.
 * showAd places the ad in a container at horizontal and vertical positions. The remaining methods
 * control playback, volume, size and lifecycle.
 */
package poster.ad

import ad.model.ProcessorExtConfig
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import app.customad.MddCustomConfigBean

interface PosterAdView {
    fun onPause()
    fun onDestroy()
    fun setVolume(volume: Int)
    fun isAdPlaying(): Boolean
    fun setMuted(muted: Boolean)
    fun setProgress(currentPosition: Int)
    fun setSize(width: Int, mVideoHeight: Int, hPos: Int)
    fun onResume()
    fun resumeVideo()
    fun pauseVideo()
    fun setVideoUrl(url: String)
    fun reportEvent(name: String, isPlaying: Boolean)
    fun getCurrentAd() : MddCustomAdBean?
    fun requestAd(
        mddCustomConfigBean : MddCustomConfigBean?,
        mddVideoPreAdMap: Map<Int, List<MddCustomAdBean>>?,
        onPosterAdListener : PosterAdListener,
        processorExtConfig: ProcessorExtConfig?
    ) : Boolean
    fun showAd(hPos: Int, vPos: Int, container: ViewGroup)
}
