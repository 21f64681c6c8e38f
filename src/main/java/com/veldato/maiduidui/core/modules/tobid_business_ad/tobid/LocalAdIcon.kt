/*
 * Immutable holder pairing a local icon resource ID with its width and height in dp.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid

data class LocalAdIcon(
    val resourceId: Int,    // 本地图标资源ID
    val widthDp: Int,      // 宽度（dp）
    val heightDp: Int      // 高度（dp）
)
