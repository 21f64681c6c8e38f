package com.veldato.maiduidui.http.params

/**
 * @Description: 支付完成请求参数
 */
data class PayTicketParam(
    // 点播Uuid
    val vodUuid: String,
    // 点播类型
    val vodType: Int
)
