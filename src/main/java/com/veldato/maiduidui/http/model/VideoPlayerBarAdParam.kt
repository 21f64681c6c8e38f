/*
 * AdParam subtype; only adId is nullable, both integer codes are required.
 */
package com.veldato.maiduidui.http.model

data class VideoPlayerBarAdParam(
    val adId:String?,
    //渲染类型：1：banner；2：开屏；3：插屏
    val renderingType :Int,
    //请求策略：1：在线请求；2：本地请求；3：本地读取
    val requestPolicy:Int,
) :AdParam()
