/*
 * AdParam subtype with nullable fields; every field except adId can be changed after construction.
 */
package com.veldato.maiduidui.http.model

data class ProjectScreenInterstitialAdParam(
    val adId: String?,
    var liveProjectionScreen: Int?,
    var maxDisplayQuantity:Int?,//最大展现次数
    var displayInterval:Long?,//展示间隔时间
    var globalFrequencyControl:Int? //全局频控控制

) : AdParam()
