/*
 * Carries one ad inventory record; only positionType and requestSource are non-nullable, and every
 * other field may be null.
 */
package com.veldato.maiduidui.http.model

data class AdData(
    //库存信息（Ad）
    val uuid: Int?,
    val code: String?,
    val name: String?,
    val positionType: Int,

    val provide: Provide?,
    val provideList: List<Provide>?,

    //请求端类型（库存端或播出配置端）（获取广告的来源）
    val requestSource: Int,
    //普通业务数据 供商业化使用
    val sensorsdata: Map<String, Any>?,
)
