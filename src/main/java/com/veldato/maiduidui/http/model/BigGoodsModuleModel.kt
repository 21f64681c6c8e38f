/*
 * Holds one module's display data, all nullable: cover, background, coloured title and subtitle,
 * end-time settings, show type, and short and long lists of ItemModel entries.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class BigGoodsModuleModel(
    val uuid: Int?,
    val coverUuid: Int?,
    val coverUrl: String?,
    val backgroundUrl: String?,         /* 背景图*/
    val coverRedirectRoute: String?,
    @field:TransformHKParam val title: String?,
    val titleColor: String?,
    @field:TransformHKParam val subtitle: String?,
    val subtitleColor: String?,
    val showEndTime: Int?,
    val endTime: String?,               /* 结束日期 */
    val showType: Int?,
    @field:TransformHKParam val shortItemList: List<ItemModel>?,
    @field:TransformHKParam val longItemList: List<ItemModel>?
) {

    /**
     * Only uuid and seq are var, so an entry can be renumbered after construction.
     */
    data class ItemModel(
        var uuid: Int?,
        var seq: Int?,
        val goodsUrl: String?,
        val subscriptUrl: String?,   /* 角标图 */
        val imageType: Int?,
        @field:TransformHKParam val goodsDesc: String?,
        val redirectRoute: String?
    )

}
