package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 根据节点id获取节点影视资源列表
 */
data class MultiEpisodeTabResourceListParam(
    val tabId: Long,
) : RemoteParam()
