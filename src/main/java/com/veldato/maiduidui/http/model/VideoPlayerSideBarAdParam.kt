package com.veldato.maiduidui.http.model

/**
 * Side-bar ad settings. Only adId is nullable; renderingType and requestPolicy are required.
 */
data class VideoPlayerSideBarAdParam (
    val adId: String?, //广告id
    val renderingType: Int, // 广告渲染类型
    val requestPolicy: Int, // 请求方式 1:跟随app维度控制 2:按对策ID推屏幕请求次数
): AdParam()
