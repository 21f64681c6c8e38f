/*
 * Runs the ToBid SDK interstitial ad for one placement: loads it, tracks it, shows it and releases
 * it. Only one SDK ad is held at a time. Each loadAd destroys the previous ad and builds a new
 * request sized to the screen. It wraps the new ad, keeps it in lastLoadedAd and returns a fresh
 * request log id. Listener callbacks go through a single listenerProxy, which is created once.
 * configAdListener may replace that proxy's target at any time.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial

import android.annotation.SuppressLint
import android.app.Activity

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdProcessor
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdFilter
import com.velrilio.sdk.interstitial.WMInterstitialAd
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest

import android.util.Log
import app.common2.DensityUtils

@SuppressLint("LongLogTag")
internal class AdProcessor(
    val activity: Activity,
    override val placementId: String,
    val processorExtConfig: ProcessorExtConfig?
) : InterstitialAdProcessor {

    companion object {
        const val TAG = "TobidInterstitialAdProcessor"
    }

    var lastLoadedAd: InterstitialAdInfoWrapper? = null
    /**
     * Built once per processor, so all loads share this proxy; its requestLogId is overwritten on
     * each loadAd.
     */
    var listenerProxy: AdListenerProxy = AdListenerProxy(this, placementId, null)
    private var adWidth = -1
    private var adHeight = -1

    init {
        // For a 1080-pixel screen width, the height becomes 1080 * 3 / 2 = 1620, and integer
        // division drops any half pixel.
        this.adWidth = DensityUtils.getScreenWidth(activity)
        // Height keeps a 2:3 width-to-height ratio
        adHeight = adWidth * 3 / 2
    }

    override fun loadAd(): String {
        Log.e(TAG, "Tobid- loadAd")
        // Destroys any earlier ad first, so at most one SDK ad is alive per processor.
        lastLoadedAd?.internal?.destroy()
        lastLoadedAd = null

        val requestLogId = AdUtil.getRequestLogId()
        // The proxy gets the same id that this method returns, and it is set before the SDK load
        // starts.
        listenerProxy.requestLogId = requestLogId

        val map: MutableMap<String, Any> = HashMap()
        map["ad_key_width"] = adWidth
        map["ad_key_height"] = adHeight
        val request = WMInterstitialAdRequest(placementId, ToBidAdUtil.getUserId(), map)
        val ad = WMInterstitialAd(activity, request)
        ad.setInterstitialAdListener(listenerProxy)
        // The wrapper is stored before loadAd runs, so isAdReady and showAd already refer to the
        // new ad.
        lastLoadedAd = InterstitialAdInfoWrapper(requestLogId, placementId, ad)

        // A null config or a null list becomes an empty filter list.
        val filter = TobidAdFilter.build(processorExtConfig?.disableRequestSourceList ?: emptyList())
        ad.setFilter(filter)

        ad.loadAd()
        return requestLogId
    }

    override fun releaseAd() {
        Log.e(TAG, "Tobid-releaseAd:$placementId")
        lastLoadedAd?.internal?.destroy()
        lastLoadedAd = null
    }

    override fun showAd(activity: Activity) {
        // A finishing activity makes the call return without showing anything.
        if (activity.isFinishing)
            return
        Log.e(TAG, "Tobid-showAd:$placementId")
        // Does nothing when no ad has been loaded or the ad was released.
        lastLoadedAd?.internal?.show(activity, null)
    }

    override fun configAdListener(listener: InterstitialAdListener) {
        // Only the last listener configured is kept.
        listenerProxy.proxy = listener
    }

    override fun isAdReady(): Boolean {
        // Returns false when no ad is held.
        return lastLoadedAd?.internal?.isReady == true
    }
}
