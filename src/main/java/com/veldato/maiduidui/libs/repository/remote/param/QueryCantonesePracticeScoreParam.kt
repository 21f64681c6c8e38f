package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 获取练习得分情况
 */
data class QueryCantonesePracticeScoreParam(
    val memberCantonesePracticeUuid: Long,
) : RemoteParam()
