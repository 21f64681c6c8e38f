/*
 * Converts network IconEntranceModel records into icon entrance beans tagged as module block type
 * 100. The list parse numbers each item's seq from 1 in list order, then passes it with the skin
 * to the single-item parse. The single-item parse replaces every null field with an empty string.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.http.model.IconEntranceModel

class IconEntranceBean(
    val uuid: String,
    val seq: String,
    val title: String,
    val subtitle: String,
    val iconUrl: String,
    val backgroundUrl: String,
    val redirectRoute: String,
    skinUuid: Int = 1,
) : ModuleBean(100, skinUuid) {

    companion object {
        fun parse(model: IconEntranceModel, skinUuid: Int, seq: String): IconEntranceBean {
            // skin 2 uses the VIP artwork
            val isVip = skinUuid == 2
            return with(model) {
                // When the VIP URL is null, the field becomes empty instead of falling back to the
                // regular URL.
                IconEntranceBean(
                    uuid = uuid?.toString() ?: "",
                    title = title ?: "",
                    subtitle = subtitle ?: "",
                    iconUrl = (if (isVip) vipIconUrl else iconUrl) ?: "",
                    backgroundUrl = (if (isVip) vipBackgroundUrl else backgroundUrl) ?: "",
                    redirectRoute = redirectRoute ?: "",
                    seq = seq,
                    skinUuid = skinUuid,
                )
            }
        }

        fun parse(modelList: List<IconEntranceModel>?, skinUuid: Int): List<IconEntranceBean> {
            val beanList = mutableListOf<IconEntranceBean>()
            modelList ?: return emptyList()

            modelList.forEachIndexed { index, model ->
                beanList.add(parse(model, skinUuid, (index + 1).toString()))
            }
            return beanList.toList()
        }
    }
}
