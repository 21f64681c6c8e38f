/*
 * Fetches golden-phrases theme info, more theme items and rank video lists, each as a LiveData
 * built the same way. The endpoint path and parameter go through buildParam, a RemoteResource's
 * createSource issues the main-API call, and the LiveData from getResult is forwarded with
 * emitSource. Each call returns a new LiveData, so repeated calls send separate requests.
 */
package com.veldato.maiduidui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.repository.BaseRepository2
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.GoldenPhrasesThemeParam
import com.veldato.maiduidui.http.params.RankVodListParam
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.model.GoldenPhrasesThemeInfoModel
import com.veldato.maiduidui.model.WaterFallVodRankModel
import com.veldato.maiduidui.model.WaterFallVodThemeModel
import app.network.ApiResult
import app.network.RemoteResource
import app.network.Resource

class StaggerModuleRepository : BaseRepository2()  {

    fun getGoldenPhrasesThemeInfo(param: GoldenPhrasesThemeParam?) =
        liveData<Resource<GoldenPhrasesThemeInfoModel>> {
            val requestParam = buildParam("api/goldenPhrasesTheme/themeInfo", param)
            val data = object : RemoteResource<GoldenPhrasesThemeInfoModel>() {
                override fun createSource(): LiveData<ApiResult<ResponseModel<GoldenPhrasesThemeInfoModel>>> =
                    getMainApi().getGoldenPhrasesThemeInfo(requestParam)
            }.getResult()!!
            // emitSource keeps the returned LiveData mirroring every value the RemoteResource's
            // LiveData posts while it is observed.
            emitSource(data)
        }

    fun getMoreThemeItems(param: SpecialThemeParam?) =
        liveData<Resource<WaterFallVodThemeModel>> {
            // Unlike the other paths this one carries an .action suffix, and it is sent exactly as
            // written.
            val requestParam = buildParam("api/vodTheme/getMoreItems.action", param)
            val data = object : RemoteResource<WaterFallVodThemeModel>() {
                override fun createSource(): LiveData<ApiResult<ResponseModel<WaterFallVodThemeModel>>> =
                    getMainApi().getWaterfallThemeData(requestParam)
            }.getResult()!!
            emitSource(data)
        }

    /**
     * Follows the same pattern as the methods above, returning rank list data from
     * getWaterfallRankData.
     */
    fun getFentaRaListByCoroutine(param: RankVodListParam?) = liveData<Resource<WaterFallVodRankModel>> {
            val requestParam = buildParam("api/module/vod/rank/listByRankUuid", param)
            val data = object : RemoteResource<WaterFallVodRankModel>() {
                override fun createSource(): LiveData<ApiResult<ResponseModel<WaterFallVodRankModel>>> =
                    getMainApi().getWaterfallRankData(requestParam)
            }.getResult()!!
            emitSource(data)
        }
}
