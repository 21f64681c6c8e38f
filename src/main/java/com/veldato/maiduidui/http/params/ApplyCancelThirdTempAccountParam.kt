package com.veldato.maiduidui.http.params

/**
 * 申请注销临时账号 请求对象
 */
data class ApplyCancelThirdTempAccountParam(
    // os 操作系统类型
    var os: String ) : BaseParam()
