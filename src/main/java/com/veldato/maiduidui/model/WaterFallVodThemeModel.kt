/*
 * Pairs a theme's uuid, name, themeType and status with a nullable, read-only list of
 * VodThemeListItemModel entries.
 */
package com.veldato.maiduidui.model

import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel

data class WaterFallVodThemeModel(
    val uuid: Int,
    var name: String?,
    var themeType: Int,
    var status: Int,
    val vodList: List<VodThemeListItemModel>?
)
