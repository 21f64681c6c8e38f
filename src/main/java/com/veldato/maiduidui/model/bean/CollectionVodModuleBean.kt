/*
 * Maps collection module models to ModuleBean instances with skin block type 112, carrying the
 * caller's skinUuid onto each bean. The single-model parse does the field mapping, and the list
 * overload repeats it for each element.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.http.model.collectionVod.CollectionVodModuleModel
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel

class CollectionVodModuleBean(
        var uuid: Long = -1,
        var moduleUuid: String,
        var seq: Int,
        val name: String,
        val vodThemeUuid: Long,
        val moduleCollectionBanner: String,
        val vodThemeList: List<VodThemeListItemModel>,
        var moduleItemPosition: Int,
        val itemPosition: Int,
        skinUuid: Int = 1
) : ModuleBean(
        skinBlockType = 112,
        skinUuid = skinUuid
) {
    companion object {
        fun parse(model: CollectionVodModuleModel, skinUuid: Int): CollectionVodModuleBean {
            // A null vodThemeList becomes an empty list; every other model field is passed through
            // as it is.
            return CollectionVodModuleBean(model.uuid, model.moduleUuid, model.seq, model.name, model.vodThemeUuid, model.moduleCollectionBanner, model.vodThemeList
                    ?: listOf(), model.moduleItemPosition, model.itemPosition, skinUuid)
        }

        /**
         * Null input yields an empty list; otherwise the output keeps the input order and is
         * returned as a read-only copy.
         */
        fun parse(modelList: List<CollectionVodModuleModel>?, skinUuid: Int): List<CollectionVodModuleBean> {
            val list = arrayListOf<CollectionVodModuleBean>()
            if (modelList == null) return listOf()

            modelList.forEach {
                list.add(parse(it, skinUuid))
            }
            return list.toList()
        }
    }
}
