package com.veldato.maiduidui.http.params

/**
 * 获取激励任务影片信息
 *
 * @property missionGroupUuid 任务组uuid
 */
class TaskCenterIncentiveVodInfoParam(val missionGroupUuid: Long) : BaseParam()
