package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 获取多季节点列表参数
 */
data class MultiEpisodeTabListParam(
    val vodUuid: String,
) : RemoteParam()
