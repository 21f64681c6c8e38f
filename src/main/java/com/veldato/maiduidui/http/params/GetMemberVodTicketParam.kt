package com.veldato.maiduidui.http.params

/**
 * @Description: 点播票价请求参数
 */
data class GetMemberVodTicketParam(
    // uuid
    val goodsUuid: String?
)
