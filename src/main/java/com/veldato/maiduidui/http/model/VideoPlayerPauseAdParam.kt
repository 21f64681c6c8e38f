/*
 * Immutable data holder for three nullable ad ids and a rendering type, typed as AdParam.
 */
package com.veldato.maiduidui.http.model

data class VideoPlayerPauseAdParam (
    val adId: String?, //暂停广告id
    val adId2: String?, //脱离全屏广告id
    val adId3: String?, //暂停广告，脱离全屏展示buffer
    val renderingType: Int, // 暂停广告渲染类型
): AdParam()
