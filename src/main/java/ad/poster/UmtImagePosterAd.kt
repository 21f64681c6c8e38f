/*
 * Shows a feed ad as a still image, using the same layout, register and mute steps as
 * UmtFeedPosterAd.show. Here the controller always gets the play listener and always gets type 1
 * (image). The preview falls back from the main image to the first item of the image list. A
 * countdown of getDuration seconds is started after the ad is registered. getAdUrl applies the
 * same image fallback instead of returning the video URL.
 */
package ad.poster

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.veldato.maiduidui.core.modules.ubix_business_ad.R
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.bean.UMTFeedEventListener
import com.ubimax.api.bean.UMTFeedExtraInfo
import com.ubimax.feed.api.UMTFeedAdView
import poster.ad.PosterAdPlayListener

class UmtImagePosterAd(adBean: UMTFeedAd) : UmtFeedPosterAd(adBean) {

    /**
     * Refers to the same ad object as the inherited umtFeedAd.
     */
    val imageAd = adBean

    override fun show(
        context: Context,
        container: ViewGroup?,
        sound: Boolean,
        onPosterAdPlayEventListener: PosterAdPlayListener
    ) {
        if (this.container == null) {
            // Unlike the parent's as? cast, this cast throws if the layout root is not a
            // ViewGroup.
            this.container = LayoutInflater.from(context).inflate(R.layout.pre_native_ad_item, null) as ViewGroup
        }
        if (this.container?.parent != null) {
            (this.container?.parent as ViewGroup).removeView(this.container)
        }
        adView = UMTFeedAdView(context)
        container?.removeAllViews()

        umtFeedAd.setFeedEventListener(ImageEventListener(onPosterAdPlayEventListener))
        val umtFeedViewInfo = UMTFeedExtraInfo()

        controller = PosterAdView()
        controller?.listener = onPosterAdPlayEventListener
        val layout: FrameLayout? = this.container?.findViewById(R.id.pre_ad_layout)
        // 1：图片
        controller?.adType = 1
        // With an empty or missing main image, the first image in the list is used; if that is
        // missing too, an empty string reaches controller.show.
        var url = umtFeedAd.material?.mainImgInfo?.imgUrl ?: ""
        // 主图为空时使用图片列表中的第一张
        if (url.isEmpty()) {
            url = umtFeedAd.material?.imageList?.firstOrNull()?.imgUrl ?: ""
        }
        controller?.show(context, umtFeedAd, layout, umtFeedViewInfo, url)
        container?.addView(adView)
        umtFeedAd.register(context as Activity, adView, this.container, umtFeedViewInfo)
        controller?.setMuted(context, sound)
        //启动倒计时
        controller?.startCountdown(getDuration().toInt())
    }

    /**
     * Fixed at 5 seconds, so show starts a 5-second countdown.
     */
    override fun getDuration(): Double {
        return 5.0
    }

    override fun getAdUrl(): String? {
        // 主图为空时使用图片列表中的第一张, as in show.
        val url = umtFeedAd.material?.mainImgInfo?.imgUrl
        // A main URL "a" gives "a". A null main URL with first list image "b" gives "b". With
        // neither, the main value (null or "") is returned.
        if (url.isNullOrEmpty()) return umtFeedAd.material?.imageList?.firstOrNull()?.imgUrl ?: url
        return url
    }

    /**
     * Forwards impression and click to the poster listener; dismiss and show errors are ignored.
     */
    class ImageEventListener(private val listener: PosterAdPlayListener) : UMTFeedEventListener() {
        override fun onAdShow() {
            listener.onAdImpressed()
            listener.onAdClosed()
        }

        override fun onAdClick() {
            listener.onAdClicked()
        }

        override fun onAdDismiss() {

        }

        override fun onShowError(umtErrorInfo: UMTErrorInfo?) {

        }
    }
}
