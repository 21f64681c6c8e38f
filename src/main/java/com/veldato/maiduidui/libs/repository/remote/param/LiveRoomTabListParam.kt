package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 根据主播uuid获取主播tab栏列表
 */
data class LiveRoomTabListParam(
    val liveAnchorMemberUuid: String,
) : RemoteParam()
