package com.veldato.maiduidui.http.params

/**
 * 作用：查询用户顶部Tab设置
 */
data class TopTabGetParam (
        var entranceUuid: String
)
