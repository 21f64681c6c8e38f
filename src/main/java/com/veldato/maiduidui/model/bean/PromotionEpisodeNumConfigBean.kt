/*
 * Holds a switch value and an optional list of per-video items, where every item field defaults to
 * an empty string.
 */
package com.veldato.maiduidui.model.bean

class PromotionEpisodeNumConfigBean(
    val switch: Int,
    val vodList: List<ItemBean>?
) {
    class ItemBean(
        val vodUuid: String = "",
        val backgroundUrl: String = "",
        val iconUrl: String = "",
        val text: String = "",
        val textColor: String = "",
        val routeUrl: String = "",
    )
}
