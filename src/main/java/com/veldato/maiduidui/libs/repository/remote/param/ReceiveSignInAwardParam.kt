package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 签到领取奖励入参
 */
data class ReceiveSignInAwardParam(
    val moduleUuid: String,           //模块唯一标识
    val provideUuid: Long,            //奖励发放唯一标识
    val missionUuid: Long,             //任务配置编号
    val missionGroupUuid: Long,         //任务组配置编号
    val activation: Long,             //签到编号
    var tdAccountDto: Map<String, String>, //第三方平台提供的用户自增字段
    @Transient
    val moduleDataWrapper: Any,        //模块数据
    @Transient
    val taskItemModel: Any //任务数据
) : RemoteParam()
