/*
 * Exposes the repository's getLiveRoomTabList as a function from list parameters to a flow of
 * tab-config resources, where both the list and its items may be null.
 */
package com.veldato.maiduidui.controller.live

import api.Resource
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel
import com.veldato.maiduidui.libs.repository.remote.param.LiveRoomTabListParam
import com.veldato.maiduidui.libs.repository.remote.repository.LiveRoomTabRepository
import kotlinx.coroutines.flow.Flow

internal fun LiveRoomTabRepository.tabConfigLoader():
    (LiveRoomTabListParam) -> Flow<Resource<List<LiveRoomTabConfigModel?>?>> =
    ::getLiveRoomTabList
