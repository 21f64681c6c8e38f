/*
 * Wraps one native feed ad request: loadAd builds the ad from the stored request, routes its
 * callbacks to the proxy, filters sources and loads; destroy releases it.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.app.Activity

import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdFilter
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdRequest

data class ToBidFeedAdLoader(
    val toBidAdConfig: WMNativeAdRequest,
    val adListenerProxy: WMAdListenerProxy,
    val disableRequestSourceList: List<String>?,
) {
    // 广告对象
    private var adLoader: WMNativeAd? = null

    fun destroy() {
        // Detached before destroy so the proxy receives no further status callbacks.
        adLoader?.setAdSourceStatusListener(null)
        adLoader?.destroy()
    }

    fun loadAd(activity: Activity) {
        val adBean = WMNativeAd(activity, toBidAdConfig)
        adLoader = adBean
        // The proxy is given the current ad before callbacks are attached.
        adListenerProxy.adBean = adBean
        adBean.setAdSourceStatusListener(adListenerProxy)
        adBean.setNativeAdLoadListener(adListenerProxy)
        // 过滤掉被禁用的广告源
        adBean.setFilter(TobidAdFilter.build(disableRequestSourceList ?: emptyList()))
        adBean.loadAd(1)
    }
}
