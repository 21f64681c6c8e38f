package com.veldato.maiduidui.http.model.collectionVod

import com.veldato.maiduidui.common.hk.TransformHKParam

/**
 * 影视墙专题 模块数据
 */
data class CollectionVodModuleModel(
    val uuid: Long,
    var moduleUuid: String,
    var seq: Int,
    @TransformHKParam val name: String,
    val vodThemeUuid: Long,
    val moduleCollectionBanner: String,
    @TransformHKParam val vodThemeList: List<VodThemeListItemModel>?,
    var moduleItemPosition: Int,
    val itemPosition: Int
)
