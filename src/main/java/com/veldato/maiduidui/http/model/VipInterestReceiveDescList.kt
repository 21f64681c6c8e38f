package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.core.sdks.opencc.transform.TransformHKParam

data class VipInterestReceiveDescList(
    val equityImg: String?,
    @TransformHKParam
    val name: String?,
    @TransformHKParam
    val subTitle: String?
)
