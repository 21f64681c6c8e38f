/*
 * Holds one description entry: an image string plus a name and subtitle, both marked with
 * TransformHKParam.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class VipInterestReceiveDescList(
    val equityImg: String?,
    @TransformHKParam
    val name: String?,
    @TransformHKParam
    val subTitle: String?
)
