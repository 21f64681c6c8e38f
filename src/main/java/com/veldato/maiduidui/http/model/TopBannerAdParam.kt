/*
 * AdParam subtype; renderingType is required, while adId and insertPositions may be null.
 */
package com.veldato.maiduidui.http.model

data class TopBannerAdParam(
    val adId:String?,
    val insertPositions:List<Int>?,
    //渲染类型：1：banner；2：开屏 3：插屏
    val renderingType :Int,
) :AdParam()
