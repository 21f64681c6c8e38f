/*
 * Holds a new-account flag and a tip text annotated with TransformHKParam.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class CodeModel(
    /** 是否新用户*/
    val isNewAccount: Int?,
    /** 文案提示语*/
    @TransformHKParam
    val regularTips: String?
)
