/*
 * Icon entrance data with separate normal and VIP images plus a redirect route; only title and
 * subtitle carry TransformHKParam.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class IconEntranceModel(
    val uuid: Int?,
    @TransformHKParam
    val title: String?,
    @TransformHKParam
    val subtitle: String?,
    val iconUrl: String?,
    val backgroundUrl: String?,
    val vipIconUrl: String?,
    val vipBackgroundUrl: String?,
    val redirectRoute: String?
)
