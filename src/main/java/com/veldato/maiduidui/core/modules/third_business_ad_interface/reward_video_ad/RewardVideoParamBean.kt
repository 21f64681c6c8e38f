/*
 * Reward video request parameters; @JvmOverloads lets Java callers omit requestLogId, which then
 * becomes "-1".
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad

data class RewardVideoParamBean @JvmOverloads constructor(
    /** 广告位 ID */
    var adSeatUuid: String,
    /** 请求 id */
    var requestLogId: String = "-1",
)
