package com.veldato.maiduidui.libs.repository.remote.param

import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel

/**
 * 领取权益奖励
 */
data class ReceiveRightsParam(
    val moduleUuid: String,            //模块唯一标识
    val rightsUuid: String,            //权益唯一标识
    @Transient
    val rightsModel: RightsModuleItemModel,   //权益数据
    @Transient
    val moduleItemPosition: Int, //权益模块索引
    @Transient
    val itemPosition: Int        //权益索引
) : RemoteParam()
