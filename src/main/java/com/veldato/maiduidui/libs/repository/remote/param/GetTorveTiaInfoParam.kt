package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 获取活动池参数
 */
data class GetTorveTiaInfoParam(
    val startRow: Int = 0,
    val rows: Int = 100,
    val torveTiaUuid: Long,
) : RemoteParam()
