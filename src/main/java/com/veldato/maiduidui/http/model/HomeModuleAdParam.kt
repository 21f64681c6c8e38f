package com.veldato.maiduidui.http.model

// 获取首页模块广告参数
data class HomeModuleAdParam(
    val adId: String?,
    val insertTime: Int,//插入时间
    val renderingType: Int,//渲染机制
) : AdParam()
