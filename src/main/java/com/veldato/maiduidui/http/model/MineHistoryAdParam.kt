package com.veldato.maiduidui.http.model

// 历史记录广告参数
data class MineHistoryAdParam(
    val adId: String?,              //  广告id
    val renderingType: Int          //  渲染类型
): AdParam()
