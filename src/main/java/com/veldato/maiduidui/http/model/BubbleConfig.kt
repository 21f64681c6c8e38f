/*
 * Holds one tooltip configuration; the private entranceUuid is read only through getEntranceUuid,
 * where type 1 overrides it.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class BubbleConfig(
    val uuid: String?,
    @field:TransformHKParam val tooltipCopywriting: String?,
    val type: Int?,
    private val entranceUuid: String?
) {
    /**
     * 获取入口 UUID：如果 type 为 1，则返回 "mine"，否则返回原始 entranceUuid（或空字符串）。
     */
    fun getEntranceUuid(): String = if (type == 1) "mine" else entranceUuid ?: ""
}
