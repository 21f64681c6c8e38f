package com.veldato.maiduidui.http.params

/**
 * 获取当前用户环信信息 请求对象
 */
data class HxCustomerTokenParam(
    /**
     * 设备Id
     */
    var deviceId: String?) : BaseParam()
