package com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad

import android.app.Activity
import android.content.Context

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig

/**
 * buildProcessor returns a nullable processor, unlike the interstitial platform, so callers must
 * handle a platform that builds none.
 */
interface PauseAdPlatform {

    /**
     * 初始化广告数据
     *
     * @param [context] 上下文
     * @param [option] 配置项
     */
    fun initPlatform(context: Context, option: AdOption)

    /**
     * 构建processor
     *
     * @param [activity] 活动
     * @param [adPid] 广告ID
     * @param [isPad] 是否平板机型
     * @param [config] 配置项
     */
    fun buildProcessor(
        activity: Activity, adPid: String,
        isPad: Boolean, config: ProcessorExtConfig
    ): PauseAdAdProcessor?

}
