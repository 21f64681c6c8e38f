/*
 * AdParam subtype carrying separate vertical and horizontal image ad ids, either of which may be
 * null.
 */
package com.veldato.maiduidui.http.model

data class RewardPreAdParam(
    /**
     * 激励预加载接口 参数
     */
    val verticalImgAdId: String?,
    val horizontalImgAdId: String?
):AdParam()
