package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.core.sdks.opencc.transform.TransformHKParam

data class VipInterestReceiveGuideInfo(
    @TransformHKParam
    val btnText: String?,
    val cashierGuideCopywriting: String?,
    val cashierGuideImg: String?,
    val redirectType: Int?,
    val redirectValue: String?,
    val routeUrl: String?
)
