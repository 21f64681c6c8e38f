package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 开始学习粤语阶段
 */
data class CantonesePracticeParam(
    val goldenPhrasesUuid: Long = 0L,
) : RemoteParam()
