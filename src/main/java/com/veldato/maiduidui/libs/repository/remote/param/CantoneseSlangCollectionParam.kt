package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 收藏 / 取消收藏 参数
 */
data class CantoneseSlangCollectionParam(
    val cantoneseSlangUuid: Long,
) : RemoteParam()
