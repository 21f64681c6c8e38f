/*
 * Turns the native ad SDK's load callbacks into calls on two lambdas that the caller supplies.
 * When a feed load completes, onFeedAdLoad reads the loaded data and the valid caches from adBean
 * and passes both to onAdLoad. Aggregation errors go unchanged to onAdLoadError. The per-source
 * start, success, failure and bidding callbacks forward nothing.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import com.velrilio.sdk.WMAdSourceStatusListener
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.base.WMAdapterError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdData

class WMAdListenerProxy(
    val onAdLoad: (List<WMNativeAdData>?, List<AdInfo>?) -> Unit,
    val onAdLoadError: (WindMillError?) -> Unit,
) : WMAdSourceStatusListener, WMNativeAd.NativeAdLoadListener {

    /**
     * The caller must set this to the ad that uses this listener before results arrive. If it is
     * still null when onFeedAdLoad runs, both onAdLoad arguments are null.
     */
    var adBean: WMNativeAd? = null

    //广告聚合错误回调
    override fun onError(e: WindMillError?, placementId: String?) {
        adBean?.loadFailMessages
        e.toString() + ""
        onAdLoadError.invoke(e)
    }

    override fun onFeedAdLoad(placementId: String?) {
        adBean?.nativeADDataList?.let {
            val size = it.size
        }
        // The two lists come from separate calls on the same adBean, so they are passed together
        // but are not paired element by element.
        onAdLoad.invoke(adBean?.nativeADDataList, adBean?.checkValidAdCaches())
    }


    override fun onAdSourceLoadStart(adInfo: AdInfo?) {
        //广告源开始请求
        adInfo.toString() + ""
    }

    override fun onAdSourceLoadSuccess(adInfo: AdInfo?) {
        //广告源请求成功
        adInfo.toString() + ""
    }

    override fun onAdSourceLoadFailed(adInfo: AdInfo?, error: WMAdapterError?) {
        //广告源请求失败
        adInfo.toString() + ""
    }

    override fun onAdSourceBiddingStart(adInfo: AdInfo?) {
        //广告源bid开始
        adInfo.toString() + ""
    }

    override fun onAdSourceBiddingSuccess(adInfo: AdInfo?) {
        //广告源bid成功
        adInfo.toString() + ""
    }

    override fun onAdSourceBiddingFailed(adInfo: AdInfo?, windMillError: WMAdapterError?) {
        //广告源bid失败
        adInfo.toString() + ""
    }
}
