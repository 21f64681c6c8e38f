package com.veldato.maiduidui.http.params

/**
 * @Description: 发表弹幕 参与投票 请求参数
 */
data class PlayerPluginVotingParam(
    // 点播uuid
    val vodUuid: String?,
    // 推流uuid
    val sactionUuid: String?,
    // 投票uuid
    val pluginUuid: Long?,
    // 选项uuid
    val votingOptionUuid: Long?
)
