/*
 * Runs a single sleep timer that posts a `VodTimingOffEvent` on the default EventBus. It fires
 * when a chosen period ends or, in mode 1, when the caller reports the end of the video. The mode
 * lives in the companion, elapsed time lives in one lazily created instance, and the public
 * companion functions delegate to that instance. A caller picks a mode with `startTimingOff`,
 * which clears earlier progress, then calls `startTimer` or `setModeValue`; pausing folds running
 * time into `elapsedMillis` and cancels the delayed main-looper message, and resuming reschedules
 * it. Expiry or reset puts the mode back to 0, which means off.
 */
package com.veldato.maiduidui.videoplayer.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlin.jvm.JvmStatic
import events.VodTimingOffEvent
import org.greenrobot.eventbus.EventBus

/**
 * 定时关闭：计时结束时发送 VodTimingOffEvent
 */
class VodTimingOffManager {
    /**
     * Wall-clock start of the current running stretch; 0 means not running.
     */
    private var startTime = 0L
    /**
     * Total time of finished stretches, added up by `updateElapsedTime`.
     */
    private var elapsedMillis = 0L

    /**
     * The `what` code of the single delayed message; every schedule and cancel uses this value.
     */
    private val messageWhat = 30855

    /**
     * Bound to the main looper, so expiry and the EventBus post happen on the main thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == messageWhat) {
                onTimerExpired()
            }
        }
    }

    companion object {
        val tag: String = VodTimingOffManager::class.java.simpleName

        /**
         * 0 为关闭 1 为结束视频 2 为30min 3 为60min 4为 90min
         */
        private var timingMode = 0

        /**
         * Mode stored by `setModeValue`; `cancelIfMode` acts only when passed this same value.
         */
        private var lastMode = 0

        private val instance: Lazy<VodTimingOffManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VodTimingOffManager() }

        fun getInstance() = instance.value

        /**
         * 设置定时模式。任意模式
         */
        @JvmStatic
        fun startTimingOff(mode: Int): Boolean {
            // The reset comes before the new mode is stored, so switching modes restarts from zero
            // elapsed time. Any value outside 1–4 turns the timer off and returns false.
            getInstance().resetTimer()
            timingMode = if (mode == 1 || mode == 2 || mode == 3 || mode == 4) {
                mode
            } else {
                0
            }
            return timingMode != 0
        }

        @JvmStatic
        val remaining: Long
            get() {
                // Returns -1 when off, and `getRemainingTime` also returns -1 for mode 1.
                return if (isActive()) getInstance().getRemainingTime() else -1L
            }

        @JvmStatic
        fun getCurrentMode() = timingMode

        @JvmStatic
        fun getDurationFor(mode: Int): Long {
            return getInstance().getDurationForMode(mode)
        }

        @JvmStatic
        fun isActive() = timingMode != 0

        @JvmStatic
        fun isFinalMode() = timingMode == 1

        @JvmStatic
        fun isCustomMode() = timingMode != 0 && timingMode != 1

        @JvmStatic
        fun pauseTimer() {
            if (!isActive()) return
            // Closes the running stretch into `elapsedMillis` and clears `startTime` before
            // dropping the pending message.
            getInstance().updateElapsedTime(false)
            getInstance().cancelMessages()
        }

        @JvmStatic
        fun setModeValue(mode: Int) {
            // `startTimer` does nothing when no mode is active, but `lastMode` is still recorded.
            startTimer()
            lastMode = mode
        }

        @JvmStatic
        fun resumeTimer() {
            if (!isActive()) return
            getInstance().updateElapsedTime(true)
            getInstance().scheduleTimer()
        }

        @JvmStatic
        fun cancelIfMode(mode: Int) {
            // This only pauses, it does not reset, so `timingMode` and the elapsed time stay for a
            // later `resumeTimer`.
            if (mode != lastMode) {
                return
            }
            lastMode = 0
            if (!isActive()) return
            getInstance().updateElapsedTime(false)
            getInstance().cancelMessages()
        }

        @JvmStatic
        fun handleEndOfVideoMode(): Boolean {
            if (!isActive()) return false
            // Only mode 1 fires at the end of a video; the timed modes return false and keep
            // counting.
            if (timingMode == 1) {
                getInstance().onTimerExpired()
                return true
            }
            return false
        }

        @JvmStatic
        fun resetInstance() {
            getInstance().resetTimer()
        }

        @JvmStatic
        fun startTimer() {
            if (!isActive()) return
            getInstance().updateElapsedTime(true)
            getInstance().scheduleTimer()
        }
    }

    /**
     * The first call with `isRun` true only records the start, and a pause with no start does
     * nothing. Example: started at t=1000 and paused at t=61000, `elapsedMillis` grows by 60000
     * and `startTime` becomes 0. `Math.abs` means a backward clock jump adds time instead of
     * subtracting it.
     */
    private fun updateElapsedTime(isRun: Boolean) {
        if (!isActive()) return

        if (startTime <= 0) {
            if (isRun) {
                startTime = System.currentTimeMillis()
            }
            return
        }

        val elapsed = Math.abs(System.currentTimeMillis() - startTime)
        elapsedMillis += elapsed
        startTime = if (isRun) {
            System.currentTimeMillis()
        } else 0
    }

    private fun onTimerExpired() {
        if (!isActive()) return
        // The event is posted before the reset, so a subscriber running synchronously still sees
        // the old mode.
        EventBus.getDefault().post(VodTimingOffEvent())
        resetTimer()
    }

    /**
     * 开始计时
     */
    private fun scheduleTimer() {
        isActive()
        handler.removeMessages(messageWhat)
        // Mode 1 has no delay and waits for `handleEndOfVideoMode` instead.
        if (timingMode == 1) {
            return
        }
        val duration = getDurationForMode(timingMode)
        if (duration <= 0) {
            return
        }
        // Example: mode 2 (1,800,000 ms) with 600,000 ms already elapsed schedules the message
        // 1,200,000 ms ahead. Nothing is scheduled if the elapsed time already exceeds the
        // duration.
        val timeRemaining = duration - elapsedMillis
        if (timeRemaining < 0) {
            return
        }
        handler.sendEmptyMessageDelayed(messageWhat, timeRemaining)
    }

    private fun resetTimer() {
        handler.removeMessages(messageWhat)
        timingMode = 0
        elapsedMillis = 0L
        startTime = 0
    }

    private fun getRemainingTime(): Long {
        if (!isActive()) return -1
        if (timingMode == 1) {
            return -1
        }
        val duration = getDurationForMode(timingMode)
        if (duration <= 0) {
            return -1
        }
        val timeRemaining = duration - elapsedMillis
        if (timeRemaining <= 0) {
            return 0
        }
        // While running, the live stretch since `startTime` is also subtracted, and the result is
        // clamped at 0.
        if (startTime > 0) {
            val current = System.currentTimeMillis() - startTime
            val elapsed = Math.abs(current)
            if ((timeRemaining - elapsed) <= 0) {
                return 0
            } else {
                return timeRemaining - elapsed
            }
        }
        return timeRemaining
    }

    private fun getDurationForMode(mode: Int): Long {
        return when (mode) {
            // These are 30, 60 and 90 minutes in milliseconds (1,800,000, 3,600,000 and
            // 5,400,000); modes 0 and 1 return -1.
            2 -> 30L * 60L * 1000L
            3 -> 60L * 60L * 1000L
            4 -> 90L * 60L * 1000L
            else -> -1L
        }
    }

    private fun cancelMessages() {
        handler.removeMessages(messageWhat)
    }
}
