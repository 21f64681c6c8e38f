/*
 * Playback events reported during PosterAd.show: current time in milliseconds, mute changes,
 * close, click and impression.
 */
package poster.ad

interface PosterAdPlayListener {
    fun onAdTimeUpdate(timeMs: Long)
    fun onAdMuteChanged(isMute: Boolean)
    fun onAdClosed()
    fun onAdClicked()
    fun onAdImpressed()
}
