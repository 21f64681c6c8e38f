/*
 * Receives the outcome of an SDK initialisation: onInitSuccess, or onInitFail with a message that
 * may be null.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface

interface OnInitSdkCallBack {
    // 初始化成功
    fun onInitSuccess()

    // 初始化失败
    fun onInitFail(msg: String?)
}
