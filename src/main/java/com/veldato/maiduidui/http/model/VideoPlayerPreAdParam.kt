package com.veldato.maiduidui.http.model

/**
 * Pre-roll ad settings. The skip and duration-policy fields are nullable, unlike the timeouts, so
 * each may be absent.
 */
data class VideoPlayerPreAdParam (
    val adCacheTime:Int,//广告数据缓存时间（单位：小时）
    val adId:String?,
    val brandAdRequestNum:Int,//播放最大品牌展示次数
    val frontPatchTime:Int?,
    val oneEPShowInterval:Int,//单视频前插出现次数间隔
    val timeOut:Int,//广告加载超时（秒）
    val requestTimeOut: Int,//请求超时时间（秒，配置后广告请求后请求超时时走兜底）
    val frontPatchStrategy: Int?,//广告时长策略（1 动态时长policy2 标准时长policy3 时长兜底）
    val frontPatchDynamicTimeList: List<DynamicDurationParam>?,//动态时长
    val frontPatchSkip: Int?,//是否可跳过，1是2否
    val frontPatchSkipTime: Int?,//到第几秒可跳过
):AdParam()
