/*
 * Tracks daily viewing time in youth mode and decides when use is restricted. updateUsage adds the
 * time since startTime to duration and persists usageData as JSON under the user's uuid plus
 * CHILD_MODEL_TIME_DATA. A startTime of 0 means timing is stopped, and it makes the next update
 * reload the saved total. isUseAllowed and getState compare the total with a 40-minute limit; at
 * night isUseAllowed also checks resetTime, which resetUsageIfNeeded sets and daytime updates
 * clear. All callers share the companion calendar.
 */
package com.veldato.maiduidui.util

import android.text.TextUtils
import app.common.DebugLog2
import app.common.ServerTimeHolder
import app.common.TimeData
import app.event.ToggleEvent2
import app.navigation.MddRouter
import app.util5.DateUtils2
import app.util5.JsonUtils2
import app.util5.LegacySpUtil
import java.util.Calendar
import kotlin.math.abs

class ChildModelHandler {
    var usageData = TimeData()

    companion object {
        const val TAG = "ChildModelHandler"
        private var instance: ChildModelHandler? = null

        const val STATE_LIMIT_REACHED = 1
        const val STATE_WITHIN_LIMIT = 2

        // 1000 * 60 * 40 ms is 2,400,000 ms, or 40 minutes.
        val MAX_USE_TIME by lazy { 1000 * 60 * 40 }

        // 夜间限制起始小时，默认值22
        val LimitNightHour by lazy { 22 }

        private val timeStepMs = 1000L
        val calendar: Calendar = Calendar.getInstance()

        fun getInstance(): ChildModelHandler {
            if (instance == null) {
                instance = ChildModelHandler()
            }
            return instance!!
        }

        // Near the limit the step jumps to just past it: 38 minutes used leaves 120,000 ms, so
        // 121,000 is returned, and abs maps 42 minutes used to the same value. More than 5 minutes
        // away, the step is 1000 ms.
        fun getAdjustedTimeStep(): Long {
            val delta = abs(MAX_USE_TIME - getInstance().usageData.duration)
            if (delta < 1000 * 60 * 5) {
                return delta + 1000
            }
            return timeStepMs
        }
    }

    fun resetUsageTime() {
        // Saves before zeroing startTime, so the next updateUsage reloads the saved total and
        // times from that point on.
        saveUsageData()
        usageData.startTime = 0L
    }


    fun getRemainingTime(): Long {
        // Never negative: any total over 40 minutes leaves 0.
        if (usageData.duration > MAX_USE_TIME) {
            return 0
        }
        return abs(MAX_USE_TIME - usageData.duration)
    }

    fun getFormattedRemainingTime(): String {
        // Adds elapsed time without saving or posting; the string shows the accumulated duration.
        updateUsage(
            forcePush = true,
            updateNow = false,
        )
        return DateUtils2.formatPaddedDuration(usageData.duration)
    }

    /**
     * 累计当日使用时长，未登录时不处理
     */
    fun updateUsage(forcePush: Boolean, updateNow: Boolean = true) {
        if (!UserSession.isYouthModeLoggedIn()) {
            return
        }
        val now = ServerTimeHolder.getServerTime()
        // A stopped timer reloads the saved record, and a record from an earlier day starts the
        // total at 0. If nothing is saved, startTime stays 0.
        if (usageData.startTime <= 0L) {
            val saved = LegacySpUtil.getStringOrDefault(
                UserSession.getUuid() +
                        "CHILD_MODEL_TIME_DATA", ""
            )
            if (!TextUtils.isEmpty(saved)) {
                val localTimeData = JsonUtils2.fromJson3(TimeData::class.java, saved)
                if (DateUtils2.isSameDay(localTimeData.startTime, now)) {
                    usageData.duration = localTimeData.duration
                    usageData.resetTime = localTimeData.resetTime
                } else {
                    usageData.duration = 0L
                    usageData.resetTime = 0L
                }
                usageData.startTime = now
            }
        }

        // Elapsed time counts only within one day; crossing midnight restarts the total at 0.
        if (DateUtils2.isSameDay(usageData.startTime, now)) {
            usageData.duration += abs(now - usageData.startTime)
        } else {
            usageData.duration = 0L
        }
        usageData.startTime = now
        calendar.timeInMillis = now
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Any update between 06:00 and 21:59 clears the reset, so a night reset lasts until the
        // first update from 06:00 on.
        if (hour in 6 until LimitNightHour) {
            usageData.resetTime = 0L
        }
        // A non-forced update persists the total and stops the timer, so the next call restarts
        // timing from its own time.
        if (!forcePush) {
            saveUsageData()
            usageData.startTime = 0L
        }
        if (updateNow) {
            ToggleEvent2.post(forcePush)
        }
    }

    /**
     * @return true表示限制使用
     **/
    fun isUseAllowed(): Boolean {
        // True means use is restricted. Without a youth mode login the result is false. With 40
        // minutes or more it is true at any hour, and between 06:00 and 21:59 it is otherwise
        // false. At night it is true until a reset: at 23:00, with 10 minutes used and resetTime
        // 0, it returns true.
        val userSession = UserSession.isYouthModeLoggedIn()
        if (!userSession) {
            return false
        }
        val now = ServerTimeHolder.getServerTime()
        calendar.timeInMillis = now
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        if (usageData.duration >= MAX_USE_TIME) {
            return true
        }
        // 非夜间时段不限制
        if (hour in 6 until LimitNightHour) {

            DebugLog2.printToConsole(
                TAG, "当前时间 ${
                    DateUtils2.formatWith(
                        now, DateUtils2.DATE_MINUTE_FORMAT
                    )
                } / 当前累计时间 ${
                    DateUtils2.formatPaddedDuration(
                        usageData.duration
                    )
                } / 限制时长 ${
                    DateUtils2.formatPaddedDuration(
                        MAX_USE_TIME.toLong()
                    )
                }"
            )
            return false
        }

        return usageData.resetTime <= 0L
    }

    fun openResetPwdPage() {
        MddRouter.getService().web("https://portal.example/vodactivity/resetPwd/")
    }

    private fun saveUsageData() {
        LegacySpUtil.putString(
            UserSession.getUuid() + "CHILD_MODEL_TIME_DATA",
            JsonUtils2.toJson4(usageData)
        )
    }

    fun getState(): Int {
        // Only the total matters here; the hour and resetTime do not.
        val isLimited = usageData.duration >= MAX_USE_TIME
        return if (isLimited) STATE_LIMIT_REACHED else STATE_WITHIN_LIMIT
    }

    fun resetUsageIfNeeded() {
        // Both states clear the total, but only below the limit does resetTime get the current
        // server time, which lifts the night restriction.
        when (getState()) {
            STATE_LIMIT_REACHED -> usageData.duration = 0L
            STATE_WITHIN_LIMIT -> {
                usageData.duration = 0L
                usageData.resetTime = ServerTimeHolder.getServerTime()
            }

            else -> {}
        }
        val startTime = usageData.startTime
        // startTime is set to now only for the saved copy and then restored, so the running timer
        // is unaffected.
        usageData.startTime = ServerTimeHolder.getServerTime()
        saveUsageData()
        usageData.startTime = startTime
    }
}
