package com.veldato.maiduidui.http.model

/**
 * 开机开屏参数配置
 * */
data class SplashAdParam(
    //唤起触发广告ID
    val firingAdId: String?,

    //打开屏监测超时时长
    val openScreenMonitoringTimeOut: Int,

    //sdk超时时长
    val sdkTimeOut: Int,

    //唤醒广告ID
    val wakeUpAdId: String?,

    //唤起间隔时间
    val wakeUpIntervalTime: Int,
    val firstLoadThirdAdPid: String?,
) : AdParam()
