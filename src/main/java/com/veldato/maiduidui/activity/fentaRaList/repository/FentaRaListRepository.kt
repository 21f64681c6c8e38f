/*
 * Builds LiveData streams for two remote list requests: a ranked video list and more items of a
 * theme. Each method runs inside a liveData builder. It builds the request with buildParam, wraps
 * it in an anonymous RemoteResource whose createSource calls the matching mainApi endpoint, and
 * hands that resource's getResult LiveData to emitSource so observers receive its Resource
 * updates.
 */
package com.veldato.maiduidui.activity.fentaRaList.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam
import com.veldato.maiduidui.libs.repository.model.ArticleModel
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import app.network.RemoteResource
import app.network.Resource
import app.repository.BaseRepository2

class FentaRaListRepository : BaseRepository2() {

	fun getFentaRaListByCoroutine(param: FentaRaListParam?): LiveData<Resource<List<VodItemModel>>> {
		return liveData {
			// The action path and the nullable param are combined by buildParam into the request
			// object that the endpoint call captures.
			val req = buildParam("api/module/vod/rank/list.action", param)
			// An object expression: a source class's constructor fields are not set yet when
			// RemoteResource's constructor calls createSource.
			val dataSource = object : RemoteResource<List<VodItemModel>>() {
				override fun createSource() = mainApi.getFentaRaRankList(req)
			}.getResult()
			// emitSource adds the resource's LiveData as a source of this builder's LiveData, so
			// every Resource it posts is forwarded to observers.
			emitSource(dataSource)
		}
	}

	/**
	 * Follows the same steps as the rank list, only with the theme action path and the theme-items
	 * endpoint.
	 */
	fun getMoreThemeItems(param: SpecialThemeParam?): LiveData<Resource<List<ArticleModel>>> {
		return liveData {
			val req = buildParam("api/theme/getMoreItems.action", param)
			val dataSource = object : RemoteResource<List<ArticleModel>>() {
				override fun createSource() = mainApi.getThemeMoreItems(req)
			}.getResult()
			emitSource(dataSource)
		}
	}
}
