package ad.bean

import com.veldato.maiduidui.cmccad.CmccAdModel

/**
 * Adds a flag and an optional model for banners built from a CmccAdModel.
 */
interface CmccBannerAdBean : BannerAdBean2 {
    fun isCmccAdBannerValue(): Boolean
    fun getCmccAdModelValue(): CmccAdModel?
}
