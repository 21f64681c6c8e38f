package com.veldato.maiduidui.http.model

// 领取当前领取中心任务获得的所有奖励时广告参数(插屏)
data class GetAllTaskRewardInterstitialAdParam(
    val adId: String?,
    val maxDisplayQuantity: Int?,
    val displayInterval: Long?,
    var globalFrequencyControl: Int?,
) : AdParam()
