/*
 * Carries one mission's ids, description, reward list and continuous sign-in task, all nullable.
 */
package com.veldato.maiduidui.http.model

data class MissionInfo(
    val uuid: Long?,                            //#任务id
    val vipMissionUuid: String?,            //#对应用户的任务id
    val description: String?,               //#描述
    val rewardList: List<SignReward>?,      //#奖励列表
    val continueSignInMission: TaskSignModel?   //#连续签到任务
)
