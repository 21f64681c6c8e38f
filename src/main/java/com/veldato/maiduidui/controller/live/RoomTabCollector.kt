/*
 * Collects tab-config results for one key and writes them to the controller's tabBarView. Once the
 * controller's tabRepository no longer equals that key, results are ignored.
 */
package com.veldato.maiduidui.controller.live

import api.Resource
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel
import com.veldato.maiduidui.libs.repository.remote.Status
import kotlinx.coroutines.flow.FlowCollector

class RoomTabCollector(
    private val controller: LiveRoomContentTabController,
    private val key: String
) : FlowCollector<Resource<List<LiveRoomTabConfigModel>>> {
    override suspend fun emit(value: Resource<List<LiveRoomTabConfigModel>>) = collect(value)

    suspend fun collect(value: Resource<List<LiveRoomTabConfigModel>>) {
        if (controller.tabRepository != key) return

        when (value.status) {
            Status.SUCCESS -> controller.tabBarView = value.data
            // Errors and expired tokens clear tabBarView to null; any other non-success status
            // leaves it as is.
            Status.ERROR, Status.TOKEN_EXPIRED -> controller.tabBarView = null
            else -> Unit
        }
    }
}
