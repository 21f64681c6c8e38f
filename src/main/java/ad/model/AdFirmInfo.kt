package ad.model

/**
- @param mddAdFirmId 内部广告厂商id
- @param adPlatform 广告平台
- @param adFirmId 平台广告id
- @param adPlacementId 平台广告位id
- @param adPlatformPlacementId 平台广告位id枚举值
 */
data class AdFirmInfo(
    val mddAdFirmId: String,
    val adPlatform: Int,
    val adFirmId: String,
    val adPlacementId: String,
    val adPlatformPlacementId: String = "-1",
    val mddAdFirmName: String = "-1",
    val mddDotAdFinalFirmId: String = "-1"
) {
    /**
     * mddDotAdFinalFirmId is left out of this text.
     */
    override fun toString(): String {
        return "mddAdFirmId:$mddAdFirmId, adPlatform:$adPlatform, adFirmId:$adFirmId, adPlacementId:$adPlacementId, adPlatformPlacementId:${adPlatformPlacementId}, mddAdFirmName:${mddAdFirmName}"
    }

    companion object {
        /**
         * The adPlatform of an ad that the UBiX business-ad SDK served (UbixAdUtil builds these).
         */
        const val AD_TYPE_BUSINESS = com.veldato.maiduidui.core.modules.third_business_ad_interface.AdConstant.AD_PLATFORM_UBIX

        /**
         * Every field is the "-1" or -1 sentinel; mddDotAdFinalFirmId takes its default "-1".
         */
        private val EMPTY = AdFirmInfo("-1", -1, "-1", "-1", "-1", "-1")
        /**
         * Always returns the one shared instance, whose properties are all val.
         */
        val empty: AdFirmInfo
            get() = EMPTY
    }
}
