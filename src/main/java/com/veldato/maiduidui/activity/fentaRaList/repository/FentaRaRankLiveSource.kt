/*
 * Fetches the ranked video list as a RemoteResource by calling the repository's mainApi with a
 * request built beforehand. Both the repository and the request arrive through the constructor.
 */
package com.veldato.maiduidui.activity.fentaRaList.repository

import androidx.lifecycle.LiveData
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import app.network.ApiResult
import app.network.RemoteResource

class FentaRaRankLiveSource
    (
    private val repository: FentaRaListRepository,
    private val param: RequestParam<FentaRaListParam?>
) : RemoteResource<List<VodItemModel>>() {

    // Each call starts a new endpoint call with the stored param and returns its LiveData of
    // ApiResult-wrapped responses.
    override fun createSource(): LiveData<ApiResult<ResponseModel<List<VodItemModel>>>> {
        return repository.mainApi.getFentaRaRankList(param)
    }
}
