package com.veldato.maiduidui.http.params

/**
 * 用户信息举报参数
 */
data class UserInfoReportParam(
    //被举报人的id
    val reportedMemberUuid: String,
    //举报的对象
    val reportedInfoType: Int,
    //举报类型
    val accusationType: Int
) : BaseParam()
