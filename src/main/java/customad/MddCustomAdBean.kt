/*
 * Holds one custom ad's material, redirect, subscription and monitoring fields. It also carries
 * mutable result strings and derives a numeric subscribe id and the subscription activation time.
 */
package customad

import android.text.TextUtils

data class MddCustomAdBean(
    val uuid:String?,
    val materialType:Int,
    val materialUrl: String,
    val duration: Int,
    val buttonTitle:String?,
    val redirectType:Int?,
    val redirectValue:String?,
    val routeUrl:String?,
    val resourceId:String?,
    val openSubscribeGuide: Int,
    val subscribeType:Int,
    val subscribeId: String?,
    val scheduleText: String?,
    val scheduleDateTime: Long,
    val subscribeOnlineTime: Long,
    var subscribeStatus: Int,
    val displayMonitoringLink1: String,
    val clickMonitoringLink1: String,
    val displayMonitoringLink2: String,
    val clickMonitoringLink2: String,
){
    var extraInfo:String?=null
    var displayResult:String?="-1"
    var clickResult:String?="-1"

    /**
     * Null for a null, empty or non-numeric id. For example, "42" gives 42 and "4a" gives null.
     */
    val subscribeIdAsInt: Int?
        get() = if (TextUtils.isEmpty(subscribeId)) null else {
            try {
                subscribeId?.let { Integer.parseInt(it) }
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Zero unless openSubscribeGuide is 1. Then subscribeType 0 gives subscribeOnlineTime, 1 gives
     * scheduleDateTime, and any other type gives 0.
     */
    val activeTime: Long
        get() = if (openSubscribeGuide != 1) 0
        else {
            when (subscribeType) {
                0 -> subscribeOnlineTime
                1 -> scheduleDateTime
                else -> 0
            }
        }
}
