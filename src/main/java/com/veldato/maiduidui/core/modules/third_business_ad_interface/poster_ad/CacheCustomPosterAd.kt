package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

/**
 * 缓存自定义海报广告的数据类，保存创建的缓存时间和广告PID
 */
data class CacheCustomPosterAd(
    val adCreateTime:Long,
    val adPid:String,
    val customPosterAd: CustomPosterAd
)
