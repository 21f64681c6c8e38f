package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 根据组件类型筛选组件列表
 */
data class GetPostComponentsParam(
    val componentType: Int? = null,
) : RemoteParam()
