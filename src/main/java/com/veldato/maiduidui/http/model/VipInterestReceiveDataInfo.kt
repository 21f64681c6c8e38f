package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

/**
 * @Description: 会员
 */
data class VipInterestReceiveDataInfo(
    @TransformHKParam
    val title: String?
)
