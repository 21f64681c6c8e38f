/*
 * Pairs a rank's uuid, name, seq and status with a nullable, mutable list of VodItemModel entries.
 */
package com.veldato.maiduidui.model

import com.veldato.maiduidui.libs.repository.model.VodItemModel

data class WaterFallVodRankModel(
    val uuid: Int,
    var name: String?,
    var seq: Int,
    var status: Int,
    val vodList: MutableList<VodItemModel>?
)
