package com.veldato.maiduidui.http.model

// 中间菜单广告参数
data class MineMiddleMenuAdParam(
    val adId: String?,              //  广告id
    val renderingType: Int          //  渲染类型
): AdParam()
