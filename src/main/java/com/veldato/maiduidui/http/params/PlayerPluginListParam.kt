package com.veldato.maiduidui.http.params

/**
 * @Description: 弹幕 投票 vip弹幕 列表请求参数
 */
data class PlayerPluginListParam(
    // 点播uuid
    val vodUuid: String?,
    // 推流uuid
    val sactionUuid: String?
)
