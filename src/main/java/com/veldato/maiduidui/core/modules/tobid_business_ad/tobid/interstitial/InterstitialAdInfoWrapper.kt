/*
 * Wraps one SDK interstitial ad as an AdInfo keyed by its request log id. eCPM and windAdInfo
 * start as null and are set from outside. adFirmInfo is rebuilt from them on every read.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.velrilio.sdk.interstitial.WMInterstitialAd

class InterstitialAdInfoWrapper(
    val id: String,
    val placementId: String,
    val internal: WMInterstitialAd?
) : AdInfo {

    companion object {
        private const val TAG = "ToBidAdInterstitialInfoWrapper"
    }

    var windAdInfo: com.velrilio.sdk.models.AdInfo? = null

    override val requestLogId: String get() = id

    override var eCPM: String? = null

    override val adFirmInfo: AdFirmInfo
        get() {
            // When windAdInfo is still null, the getter falls back to AdFirmInfo.empty.
            val info = windAdInfo?.let {
                ToBidAdUtil.buildAdFirmInfo(placementId, it)
            }
            return info ?: AdFirmInfo.empty
        }
}
