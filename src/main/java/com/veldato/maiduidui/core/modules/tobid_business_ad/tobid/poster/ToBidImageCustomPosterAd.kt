/*
 * Shows a native ad whose creative is an image through the poster-ad flow, with the ad data,
 * container view and renderer fields coming from the ToBidCustomPosterAd base class. showPosterAd
 * builds a fresh WMNativeAdContainer, registers SDK callbacks that forward clicks and exposure to
 * the caller's listener, and sets up a PosterAdRender. It then binds the ad to that container,
 * attaches the container and starts a countdown based on getVideoDuration. That duration is a
 * fixed 5 seconds, and getVideoUrl returns an image URL.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdPlayEventListener
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.natives.WMNativeAdContainer
import com.velrilio.sdk.natives.WMNativeAdData

class ToBidImageCustomPosterAd(
    adBean: WMNativeAdData,
    tobidNetworkId: Int,
    tobidNetworkPlacementId: String
) : ToBidCustomPosterAd(adBean, tobidNetworkId, tobidNetworkPlacementId) {
    override fun showPosterAd(
        context: Context,
        container: ViewGroup?,
        mute: Boolean,
        onPosterAdPlayEventListener: OnPosterAdPlayEventListener
    ) {
        // A new container is created on every call, so each showing gets its own view.
        umnPasterAdView = WMNativeAdContainer(context)
        // When container is null, nothing is cleared or attached, but the ad is still bound to the
        // detached view.
        container?.removeAllViews()
        wMNativeAdData.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
            override fun onADClicked(adInfo: AdInfo?) {
                adInfo.toString()

                onPosterAdPlayEventListener.onAdClicked()
            }

            // Errors are only stringified and are not passed to the listener.
            override fun onADError(adInfo: AdInfo?, error: WindMillError?) {
                adInfo.toString()
                error.toString()
            }

            // Exposure reports both an impression and a play start.
            override fun onADExposed(adInfo: AdInfo?) {
                adInfo.toString()
                onPosterAdPlayEventListener.onAdImpressed()
                onPosterAdPlayEventListener.onAdPlayStart()
            }

            override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
                adInfo.toString()
            }
        })
        posterRender = PosterAdRender(context, wMNativeAdData)
        posterRender?.setOnPosterAdPlayEventListener(onPosterAdPlayEventListener)
        posterRender?.posterAdPlayerType = 1

        // The cast requires context to be an Activity or null, otherwise it throws
        // ClassCastException.
        wMNativeAdData.connectAdToView(
            context as Activity?, umnPasterAdView, posterRender
        )
        container?.addView(umnPasterAdView)
        posterRender?.setVideoMute(mute)
        // The 5.0 duration becomes a 5 count.
        posterRender?.createImageAdCountDown(getVideoDuration().toInt())
    }

    override fun getVideoUrl(): String? {
        // Returns null when the image list is empty or every imageUrl is null.
        return wMNativeAdData.imageList.firstNotNullOfOrNull { it.imageUrl }
    }

    override fun getVideoDuration(): Double {
        return 5.0
    }
}
