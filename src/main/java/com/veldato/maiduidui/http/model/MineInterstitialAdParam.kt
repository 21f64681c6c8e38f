package com.veldato.maiduidui.http.model

// 插屏广告参数
data class MineInterstitialAdParam(
    val adId: String?,              //  广告id
    val isExclusive: Int?,          //  是否专属广告位
    var maxDisplayQuantity: Int?,   //  最大展示数量
    var displayInterval: Long?,     //  展示间隔
    var globalFrequencyControl: Int?//  全局频控
): AdParam()
