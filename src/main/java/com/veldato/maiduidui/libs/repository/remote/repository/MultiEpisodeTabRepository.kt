/*
 * Both methods follow the same steps and return a Flow of Resource wrapping a list: one yields
 * MultiEpisodeTabModel items, the other MultiEpisodeTabResourceModel items. A fixed relative path
 * and the caller's param go to createRequestParam. The result is handed to the matching service
 * method. That call runs inside the lambda passed to requestApi, which also receives the param.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabListParam
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabResourceListParam
import api.Resource
import kotlinx.coroutines.flow.Flow

// 多Tab集中展示的Repository
class MultiEpisodeTabRepository: BaseRepository() {

    // 多Tab展示的Tab列表
    fun getMultiEpisodeTabList(
        dataParam: MultiEpisodeTabListParam
    ): Flow<Resource<List<MultiEpisodeTabModel>>> {
        val url = "api/sactionTab/tabList"
        return requestApi(dataParam) {
            getOrCreateRequestService().getMultiEpisodeTabList(createRequestParam(url, dataParam))
        }
    }

    // 某一个Tab中的资源列表
    fun getMultiEpisodeTabResourceList(
        dataParam: MultiEpisodeTabResourceListParam
    ): Flow<Resource<List<MultiEpisodeTabResourceModel>>> {
        // Only the last path segment differs from the tab-list endpoint, so both lists come from
        // the same api/sactionTab group.
        val url = "api/sactionTab/resourceList"
        return requestApi(dataParam) {
            getOrCreateRequestService().getMultiEpisodeTabResourceList(createRequestParam(url, dataParam))
        }
    }
}
