/*
 * Turns the SDK's interstitial callbacks into calls on the app's InterstitialAdListener, wrapping
 * each event with requestLogId and a placement id. It shares adProcessor.lastLoadedAd with the
 * processor. A successful load refreshes that ad's windAdInfo from the SDK cache and forwards it.
 * Close, load error and play error set it to null. When proxy is null, events are dropped.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdListener
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.interstitial.WMInterstitialAdListener
import com.velrilio.sdk.models.AdInfo

/**
 * description: 竟价广告
 */
internal class AdListenerProxy(
    private val adProcessor:AdProcessor,
    val placementId: String,
    var proxy: InterstitialAdListener?

) : WMInterstitialAdListener {

    /**
     * Stays "-1" until a caller sets it. Every wrapper built here carries this value.
     */
    var requestLogId = "-1"

    /**
     * 广告被关闭
     */
    override fun onInterstitialAdClosed(wmAdInfo: AdInfo?) {
        // The SDK ad object comes from the last loaded ad, which may already be null.
        val adInfoWrapper = InterstitialAdInfoWrapper(
            requestLogId, placementId,
            adProcessor.lastLoadedAd?.internal
        )
        adInfoWrapper.windAdInfo = wmAdInfo
        proxy?.onInterstitialAdClose(adInfoWrapper)
        // Cleared only after the listener is called, so the wrapper above still holds the ad.
        // lastLoadedAd then stays null until something sets it again.
        adProcessor.lastLoadedAd = null
    }

    /**
     * 广告被点击
     */
    override fun onInterstitialAdClicked(adInfo: AdInfo?) {
        val adInfoWrapper = InterstitialAdInfoWrapper(
            requestLogId, placementId,
            adProcessor.lastLoadedAd?.internal
        )
        adInfoWrapper.windAdInfo = adInfo
        proxy?.onInterstitialAdClicked(adInfoWrapper)
    }

    /**
     * 广告加载成功
     */
    override fun onInterstitialAdLoadSuccess(placementId: String?) {
        adProcessor.lastLoadedAd?.windAdInfo?.networkName?.run {
        }
        //手动拉取广告缓存数据
        val wmAdInfo =
            adProcessor.lastLoadedAd?.internal?.checkValidAdCaches() ?: listOf()
        //将最新缓存的数据放入
        if(wmAdInfo.isNotEmpty())adProcessor.lastLoadedAd?.windAdInfo = wmAdInfo[0]
        //回调
        adProcessor.lastLoadedAd?.let {
            // Only the first valid cache entry is used. With no SDK ad or an empty cache,
            // windAdInfo keeps its old value. Nothing is forwarded if lastLoadedAd is null.
            proxy?.onInterstitialAdLoaded(it) }
    }

    /**
     * 广告加载失败
     */
    override fun onInterstitialAdLoadError(adError: WindMillError, placementId: String?) {
        adError.toString()
        adProcessor.lastLoadedAd = null
        // The placement id passed by the SDK is used here instead of the constructor's. A null id
        // becomes an empty string, and no SDK ad is attached.
        val adInfoWrapper = InterstitialAdInfoWrapper(requestLogId, placementId ?: "", null)
        //时间写死
        val adErrorWrapper = InterstitialAdErrorWrapper(
            requestLogId, adError.errorCode.toString(),
            adError.message ?: "-1",
            platformCode = "",
            platformMSG = "", fullMessage = adError.toString()
        )
        // The error code is sent as text, a null message becomes "-1", and both platform fields
        // are left empty.
        proxy?.onInterstitialAdLoadFail(adInfoWrapper, adErrorWrapper)
    }

    override fun onInterstitialAdPlayError(showAdError: WindMillError, placementId: String?) {
        // The loaded ad is cleared before reporting, and only the error wrapper reaches the
        // listener.
        adProcessor.lastLoadedAd = null
        //时间写死
        val adErrorWrapper = InterstitialAdErrorWrapper(
            requestLogId, showAdError.errorCode.toString(),
            showAdError.message ?: "-1",
            platformCode = "",
            platformMSG = "", fullMessage = showAdError.toString()
        )
        proxy?.onInterstitialAdVideoError(adErrorWrapper)
    }

    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
        val adInfoWrapper = InterstitialAdInfoWrapper(
            requestLogId, placementId,
            adProcessor.lastLoadedAd?.internal
        )
        adInfoWrapper.windAdInfo = adInfo
        // The show event carries the SDK's eCPM, which is null when adInfo is null.
        adInfoWrapper.eCPM = adInfo?.eCPM
        proxy?.onInterstitialAdShow(adInfoWrapper)
    }

    /**
     * Play end is not passed on to the listener.
     */
    override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
    }

    companion object {
        const val TAG = "TobidInterstitialAdListenerProxy"
    }
}
