package com.veldato.maiduidui.http.params

/**
 * 第三方登录创建临时用户
 */
data class ThirdTempMemberRegParam(
        var type: Int,
        var qqOpenId: String?,
        var wechatOpenId: String?,
        var wechatUnionId: String?,
        var douyinOpenId: String?,
        var code: String

) : BaseParam()
