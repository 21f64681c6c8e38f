package com.veldato.maiduidui.http.params

/**
 * @Description: 发表弹幕 参与投票 请求参数
 */
data class PlayerPluginInteractiveParam(
    // 点播uuid
    val vodUuid: String?,
    // 推流uuid
    val sactionUuid: String?,
    // 插件uuid
    val pluginUuid: Long?
)
