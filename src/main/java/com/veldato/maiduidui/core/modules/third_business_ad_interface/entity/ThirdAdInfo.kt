package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity

/**
 * 广告平台广告物料信息
 */
class ThirdAdInfo @JvmOverloads constructor(
    //方法调用时间戳
    var methodHandleTime: Long = -1L,
    //广告厂商
    var adFirmInfo: AdFirmInfo? = null,
    //服务器请求Id
    var requestLogId: String = "-1",
    //上报码(价格)
    var eCPM: String? = null,
)
