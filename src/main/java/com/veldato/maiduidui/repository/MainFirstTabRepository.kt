/*
 * Exposes the top-tab setting endpoints as LiveData streams. Each call wraps a path and parameter
 * with buildParam, then hands it to a RemoteResource whose createSource issues the main-API
 * request, and forwards its Resource updates through emitSource.
 */
package com.veldato.maiduidui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.repository.BaseRepository2
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.TopTabDataBean
import com.veldato.maiduidui.http.params.TopTabGetParam
import com.veldato.maiduidui.http.params.TopTabSaveParam
import app.network.ApiResult
import app.network.RemoteResource
import app.network.Resource

class MainFirstTabRepository : BaseRepository2()  {

    /**
     * The liveData builder runs this block only once the returned LiveData gains an active
     * observer, so the request waits until then.
     */
    fun getTopTab(entranceUuid: String) = liveData<Resource<TopTabDataBean>> {
        val param = buildParam("api/memberTabTopSetting/get", TopTabGetParam(entranceUuid))
        val data = object : RemoteResource<TopTabDataBean>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<TopTabDataBean>>> =
                getMainApi().getTopTab(param)
        }.getResult()!!
        emitSource(data)
    }

    fun saveTopTab(param: TopTabSaveParam?) = liveData<Resource<String>> {
        // The parameter may be null, and it reaches buildParam unchanged.
        val requestParam = buildParam("api/memberTabTopSetting/save", param)
        val data = object : RemoteResource<String>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<String>>> =
                getMainApi().saveTopTab(requestParam)
        }.getResult()!!
        emitSource(data)
    }
}
