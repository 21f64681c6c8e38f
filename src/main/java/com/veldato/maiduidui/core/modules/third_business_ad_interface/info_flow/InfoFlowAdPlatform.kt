/*
 * Declares what each ad platform must supply for info-flow ads. It sets the platform up with an
 * AdOption, builds a handle for a platform ID and placement, finds a stored handle by that pair,
 * and closes one. isAllowShareAdCache defaults to true unless the caller passes false.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

import android.app.Activity
import android.content.Context

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig

interface InfoFlowAdPlatform {

    /**
     * 初始化平台
     * @param context
     * @param adOption 配置
     */
    fun initPlatform(context: Context, adOption: AdOption)

    /**
     * 构建信息流广告
     * @param activity
     * @param adPid 广告平台
     * @param mddPlacementID
     *
     */
    fun buildInfoFlowAd(
        activity: Activity,
        adPid: String,
        mddPlacementID: String,
        isAllowShareAdCache: Boolean = true,
        config: ProcessorExtConfig
    ): InfoFlowAdInterface


    /**
     * 根据广告平台查找存储的InfoFlow实例
     */
    fun findInfoFlowAdHandle(adPid: String, mddPlacementID: String): InfoFlowAdInterface?


    /**
     * 根据广告平台ID关闭InfoFlow
     */
    fun finishInfoFlowHandleByAdPid(activity: Activity, adPid: String, mddPlacementID: String)

}
