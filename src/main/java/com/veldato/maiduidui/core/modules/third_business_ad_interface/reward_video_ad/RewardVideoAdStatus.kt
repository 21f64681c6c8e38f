/*
 * Snapshot of a reward video ad's load state; an instance built with no arguments is neither
 * loading nor ready.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad

data class RewardVideoAdStatus(
    val isLoading: Boolean = false,
    val isReady: Boolean = false,
    /** 广告位id */
    val networkPlacementId: String = "",
    val mddAdFirmId: String = "-1"
)
