/*
 * Callback fired when the user touches an ad layout.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

interface OnUserTouchAdLayoutListener {
    /**
     * 用户触摸广告布局时回调
     */
    fun onUserTouchAdLayout()
}
