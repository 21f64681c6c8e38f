/*
 * Wraps one MddCustomAdBean as a PosterAd that reports the bean's duration and material URL and
 * hands playback to a PosterAdView built on each show call. Until show has run, posterView is
 * null, so every lifecycle override that reaches the view through a safe call does nothing.
 * isShowing always returns false.
 */
package ad.poster

import android.content.Context
import android.view.ViewGroup
import ad.model.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import poster.ad.PosterAd
import poster.ad.PosterAdPlayListener

/**
 * 自定义素材封装的视频广告类
 *
 */

data class MddCustomPosterAd(val mddPosterAd: MddCustomAdBean) :
    PosterAd() {
    private var posterView: PosterAdView? = null


    //返回广告属性
    override fun getAdBean(adPid: String): AdFirmInfo? {

        // materialType 1 gives category id "4" and any other value gives "8". The same id is
        // passed as the first and last AdFirmInfo arguments, with 4 and four "-1" strings between.
        // adPid is not used.
        var adCateId = if (mddPosterAd.materialType == 1) "4" else "8"
        return AdFirmInfo(adCateId,4,"-1","-1","-1","-1", adCateId)
    }

    override fun getDuration(): Double {
        return mddPosterAd.duration.toDouble()
    }

    override fun getAdUrl(): String {
        return mddPosterAd.materialUrl
    }





    override fun show(
        context: Context,
        adRoot: ViewGroup?,
        mute: Boolean,
        onPosterAdPlayEventListener: PosterAdPlayListener
    ) {

        // Each show builds a fresh view with adType 3, the player-backed branch of PosterAdView.
        // It passes null for the feed ad and extra info, so only the material URL drives playback.
        posterView = PosterAdView().apply {
            adType = 3
            listener = onPosterAdPlayEventListener
        }

        posterView?.show(
            context, null, adRoot, null, mddPosterAd.materialUrl
        )
        posterView?.setMuted(context, mute)



    }

    override fun init(context: Context) {
        posterView?.release(context, null)

    }

    override fun release(context: Context) {
        posterView?.destroy(context)
    }


    override fun onShow() {
        posterView?.deactivate()
    }

    override fun onHide() {
        posterView?.activate()
    }

    override fun onAdClick(context: Context) {
        posterView?.pause(context)
    }

    override fun onClose(context: Context) {
        posterView?.resume(context)
    }



    override val isAutoPlay: Boolean
        get() = super.isAutoPlay
    override fun isShowing(): Boolean = false

    override fun setFullScreen(context: Context, fullScreen: Boolean) {
        posterView?.setMuted(context, fullScreen)
    }

    override fun toString(): String {
        return "MddCustomPosterAd(mddPosterAd=$mddPosterAd)"
    }

}
