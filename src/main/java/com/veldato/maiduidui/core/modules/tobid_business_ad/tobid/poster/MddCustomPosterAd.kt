/*
 * Acts as a poster ad built from a custom bean instead of a third-party SDK, so isThirdAd reports
 * false. showPosterAd creates a PosterAdRender and keeps it. The lifecycle, mute and video calls
 * forward to that render and do nothing until showPosterAd has run. The video URL and duration are
 * read straight from the bean.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.content.Context
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdPlayEventListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean

/**
 * 描述：自定义海报广告源
 */
data class MddCustomPosterAd( val mddPosterAd: MddCustomAdBean) : CustomPosterAd() {

    /**
     * Stays null until showPosterAd runs, and each later show replaces it. Destroying the render
     * leaves this reference set.
     */
    private var posterRender: PosterAdRender? = null

    override fun isThirdAd(): Boolean = false

    override fun buildThirdAdInfo(adPid: String): AdFirmInfo {
        // Material type 1 maps to "4" and any other type to "8". The value fills the first and
        // last fields, and the remaining fields are fixed.
        val widgetType = if (mddPosterAd.materialType == 1) "4" else "8"
        return AdFirmInfo(widgetType, 7, "-1", "-1", "-1", "-1", widgetType)
    }

    override fun showPosterAd(context: Context, posterLayout: ViewGroup?, videoMute: Boolean, onPosterAdPlayEventListener: OnPosterAdPlayEventListener) {

        // Old views are removed first so repeated shows don't stack. A null layout still builds
        // the view but never attaches it.
        posterLayout?.removeAllViews()

        val render = PosterAdRender(context, null, mddPosterAd.materialUrl)
        posterRender = render
        render.apply {
            posterAdPlayerType = 3
            setOnPosterAdPlayEventListener(onPosterAdPlayEventListener)
        }
        val view = render.buildAdLayoutView()
        posterLayout?.addView(view)

        // Mute is applied only after the view has been built and added to the layout.
        render.setVideoMute(videoMute)
    }

    override fun isValid(): Boolean = super.isValid()

    override fun clear(context: Context) {
        posterRender?.clear()
    }

    override fun setVideoMute(context: Context, videoMute: Boolean) {
        posterRender?.setVideoMute(videoMute)
    }

    override fun onResume() {
        posterRender?.onResume()
    }

    override fun onPause() {
        posterRender?.onPause()
    }

    override fun onDestroy(context: Context) {
        posterRender?.destroy()
    }

    override fun pauseVideo(context: Context) {
        posterRender?.pauseVideo()
    }

    override fun resumeVideo(context: Context) {
        posterRender?.resumeVideo()
    }

    /** 海报视频地址 */
    override fun getVideoUrl(): String = mddPosterAd.materialUrl

    /** 海报视频时长 */
    override fun getVideoDuration(): Double = mddPosterAd.duration.toDouble()
}
