package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 抽奖奖励领取入参
 */
data class ReceiveLotteryAwardParam(
    val moduleUuid: String,           //模块唯一标识
    val provideUuid: Long,            //奖抽奖发放唯一标识
    val lotteryPoolUuid: Long,        //奖池唯一标识
    var tdAccountDto: Map<String, String>? = null, //第三方平台提供的用户自增字段
    @Transient
    var moduleDataWrapper: Any         //本地数据
) : RemoteParam()
