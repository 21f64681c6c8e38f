package com.veldato.maiduidui.http.params

/**
 * 任务进度
 *
 * @property missionUuid 任务uuid
 */
class TaskCenterMissionProgressParam(
    val missionUuid: Long,
    @Transient
    val tag: Int,
) : BaseParam()
