/*
 * Holds one Ubix interstitial ad with its id and placement, so the ad layer can identify it and
 * report its source through AdEventListener.
 */
package app.ad.ubix

import ad.model.AdFirmInfo
import ad.ubix.UbixAdUtil
import adapi.AdEventListener
import com.ubimax.api.bean.UMTInterstitialAd

class InterstitialAdWrapper(private val id: String, private val placementId: String, private val internal: UMTInterstitialAd?) : AdEventListener {
    override fun getId(): String {
        return id
    }

    override fun toAdResult(): AdFirmInfo {
        // Falls back to AdFirmInfo.empty both when there is no ad and when buildAdInfo yields
        // null, so this never returns null.
        return if (internal != null) {
            UbixAdUtil.buildAdInfo(placementId, internal.getAdnInfo()) ?: AdFirmInfo.empty
        } else
            AdFirmInfo.empty
    }

    fun getIdValue(): String {
        return id
    }

    fun getInternalAd(): UMTInterstitialAd? {
        return internal
    }

    fun getPlacementId(): String {
        return placementId
    }
}
