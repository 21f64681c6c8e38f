package com.veldato.maiduidui.http.model

/**
 * Mid-roll ad settings. Only adId and fixedStrategy are nullable, so interstitialStrategy 2 can
 * still arrive without any fixed time points.
 */
data class VideoPlayerInsertAdParam (
    val adCacheTime:Int,//广告数据缓存时间（单位：小时）
    val adId:String?,
    val brandAdRequestNum:Int,//播放最大品牌展示次数
    val clickAndFrontPatchInterval:Int,//点选前插间距（秒）
    val endPlayInterval:Int,//结束前插广告时间间隔（秒）
    val fixedStrategy:FixedStrategy?,//固定时间点，interstitialStrategy为 固定时间点，会使用此字段弹广告
    val interstitialInterval:Int,//过程插广告时间间隔（秒）
    val interstitialStrategy:Int,//（1 非固定时间点，2 固定时间点）
    //此字段比较特殊，会与当前播放时间比较，满足插播条件时才播放广告
    val interstitialTime:Int,//单个原始视频过程插播时间间隔  interstitialStrategy为非固定时间点，会使用此字段弹广告
    val oneEPInterstitialTotal:Int,//单视频过程插广告次数
    val startPlayInterval:Int,//开播后插广告时间间隔（秒）
    val timeOut:Int,//广告加载超时（秒）
    val requestTimeOut: Int,//请求超时时间（秒，配置后广告请求后请求超时时走兜底）
):AdParam()
