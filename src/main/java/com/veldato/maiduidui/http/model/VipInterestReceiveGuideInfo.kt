/*
 * Carries the guide button text and cashier guide copy and image, along with the redirect type,
 * value and route; only btnText is marked with TransformHKParam.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class VipInterestReceiveGuideInfo(
    @TransformHKParam
    val btnText: String?,
    val cashierGuideCopywriting: String?,
    val cashierGuideImg: String?,
    val redirectType: Int?,
    val redirectValue: String?,
    val routeUrl: String?
)
