/*
 * Adapts a native ad from the WindMill SDK to the app's CustomPosterAd contract for poster ads.
 * showPosterAd connects the SDK's media and interaction callbacks to the caller's
 * OnPosterAdPlayEventListener. It then builds a PosterAdRender, binds it into a
 * WMNativeAdContainer and adds that container to the host view. Lifecycle, pause, resume, mute and
 * clear calls go to that render, so they do nothing until showPosterAd has run. The eCPM is
 * captured on exposure, and download ads get a clickable disclosure line built from the SDK's app
 * info.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdPlayEventListener
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.Utils
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.natives.WMNativeAdContainer
import com.velrilio.sdk.natives.WMNativeAdData

open class ToBidCustomPosterAd(
    val wMNativeAdData: WMNativeAdData,
    val tobidNetworkId: Int,
    val tobidNetworkPlacementId: String,
) : CustomPosterAd() {
    /**
     * A new container is created on each showPosterAd call, and the SDK binds the ad into it
     * before it is added to the host.
     */
    var umnPasterAdView: WMNativeAdContainer? = null
    /**
     * Set by showPosterAd and null before that, so every forwarding call in this class does
     * nothing until then.
     */
    var posterRender: PosterAdRender? = null

    /**
     * Filled only by onADExposed, so getECPM returns null until the ad has been exposed.
     */
    private var eCPM : String? = null

    override fun onResume() {
        "onResume: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()

        posterRender?.onResume()
    }

    override fun onPause() {
        "onPause: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()

        posterRender?.onPause()
    }

    override fun onDestroy(context: Context) {
        // Releases the render built by showPosterAd, if there is one.
        posterRender?.destroy()
    }

    override fun showPosterAd(
        context: Context,
        container: ViewGroup?,
        videoMute: Boolean,
        onPosterAdPlayEventListener: OnPosterAdPlayEventListener
    ) {
        umnPasterAdView = WMNativeAdContainer(context)
        // Old children of the host are dropped before the new container is added, so repeated
        // calls leave only one ad view.
        container?.removeAllViews()

        wMNativeAdData.toString().logTobid()
        // Both listeners are attached before connectAdToView binds the ad to the view.
        wMNativeAdData.setMediaListener(object : WMNativeAdData.NativeADMediaListenerExt {
            override fun onVideoLoad() {
            }

            override fun onVideoStart() {
                "onVideoStart: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()

                onPosterAdPlayEventListener.onAdPlayStart()
            }

            override fun onVideoPause() {
                "onVideoPause: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()
            }

            override fun onVideoResume() {
                "onVideoResume: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()
            }

            override fun onVideoCompleted() {
                "onVideoCompleted: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()

                // Normal completion reports false, and both error paths below report true through
                // the same callback.
                onPosterAdPlayEventListener.onAdPlayEnd(false)
            }

            override fun onVideoProgressUpdate(progress: Long, duration: Long) {
                // Only the progress value is passed on; the duration argument is not.
                onPosterAdPlayEventListener.onAdProgress(progress)
            }

            override fun onVideoError(e: WindMillError?) {
                "onVideoError: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()

                onPosterAdPlayEventListener.onAdPlayEnd(true)
            }
        })
        wMNativeAdData.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
            override fun onADClicked(adInfo: AdInfo) {
                "onADClicked: $adInfo".logTobid()
                onPosterAdPlayEventListener.onAdClicked()
            }

            override fun onADError(adInfo: AdInfo, umtErrorInfo: WindMillError) {
                "onADError: $adInfo, error: $umtErrorInfo".logTobid()

                onPosterAdPlayEventListener.onAdPlayEnd(true)
            }

            override fun onADExposed(adInfo: AdInfo) {
                "onADExposed: $adInfo".logTobid()
                // Captured at exposure so that getECPM reflects the impression that was shown.
                eCPM = adInfo.geteCPM()
                onPosterAdPlayEventListener.onAdImpressed()
            }

            override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
                "onADRenderSuccess: $adInfo".logTobid()
            }
        })

        posterRender = PosterAdRender(context, wMNativeAdData).apply {
            // An ad whose pattern type is 4 gets player type 0, and every other pattern type gets
            // 1.
            this.posterAdPlayerType =
                if (wMNativeAdData.adPatternType == 4) {
                    0
                } else {
                    1
                }

            if (this.posterAdPlayerType == 2) {
                this.setOnPosterAdPlayEventListener(onPosterAdPlayEventListener)
            }
        }

        // The context must be an Activity, or the cast throws ClassCastException.
        wMNativeAdData.connectAdToView(
            context as Activity,
            umnPasterAdView,
            posterRender)
        container?.addView(umnPasterAdView)

        // Mute is applied last, after posterRender has been assigned, because the call is skipped
        // while the render is null.
        posterRender?.setVideoMute(videoMute)
    }

    override fun clear(context: Context) {
        posterRender?.clear()
    }

    override fun isThirdAd(): Boolean
        = true

    override fun getVideoUrl(): String?
        {
            var customizableVideo = wMNativeAdData.customizeVideo
            // Returns null when the SDK offers no customizable video.
            if (customizableVideo != null) {
                return customizableVideo.videoUrl
            }

            return null
        }

    override fun getVideoDuration(): Double
        = (wMNativeAdData.videoDuration / 1000.0).toDouble()

    override fun isValid(): Boolean {
        return wMNativeAdData.isReady
    }

    override fun getDownLoadInfoSpanString(context: Context): SpannableString? {
        // 下载类广告时，返回下载信息提示所对应的SpannableString对象
        // 可以为空
        if (wMNativeAdData.interactionType == 1 && wMNativeAdData.appInfo != null) {
            // These labels are searched for again below to place the clickable spans, so the shown
            // text and the search strings must stay the same.
            val permissionInfoUrl: String = "权限详情>"
            val privacyUrl: String = "隐私协议>"
            val functionDescUrl: String = "产品功能>"
            var appPackageSize = wMNativeAdData.appInfo?.appPackageSize
            // Size is shown in megabytes with two decimals, so 5242880 gives 5.00MB. A null or
            // zero size leaves the segment out.
            var appPackageSizeStr = if (appPackageSize != null && appPackageSize != 0L) {
                " | 应用大小：" + String.format("%.2f", appPackageSize / (1024 * 1024).toFloat()) + "MB"
            } else {
                ""
            }
            val showText: String = "应用名称：${wMNativeAdData.appInfo?.appName} | 应用版本：${wMNativeAdData.appInfo?.appVersion}$appPackageSizeStr | $permissionInfoUrl | $privacyUrl | $functionDescUrl | 开发者：${wMNativeAdData.appInfo?.developerName}"
            val spanStr = SpannableString(showText)
            // The trailing space is part of this search string, and each span starts at the '|'
            // before its label.
            val permissionIndex = showText.indexOf("| $permissionInfoUrl ")
            val privacyIndex = showText.indexOf("| $privacyUrl")
            val functionDescIndex = showText.indexOf("| $functionDescUrl")
            val permissionClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    // Removes the default underline from the clickable label.
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Passes the URL from the SDK's app info, which may be null, to
                    // Utils.openSysWeb.
                    Utils.openSysWeb(context, wMNativeAdData.appInfo?.permissionInfoUrl)
                }
            }
            val privacyClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    Utils.openSysWeb(context, wMNativeAdData.appInfo?.privacyUrl)
                }
            }
            val functionDescClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    Utils.openSysWeb(context, wMNativeAdData.appInfo?.functionDescUrl)
                }
            }
            // Span lengths include the '| ' prefix. 8 covers '| 权限详情> ' with its trailing space,
            // and 7 covers '| 隐私协议>' and '| 产品功能>'. Editing a label means updating its length
            // here.
            spanStr.setSpan(permissionClickableSpan, permissionIndex, permissionIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanStr.setSpan(privacyClickableSpan, privacyIndex, privacyIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanStr.setSpan(functionDescClickableSpan, functionDescIndex, functionDescIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanStr
        }
        // Ads that are not download ads, or that have no app info, get no disclosure text.
        return null
    }

    override fun buildThirdAdInfo(adPid: String): AdFirmInfo? {
        // Identifies the ad source from the network id and placement id given at construction.
        return ToBidAdUtil.buildAdFirmInfo(adPid, tobidNetworkId, tobidNetworkPlacementId)
    }

    fun getECPM(): String? {
        return eCPM
    }

    /**
     * 暂停视频播放
     */
    override fun pauseVideo(context: Context) {
        "pauseVideo: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()

        // Does nothing if showPosterAd has not created the render yet.
        posterRender?.pauseVideo()
    }

    /**
     * 恢复视频播放
     */
    override fun resumeVideo(context: Context) {
        "resumeVideo: tobidNetworkId=$tobidNetworkId tobidNetworkPlacementId=${tobidNetworkPlacementId}".logTobid()

        posterRender?.resumeVideo()
    }

    /**
     * 静音
     */
    override fun setVideoMute(context: Context, videoMute: Boolean) {
        // Has no effect before showPosterAd, which applies its own mute flag at the end.
        posterRender?.setVideoMute(videoMute)
    }
}
