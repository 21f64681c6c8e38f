/*
 * Models a goods module with cover and background image URLs, a cover route and a nullable list of
 * items.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class SmallGoodsModuleModel(
    val uuid: Int?,
    val coverUuid: Int?,
    val coverUrl: String?,
    val backgroundUrl: String?,
    val coverRedirectRoute: String?,
    @TransformHKParam
    val itemList: List<ItemModel>?
) {
    /**
     * Only uuid and seq are var, so they can be reassigned after creation; the other item fields
     * stay fixed.
     */
    data class ItemModel(
        var uuid: Int?,
        var seq: Int?,
        val goodsUrl: String?,
        val subscriptUrl: String?,
        @TransformHKParam
        val goodsDesc: String?,
        val redirectRoute: String?
    )
}
