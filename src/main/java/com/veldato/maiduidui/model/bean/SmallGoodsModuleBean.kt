/*
 * Builds a SmallGoodsModuleBean from a SmallGoodsModuleModel, replacing each null string field
 * with an empty string and turning the module's item models into GoodsItemBean objects. The module
 * is created with type code -1 and the caller's skin id. Item positions are one-based, so each
 * item gets its list index plus one.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.http.model.SmallGoodsModuleModel

/**
 * 小块，精选商品
 */
class SmallGoodsModuleBean constructor(
    val uuid: String, val coverUuid: String, val coverUrl: String, val backgroundUrl: String,
    val redirectRoute: String, val itemList: List<GoodsItemBean>,
    skinUuid: Int = 1
): ModuleBean(-1, skinUuid) {

    companion object {
        fun parse(model: SmallGoodsModuleModel, skinUuid: Int): SmallGoodsModuleBean {
            /* model.getItemList()是坐标0，1，2， 为每一个goodsItemBean赋值itemPosition，等于模块列中的坐标+1。 */
            val uuid = model.uuid?.toString() ?: ""
            val coverUuid = model.coverUuid?.toString() ?: ""
            val coverUrl = model.coverUrl ?: ""
            val backgroundUrl = model.backgroundUrl ?: ""
            // The module's route comes from the cover's redirect route, not from any item's route.
            val redirectRoute = model.coverRedirectRoute ?: ""
            val itemList = parseItem(model.itemList)
            return SmallGoodsModuleBean(uuid, coverUuid, coverUrl, backgroundUrl, redirectRoute, itemList, skinUuid)
        }

        /**
         * Converts one item, turning null fields into empty strings. The position is supplied by
         * the list overload.
         */
        private fun parseItem(model: SmallGoodsModuleModel.ItemModel, itemPosition: Int): GoodsItemBean {
            val uuid = model.uuid?.toString() ?: ""
            val goodsUrl = model.goodsUrl ?: ""
            val subscriptUrl = model.subscriptUrl ?: ""
            val goodsDesc = model.goodsDesc ?: ""
            val rederectRoute = model.redirectRoute ?: ""
            return GoodsItemBean(uuid, itemPosition, goodsUrl, subscriptUrl, goodsDesc, rederectRoute)
        }

        private fun parseItem(modelList: List<SmallGoodsModuleModel.ItemModel>?): List<GoodsItemBean> {
            // Three items at indices 0, 1 and 2 get positions 1, 2 and 3, and a null list gives an
            // empty list.
            return modelList?.mapIndexed { index, itemModel -> parseItem(itemModel, index+1)} ?: emptyList()
        }
    }

}
