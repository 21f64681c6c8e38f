/*
 * Holds one unlimited-viewing ticket from a server response and answers two questions about it:
 * whether it has expired and whether a given episode is excluded. The expiry check starts in
 * effectiveEndTimeStr, which picks one of the two end-time strings. effectiveEndTimeMs then parses
 * that string, and isOutTime compares the result with the server clock.
 */
package com.veldato.maiduidui.http.model

import android.text.TextUtils
import app.common.ServerTimeHolder
import app.util5.DateUtils2

/**
 * Desc 会员无限次观影券接口
 */
open class VipUnlimitedTicketListModel {
    var ticketUuid: Int = 0//	券主键
    var ticketType: Int = 0//	券类型
    var effectiveEndTime: String? = null
    var effectiveEndTimeCn: String? = null
    var excludeVodInfoList: List<ExcludeVodInfoBean>? = null
    var uuid: Int = 0

    /**
     * 是否已过期
     */
    open fun isOutTime(): Boolean {
        val time: Long = ServerTimeHolder.getServerTime()
        // With no usable end time the millisecond value is -1, so any non-negative server time
        // counts as expired.
        return time >= effectiveEndTimeMs
    }

    /**
     * 获取结束时间（时间毫秒）
     */
    val effectiveEndTimeMs: Long
        get() {
            val timeCn: String? = effectiveEndTimeStr
            return if (TextUtils.isEmpty(timeCn)) {
                -1
            } else {
                DateUtils2.parseDateTime(timeCn!!)
            }
        }

    /**
     * 是否排除该剧集？
     */
    fun isExclude(vodUuid: String?): Boolean {
        if (vodUuid == null || vodUuid.isEmpty()) return false
        val list: List<ExcludeVodInfoBean>? = excludeVodInfoList
        if (list == null || list.isEmpty()) return false

        for (item in list) {
            if (TextUtils.equals(vodUuid, item.vodUuid)) {
                return true
            }
        }
        return false
    }

    val effectiveEndTimeStr: String?
        /**
         * 获取结束时间
         */
        get() {
            // effectiveEndTimeCn wins over effectiveEndTime; a string qualifies only if it holds a
            // space and no "T", otherwise null results.
            if (!TextUtils.isEmpty(effectiveEndTimeCn) && effectiveEndTimeCn!!.contains(" ") && !effectiveEndTimeCn!!.contains(
                    "T"
                )
            ) {
                return effectiveEndTimeCn
            }
            if (!TextUtils.isEmpty(effectiveEndTime) && effectiveEndTime!!.contains(" ") && !effectiveEndTime!!.contains(
                    "T"
                )
            ) {
                return effectiveEndTime
            }
            return null
        }

    data class ExcludeVodInfoBean(
        var vodUuid: String? = null
    )
}
