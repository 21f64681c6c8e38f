/*
 * Display-side ad built from the same SDK objects as its cache entry. Destroying it releases both
 * SDK objects, and resume does nothing.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdData

data class ToBidInfoFlowAd(
    val adObj: WMNativeAd?,
    val adBean: WMNativeAdData,
    val tobidNetworkId: Int,
    val tobidNetworkPlacementId: String,
) : BaseInfoFlowAdData() {

    var isFinishAd: Boolean = false

    override fun onAdResume(resume: Boolean) {

    }

    override fun onAdDestroy() {
        adBean.destroy()
        adObj?.destroy()
    }

    /**
     * Combines the caller's adPid with this ad's network id and network placement id.
     */
    override fun buildThirdAdInfo(adPid: String): AdFirmInfo {
        return ToBidAdUtil.buildAdFirmInfo(
            adPid,
            tobidNetworkId,
            tobidNetworkPlacementId
        )
    }
}
