/*
 * Wraps two ad material calls, check and report, each returned as a Flow of Resource<NoneModel>.
 * Each builds its request from an endpoint path plus the caller's param, then sends it through the
 * matching request-service method inside requestApi.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import api.Resource
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.remote.param.CheckAdMaterialParam
import com.veldato.maiduidui.libs.repository.remote.param.ReportAdMaterialParam
import kotlinx.coroutines.flow.Flow

class AdRepository : BaseRepository() {

    /**
     * 广告素材质检 - 校验
     */
    fun checkAdMaterial(dataParam: CheckAdMaterialParam): Flow<Resource<NoneModel>> = requestApi(dataParam) {
        val param = createRequestParam("adApi/materialSubInspection/check", dataParam)
        getRequestService().checkAdMaterial(param)
    }

    /**
     * 广告素材质检 - 上报
     */
    fun reportAdMaterial(dataParam: ReportAdMaterialParam): Flow<Resource<NoneModel>> = requestApi(dataParam) {
        // Differs from the check call only in its endpoint path and service method.
        val param = createRequestParam("adApi/materialSubInspection/report", dataParam)
        getRequestService().reportAdMaterial(param)
    }
}
