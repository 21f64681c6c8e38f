/*
 * Holds the internal and ad-platform IDs of one served ad, using "-1" wherever a value is unknown;
 * empty is the instance with every field unknown.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity

/**
 * 广告返回参数
 * [adPlacementId] 内部广告位ID
 * [adPlatformPlacementId] 广告平台广告位ID
 * [mddAdFirmId] 内部厂商ID
 * [adFirmId] 广告厂商ID
 * [mddDotAdFinalFirmId] 最终归属厂商ID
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

    override fun toString(): String {
        // mddDotAdFinalFirmId is left out of this text.
        return "mddAdFirmId:" + mddAdFirmId + ", adPlatform:" + adPlatform + ", adFirmId:" + adFirmId +
                ", adPlacementId:" + adPlacementId + ", adPlatformPlacementId:" + adPlatformPlacementId +
                ", mddAdFirmName:" + mddAdFirmName
    }

    companion object {
        /**
         * The seventh field keeps its default "-1", so equality with empty matches any all-"-1"
         * instance.
         */
        val empty: AdFirmInfo = AdFirmInfo(
            "-1",
            -1,
            "-1",
            "-1",
            "-1",
            "-1"
        )
    }
}
