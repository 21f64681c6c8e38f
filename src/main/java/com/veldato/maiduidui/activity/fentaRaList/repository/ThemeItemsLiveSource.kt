/*
 * Fetches more items of a theme as a RemoteResource, using the repository's mainApi and a request
 * built beforehand. Both come in through the constructor.
 */
package com.veldato.maiduidui.activity.fentaRaList.repository

import androidx.lifecycle.LiveData
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.libs.repository.model.ArticleModel
import app.network.ApiResult
import app.network.RemoteResource

class ThemeItemsLiveSource
    (
    private val repository: FentaRaListRepository,
    private val param: RequestParam<SpecialThemeParam?>
) : RemoteResource<List<ArticleModel>>() {

    // Returns the theme-items endpoint LiveData for the stored param, built fresh on each call.
    override fun createSource(): LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> {
        return repository.mainApi.getThemeMoreItems(param)
    }
}
