package com.veldato.maiduidui.http.model

// 首页启动弹出插屏广告参数
data class HomeStartInterstitialAdParam(
    val adId: String?,
    var maxDisplayQuantity: Int?,
    var displayInterval: Long?,
    var globalFrequencyControl: Int?,
) : AdParam()
