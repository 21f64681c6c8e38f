package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.core.sdks.opencc.transform.TransformHKParam

/**
 * @Description: 会员
 */
data class VipInterestReceiveDataInfo(
    @TransformHKParam
    val title: String?
)
