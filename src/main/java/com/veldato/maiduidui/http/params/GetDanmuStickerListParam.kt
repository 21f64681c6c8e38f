package com.veldato.maiduidui.http.params

/**
 * 贴纸列表
 */
data class GetDanmuStickerListParam(
    val vodUuid: String
) : BaseParam()
