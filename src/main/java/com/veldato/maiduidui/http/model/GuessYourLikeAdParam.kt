package com.veldato.maiduidui.http.model

// 首页猜你喜欢广告参数
data class GuessYourLikeAdParam(
    val adId: String?,
    val renderingType: Int,//渲染机制
) : AdParam()
