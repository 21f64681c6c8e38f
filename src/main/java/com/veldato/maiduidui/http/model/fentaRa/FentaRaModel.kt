package com.veldato.maiduidui.http.model.fentaRa

import com.veldato.maiduidui.common.hk.TransformHKParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel

/**
 * 排行榜专题
 */
data class FentaRaModel(
    val uuid: Int,
    var moduleUuid: String,
    var seq: Int,
    @TransformHKParam val name: String,
    val showHotNum: Int,
    val vodRankUuid: Int,
    val focusImg: String,
    @TransformHKParam val vodList: List<VodItemModel>?,
    var moduleItemPosition: Int,
    val itemPosition: Int
)
