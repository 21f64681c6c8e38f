/*
 * Turns FentaRaModel records from the network layer into FentaRaModuleBean objects, one bean per
 * model, passing the fixed type code 111 and the caller's skin id up to ModuleBean.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.http.model.fentaRa.FentaRaModel
import com.veldato.maiduidui.libs.repository.model.VodItemModel

class FentaRaModuleBean constructor(
    val uuid: String, var moduleUuid: String,
    var seq: Int, val name: String,
    var showHotNum: Int, val vodRankUuid: Int, val focusImg: String,
    val vodItemList: List<VodItemModel>, var moduleItemPosition: Int,
    val itemPosition: Int, skinUuid: Int = 1
): ModuleBean(111, skinUuid) {

    companion object {
        fun parse(model: FentaRaModel, skinUuid: Int): FentaRaModuleBean {
            // The numeric uuid is stored as a string, and a null vodList becomes an empty list, so
            // vodItemList is never null.
            return FentaRaModuleBean(model.uuid.toString(), model.moduleUuid,
                model.seq, model.name, model.showHotNum,
                model.vodRankUuid, model.focusImg, model.vodList ?: listOf(),
                model.moduleItemPosition, model.itemPosition,
                skinUuid)
        }

        fun parse(modelList: List<FentaRaModel>?, skinUuid: Int): List<FentaRaModuleBean> {
            // A null input list yields an empty list, and the beans keep the same order as the
            // models.
            return modelList?.map { model -> FentaRaModuleBean.parse(model, skinUuid) }?.toList() ?: listOf()
        }
    }

}
