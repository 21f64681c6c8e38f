package com.veldato.maiduidui.activity.fentaRaList.repository

import androidx.lifecycle.LiveData
import app.api.ApiResponse
import app.api.BaseLiveRequest
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel

/**
 * Wraps one prepared rank-list request; createCall sends the same param object each time, and the
 * response body list may be null.
 */
class FentaRaListSource internal constructor(
    private val repository: FentaRaListRepository,
    private val param: RequestParam<FentaRaListParam>
) : BaseLiveRequest<List<VodItemModel>?>() {
    override fun createCall(): LiveData<ApiResponse<ResponseModel<List<VodItemModel>?>>> {
        return repository.retrofitService.getFentaRaRankList(param)
    }


}
