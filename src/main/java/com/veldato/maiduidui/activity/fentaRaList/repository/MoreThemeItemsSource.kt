package com.veldato.maiduidui.activity.fentaRaList.repository

import androidx.lifecycle.LiveData
import app.network.ApiResult
import app.network.RemoteResource
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.libs.repository.model.ArticleModel

/**
 * Wraps one prepared request for more theme items; createSource sends the same param object every
 * time it is invoked.
 */
class MoreThemeItemsSource internal constructor(
    private val repository: FentaRaListRepository,
    private val param: RequestParam<SpecialThemeParam>
) : RemoteResource<List<ArticleModel>>() {
    override fun createSource(): LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> {
        return repository.mainApi.getThemeMoreItems(param)
    }


}
