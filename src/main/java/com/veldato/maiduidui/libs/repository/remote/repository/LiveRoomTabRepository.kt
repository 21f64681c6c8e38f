/*
 * Fetches the live room tab list as a Flow of Resource. It wraps the caller's LiveRoomTabListParam
 * for the tab list endpoint and calls memberApi inside requestApi. Both the list and its entries
 * may be null.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import api.Resource
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel
import com.veldato.maiduidui.libs.repository.remote.param.LiveRoomTabListParam
import kotlinx.coroutines.flow.Flow

class LiveRoomTabRepository : BaseRepository() {
    /**
     * 获取直播间 Tab 列表
     */
    fun getLiveRoomTabList(dataParam: LiveRoomTabListParam): Flow<Resource<List<LiveRoomTabConfigModel?>?>> {
        return requestApi(dataParam) {
            val requestParam = createRequestParam("userLiveApi/live/tab/list", dataParam)
            memberApi.getLiveRoomTabList(requestParam)
        }
    }

}
