/*
 * Wraps a loaded UMTFeedAd as a PosterAd. show reuses one inflated layout and builds a new
 * UMTFeedAdView and PosterAdView controller on each call. The controller renders an image or video
 * preview, and the ad is registered with the SDK so it can track it. The lifecycle overrides then
 * reach the ad only through container, adView and controller, which show sets. buildTitle builds a
 * clickable information line for ads that download an app.
 */
package ad.poster

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.veldato.maiduidui.core.modules.ubix_business_ad.R
import com.ubimax.api.bean.AdnReadyStatus
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.bean.UMTFeedEventListener
import com.ubimax.api.bean.UMTFeedExtraInfo
import com.ubimax.api.bean.UMTFeedVideoAdListener
import com.ubimax.feed.api.UMTFeedAdView
import ad.model.AdFirmInfo
import ad.ubix.UbixAdUtil
import app.display.AdDebugUtil
import poster.ad.PosterAd
import poster.ad.PosterAdPlayListener

open class UmtFeedPosterAd(val umtFeedAd: UMTFeedAd) : PosterAd() {

    /**
     * Inflated on the first show and reused by later calls, and show detaches it from its old
     * parent each time.
     */
    var container: ViewGroup? = null
    var adView: UMTFeedAdView? = null
    /**
     * Replaced on each show; the overrides below use safe calls on it, so before any show they do
     * nothing.
     */
    var controller: PosterAdView? = null

    override fun getAdBean(adPid: String): AdFirmInfo? {
        return UbixAdUtil.buildAdInfo(adPid, umtFeedAd.getAdnInfo())
    }

    override fun init(context: Context) {
        controller?.release(context, adView)
    }

    override fun show(
        context: Context,
        container: ViewGroup?,
        sound: Boolean,
        onPosterAdPlayEventListener: PosterAdPlayListener
    ) {
        if (this.container == null) {
            this.container = LayoutInflater.from(context).inflate(R.layout.pre_native_ad_item, null) as? ViewGroup
        }
        if (this.container?.getParent() != null) {
            (this.container?.getParent() as ViewGroup).removeView(this.container)
        }
        // The container parameter hides the property here, so the unqualified container calls
        // clear the host view passed in and put the new adView into it, while this.container is
        // the inflated layout handed to register.
        adView = UMTFeedAdView(context)
        container?.removeAllViews()

        umtFeedAd.setFeedVideoAdListener(PosterVideoListener(onPosterAdPlayEventListener))
        umtFeedAd.setFeedEventListener(PosterEventListener(onPosterAdPlayEventListener))
        val umtFeedViewInfo = UMTFeedExtraInfo()

        controller = PosterAdView()
        val layout: FrameLayout? = this.container?.findViewById(R.id.pre_ad_layout)
        // 0：视频，1：图片
        controller?.adType = if (umtFeedAd.material?.isVideo == true) 0 else 1
        // Picks the main image URL for images and the video URL for videos; either may be null and
        // is passed on as is.
        val preUrl: String? = if (controller?.adType == 1) {
            umtFeedAd.material?.mainImgInfo?.imgUrl
        } else {
            umtFeedAd.material?.videoInfo?.videoUrl
        }
        // Only video previews get the play listener; image previews keep the controller's listener
        // unset.
        if (controller?.adType == 0) {
            controller?.listener = onPosterAdPlayEventListener
        }
        controller?.show(context, umtFeedAd, layout, umtFeedViewInfo, preUrl)
        container?.addView(adView)
        // Precondition: context must be an Activity, or this cast throws ClassCastException.
        // register runs after adView is in the host view.
        umtFeedAd.register(context as Activity, adView, this.container, umtFeedViewInfo)
        controller?.setMuted(context, sound)
    }

    override fun setFullScreen(context: Context, fullScreen: Boolean) {
        controller?.setMuted(context, fullScreen)
    }

    override fun getDuration(): Double {
        // The video duration is in milliseconds, so 15000 gives 15.0 seconds; a missing material,
        // video info or duration gives 0.0.
        return (umtFeedAd.material?.videoInfo?.videoDuration?.toDouble() ?: 0.0) / 1000.0
    }

    override fun getAdUrl(): String? {
        return umtFeedAd.material?.videoInfo?.videoUrl
    }

    override fun isShowing(): Boolean {
        return true
    }

    override val isAutoPlay: Boolean
        get() = umtFeedAd.isValid() == AdnReadyStatus.ADN_READY

    override fun release(context: Context) {
        controller?.destroy(context)
    }

    override fun onShow() {
        controller?.deactivate()
    }

    override fun onHide() {
        controller?.activate()
    }

    override fun onAdClick(context: Context) {
        controller?.pause(context)
    }

    override fun onClose(context: Context) {
        controller?.resume(context)
    }

    override fun buildTitle(context: Context): SpannableString? {

        // Text is built only when interactionType is 1 and download info exists; otherwise the
        // title is null.
        if (umtFeedAd.material.interactionType == 1) {
            if (umtFeedAd.material?.downloadAppInfo != null) {
                val appSize = umtFeedAd.material?.downloadAppInfo?.appSize
                // A size of 0 or null leaves out the size part; 5242880 bytes gives " |
                // 应用大小：5.00MB".
                val s1 = if (appSize != null && appSize != 0L) {
                    val f: Float = appSize / (1024 * 1024).toFloat()
                    " | 应用大小：${String.format("%.2f", f)}MB"
                } else {
                    ""
                }
                val s = "应用名称：${umtFeedAd.material?.downloadAppInfo?.appName} | 应用版本：${umtFeedAd.material?.downloadAppInfo?.appVersionName}" +
                        "${s1} | 权限详情> | 隐私协议> | 产品功能> | 开发者：${umtFeedAd.material?.downloadAppInfo?.appPublisher}"
                val spannableString = SpannableString(s)
                // These markers are always in s, so indexOf finds them, taking the first match if
                // an app name or version happens to contain one.
                val permissionSpanStart = s.indexOf("| 权限详情> ")
                val agreementStart = s.indexOf("| 隐私协议>")
                val funcStart = s.indexOf("| 产品功能>")
                // The span lengths match the markers: "| 权限详情> " is 8 characters with its trailing
                // space, and the other two are 7 characters each.
                spannableString.setSpan(PermissionSpan(context, this), permissionSpanStart, permissionSpanStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//权限
                spannableString.setSpan(PrivacyPolicySpan(context, this), agreementStart, agreementStart + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//隐私协议
                spannableString.setSpan(FunctionSpan(context, this), funcStart, funcStart + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//产品功能
                return spannableString
            }
        }
        return null
    }

    /**
     * Keeps the ad itself rather than a URL, so the permission URL is read when the user clicks; a
     * null URL is passed to openUrl as is.
     */
    class PermissionSpan(private val context: Context, private val feedPosterAd: UmtFeedPosterAd) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            AdDebugUtil.openUrl(context, feedPosterAd.umtFeedAd.material?.downloadAppInfo?.permissionUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false) // Remove underline
        }
    }

    class PrivacyPolicySpan(private val context: Context, private val feedPosterAd: UmtFeedPosterAd) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            AdDebugUtil.openUrl(context, feedPosterAd.umtFeedAd.material?.downloadAppInfo?.privacyAgreementUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false) // Remove underline
        }
    }

    class FunctionSpan(private val context: Context, private val feedPosterAd: UmtFeedPosterAd) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            AdDebugUtil.openUrl(context, feedPosterAd.umtFeedAd.material?.downloadAppInfo?.functionUrl)

        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false) // Remove underline
        }
    }

    /**
     * Adapts SDK video callbacks to the poster listener; load, ready, pause and resume are
     * ignored.
     */
    class PosterVideoListener(private val listener: PosterAdPlayListener) : UMTFeedVideoAdListener() {
        override fun onVideoLoaded() {}
        override fun onVideoReady() {}

        override fun onVideoStart() {
            listener.onAdClosed()
        }

        override fun onVideoPause() {}
        override fun onVideoResume() {}
        override fun onVideoFinish() {
            listener.onAdMuteChanged(false)
        }

        override fun onVideoError(umtErrorInfo: UMTErrorInfo?) {
            listener.onAdMuteChanged(true)
        }

        override fun onVideoProgressUpdate(currentPosition: Long, duration: Long) {
            // Only the position is forwarded, in the SDK's own units, and duration is dropped.
            listener.onAdTimeUpdate(currentPosition)
        }
    }

    /**
     * Forwards the SDK's impression and click events to the poster listener as onAdImpressed and
     * onAdClicked; dismiss is ignored.
     */
    class PosterEventListener(private val listener: PosterAdPlayListener) : UMTFeedEventListener() {
        override fun onAdShow() {
            listener.onAdImpressed()
        }

        override fun onAdDismiss() {

        }

        override fun onAdClick() {
            listener.onAdClicked()
        }

        override fun onShowError(umtErrorInfo: UMTErrorInfo) {
            listener.onAdMuteChanged(true)
        }
    }
}
