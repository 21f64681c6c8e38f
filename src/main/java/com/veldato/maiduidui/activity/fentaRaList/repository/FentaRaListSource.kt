package com.veldato.maiduidui.activity.fentaRaList.repository

import androidx.lifecycle.LiveData
import app.network.ApiResult
import app.network.RemoteResource
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel

/**
 * Wraps one prepared rank-list request; createSource sends the same param object each time, and the
 * response body list may be null.
 */
class FentaRaListSource internal constructor(
    private val repository: FentaRaListRepository,
    private val param: RequestParam<FentaRaListParam>
) : RemoteResource<List<VodItemModel>>() {
    override fun createSource(): LiveData<ApiResult<ResponseModel<List<VodItemModel>>>> {
        return repository.mainApi.getFentaRaRankList(param)
    }


}
