package com.veldato.maiduidui.http.model

// 首页返回弹出插屏广告参数
data class HomeBackInterstitialAdParam(
    val adId: String?,
    val isExclusive: Int?,//是否单独设置: 0-否 1-是
    var maxDisplayQuantity: Int?,
    var displayInterval: Long?,
    var globalFrequencyControl: Int?,
) : AdParam()
