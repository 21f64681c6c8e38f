/*
 * Holds the ad config and native load listener for an info-flow request. configInfo sets both
 * together before the request runs; until then both are null.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow

import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdRequestData
import com.velrilio.sdk.natives.WMNativeAd

class ToBidInfoFlowAdRequestData : InfoFlowAdRequestData() {

    var adConfig: ToBidAdConfig? = null
    var listener: WMNativeAd.NativeAdLoadListener? = null

    /** 配置请求信息，以便在 request 时调用*/
    fun configInfo(adConfig: ToBidAdConfig,listener: WMNativeAd.NativeAdLoadListener){
        this.adConfig = adConfig
        this.listener = listener
    }
}
