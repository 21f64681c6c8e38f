package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 领取联盟推广任务奖励入参
 */
data class ReceivePromotionAwardParam(
    val moduleUuid: String,            //模块唯一标识
    val provideUuid: Long,             //发放唯一标识
    var tdAccountDto: Map<String, String>? = null,   //第三方平台提供的用户自增字段
    @Transient
    val mddUrl: String,                //入站url
    @Transient
    val moduleDataWrapper: Any         //本地数据

) : RemoteParam()
