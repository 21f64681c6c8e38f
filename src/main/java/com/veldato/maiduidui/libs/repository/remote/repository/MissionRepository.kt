/*
 * Each method asks the remote service for one typed model: a fixed relative path and the caller's
 * param go through the inherited createRequestParam, the matching service call runs inside the
 * lambda given to requestApi (which also receives the param), and the result comes back as a Flow
 * of Resource.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import com.veldato.maiduidui.libs.repository.model.TorveTiaModel
import com.veldato.maiduidui.libs.repository.model.FollowUpDetailModel
import com.veldato.maiduidui.libs.repository.remote.param.GetTorveTiaInfoParam
import com.veldato.maiduidui.libs.repository.remote.param.GetFollowUpDetailParam
import api.Resource
import kotlinx.coroutines.flow.Flow

// 任务Repository
class MissionRepository: BaseRepository() {

    // 获取奖池信息
    fun getTorveTiaInfo(
        dataParam: GetTorveTiaInfoParam
    ): Flow<Resource<TorveTiaModel>> {
        val url = "missionApi/points/torveTia"
        return requestApi(dataParam) {
            getOrCreateRequestService().getTorveTiaInfo(createRequestParam(url, dataParam))
        }
    }

    // 获取跟练练习详情
    fun getFollowUpDetail(
        dataParam: GetFollowUpDetailParam
    ): Flow<Resource<FollowUpDetailModel>> {
        // The two paths here start with different segments, so this class does not build them from
        // one shared prefix.
        val url = "api/module/practice/info"
        return requestApi(dataParam) {
            getOrCreateRequestService().getFollowUpDetail(createRequestParam(url, dataParam))
        }
    }
}
