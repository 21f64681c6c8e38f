package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 回流用户唤回
 */
data class ActivateRecallStatusParam(
    var tdAccountDto: Map<String, String>? = null
) : RemoteParam()
