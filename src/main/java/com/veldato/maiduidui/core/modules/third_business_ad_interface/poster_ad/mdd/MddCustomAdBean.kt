package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd

import android.text.TextUtils

/**
 * 自定义广告的数据类
 *
 * @param materialType 素材类型 0图片 1视频
 * @param materialUrl 素材地址
 * @param duration 广告物料持续播放时长 为秒 仅当redirectType 为0、1时有效
 * @param buttonTitle 按钮上显示的文案
 * @param redirectType 广告跳转的类型 0跳转链接 1跳转直播间 2跳转话题 3跳转到回看
 * @param redirectValue 广告跳转的链接地址或视频ID或直播间ID或话题ID，分别对应到不同的跳转类型中
 * @param routeUrl 路由映射地址
 * @param resourceId 资源id，根据redirectType类型表示
 * @param openSubscribeGuide 是否开启预约功能 0不开启 1开启
 * @param subscribeType 预约类型 0：上线前预约 1：定时直播 2不配置
 * @param subscribeId  上线前配置的预约id
 * @param scheduleText 预约icon内部文案
 * @param scheduleDateTime 预约直播的开播时间
 * @param subscribeOnlineTime 定时预约上线时间
 * @param subscribeStatus 定时直播状态 0:上线前预约 1:直播前 2:直播中
 * @param displayMonitoringLink1 曝光检测链接1
 * @param clickMonitoringLink1 点击检测链接1
 * @param displayMonitoringLink2 曝光检测链接2
 * @param clickMonitoringLink2 点击检测链接2
 */
data class MddCustomAdBean(
    val uuid: String?,
    val materialType:Int,
    val materialUrl:String,
    val duration:Int,
    val buttonTitle:String?,
    val redirectType: Int?,
    val redirectValue:String?,
    val routeUrl: String?,
    val resourceId: String?,
    val openSubscribeGuide:Int,
    val subscribeType:Int,
    val subscribeId:String?,
    val scheduleText:String?,
    val scheduleDateTime:Long,
    val subscribeOnlineTime:Long,
    var subscribeStatus:Int,
    val displayMonitoringLink1:String,
    val clickMonitoringLink1:String,
    val displayMonitoringLink2:String,
    val clickMonitoringLink2:String
){

    var experimentalGroupUuid: String? = "-1"

    var requestLogId: String? = "-1"


    var experimentalGroupName: String? = null
    /**
     * 将预约id解析为整数，为空或无法解析时返回 null
     */
    fun getEventId(): Int? {
        // Covers both null and "", so toInt never sees an empty string.
        if (TextUtils.isEmpty(subscribeId)) {
            return null
        }
        // toInt throws on non-numeric or out-of-range text, for example "abc" or "3000000000";
        // catching it makes the caller get null instead of a crash.
        return try {
            subscribeId?.toInt()
        } catch (e: Exception) {
            null
        }
    }
    /**
     * 获取预约或定时直播的时间，未开启预约时返回0
     */
    fun getSubTime():Long{

        // Any value other than 1 turns the guide off, so 0 comes back whatever subscribeType
        // holds.
        if(openSubscribeGuide!=1) return 0

        // subscribeType 2 or any unknown value also yields 0, so callers cannot tell it apart from
        // a disabled guide.
        return when(subscribeType){
            0-> {
                /**
                 * 上线前预约
                 */
                subscribeOnlineTime
            }
            1->{
                /**
                 * 定时直播
                 */
                scheduleDateTime
            }
            else->0
        }
    }
}
