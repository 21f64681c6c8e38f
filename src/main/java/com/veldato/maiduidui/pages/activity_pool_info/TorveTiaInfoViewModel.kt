/*
 * Fetches pool info through the mission repository and maps each emitted resource into one
 * carrying a TorveTiaBean, filling absent fields with defaults.
 */
package com.veldato.maiduidui.pages.activity_pool_info

import androidx.lifecycle.ViewModel
import app.mall.model.ProductItem
import torvetia.TorveTiaBean
import api.Resource
import com.veldato.maiduidui.libs.repository.remote.param.GetTorveTiaInfoParam
import com.veldato.maiduidui.libs.repository.remote.repository.MissionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TorveTiaInfoViewModel: ViewModel() {

    private val repository: MissionRepository by lazy {
        MissionRepository()
    }

    fun getTorveTia(param: GetTorveTiaInfoParam): Flow<Resource<TorveTiaBean>> {
        return repository.getTorveTiaInfo(param).map {
            // When the incoming payload is null, d is emitted with no data assigned here.
            val d = Resource.copyWithoutData<TorveTiaBean>(it)
            it.data?.run {
                // A missing uuid becomes -1L and missing text becomes empty, and products that the
                // factory maps to null are dropped.
                d.data = TorveTiaBean(uuid ?: -1L,
                    name ?: "",
                    topImage ?: "",
                    announcement ?: "",
                    rule ?: "",
                    commodityList?.mapNotNull { item ->
                        ProductItem.FACTORY.fromProductModel(item)
                    } ?: emptyList()
                )
            }
            d
        }
    }


}
