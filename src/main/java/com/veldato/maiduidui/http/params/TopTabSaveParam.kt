package com.veldato.maiduidui.http.params

/**
 * 作用：保存用户Tab设置
 */
data class TopTabSaveParam (
        val tabUuid: String?,
        var entranceUuid: String
) : BaseParam()
