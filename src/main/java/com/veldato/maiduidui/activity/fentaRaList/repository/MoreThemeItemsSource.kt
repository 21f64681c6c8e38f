package com.veldato.maiduidui.activity.fentaRaList.repository

import androidx.lifecycle.LiveData
import app.api.ApiResponse
import app.api.BaseLiveRequest
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.libs.repository.model.ArticleModel

/**
 * Wraps one prepared request for more theme items; createCall sends the same param object every
 * time it is invoked.
 */
class MoreThemeItemsSource internal constructor(
    private val repository: FentaRaListRepository,
    private val param: RequestParam<SpecialThemeParam>
) : BaseLiveRequest<List<ArticleModel>?>() {
    override fun createCall(): LiveData<ApiResponse<ResponseModel<List<ArticleModel>?>>> {
        return repository.retrofitService.getMoreThemeItems(param)
    }


}
