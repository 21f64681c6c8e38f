package ad.bean

import cmcc.AdModel

/**
 * Adds a flag and an optional model for banners built from AdModel.
 */
interface CmccBannerAdBean : BannerAdBean2 {
    fun isCmccAdBannerValue(): Boolean
    fun getCmccAdModelValue(): AdModel?
}
