/*
 * Wraps a loaded UMTSplashAd so its id and its placement-based firm info can be read through
 * AdInfo.
 */
package ad.splash2

import ad.model.AdFirmInfo
import ad.ubix.UbixAdUtil
import com.ubimax.api.bean.UMTSplashAd
import ad.api.AdInfo

class SplashAdInfo(override val id:String,
                   val placementId:String,
                   val internal: UMTSplashAd?): AdInfo {
    val sourceId:String get() = this.id
    override fun buildAdInfo(): AdFirmInfo {
        // No wrapped ad, or a null from UbixAdUtil, yields AdFirmInfo.empty.
        internal?.let {
            val info = it.adnInfo
            return UbixAdUtil.buildAdInfo(placementId,info)?:AdFirmInfo.empty
        }
        return AdFirmInfo.empty
    }
}
