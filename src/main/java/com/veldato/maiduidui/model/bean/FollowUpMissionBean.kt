/*
 * Flat record tying one ladder stage to its main mission, carrying the stage's target value,
 * status and reward models.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel

/**
 * missionStatus is the only var, and data-class equality includes it, so changing it changes
 * equals and hashCode.
 */
data class FollowUpMissionBean(
    /** 主任务uuid */
    val missionUuid:Long,
    /** 主任务类型id */
    val missionType:Int,
    /** 阶梯任务uuid */
    val ladderUuid:Long,
    /** 阶梯任务名称 */
    val ladderName:String,
    /** 当前任务目标值 */
    val ladderTargetValue:Int,
    /** 任务状态，可修改 */
    var missionStatus:Int,
    /** 主任务icon路径 */
    val missionIcon:String,
    /** 阶梯任务阶段uuid */
    val ladderMissionUuid: Long,
    /** 阶梯任务奖励详情 */
    val ladderMissionAward:List<FollowUpModuleModel.LadderMissionAwardModel>,
)
