package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity

/**
 * 处理器额外配置
 */
data class ProcessorExtConfig(
    val adStyle: Int,
    var disableRequestSourceList: List<String>?,
)
