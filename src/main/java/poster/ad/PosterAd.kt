/*
 * Base class for poster ads: every hook is a no-op, getters return null, auto-play is true and
 * duration is 0.0, so subclasses override only what they support. show takes a container, an
 * auto-play choice and a PosterAdPlayListener, which receives the playback events.
 */
package poster.ad

import ad.model.AdFirmInfo
import android.content.Context
import android.text.SpannableString
import android.view.ViewGroup

open class PosterAd {
    open val isAutoPlay: Boolean get() = true

    open fun init(context: Context) {}
    open fun isShowing(): Boolean = false
    open fun release(context: Context) {}
    open fun onShow() {}
    open fun onHide() {}
    open fun onAdClick(context: Context) {}
    open fun onClose(context: Context) {}
    open fun setFullScreen(context: Context, fullScreen: Boolean) {}
    open fun show(context: Context, container: ViewGroup?, autoPlay: Boolean, onPosterAdPlayEventListener: PosterAdPlayListener) {}
    open fun getAdBean(adPid: String): AdFirmInfo? = null
    open fun getAdUrl(): String? = null

    open fun buildTitle(context: Context): SpannableString? = null

    open fun getDuration(): Double {
        return 0.0
    }
}
