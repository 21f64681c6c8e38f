/*
 * Polls a callback's target and current values on the main thread. It reports onChanged when the
 * two match, and onStop when the target is 0 or has not changed since the previous check. schedule
 * runs a check after the interval, check reposts itself while the target keeps changing, and stop
 * clears pending checks, the callback and the remembered value.
 */
package app.display

import android.os.Handler
import android.os.Looper

class PollingWatcher {
    private var lastValue = 0
    private val handler = Handler(Looper.getMainLooper())
    private var callback: Callback2? = null
    private val checkTask = Runnable { check() }

    fun check() {
        // Removing all pending posts first keeps repeated check calls from stacking up duplicate
        // checks.
        handler.removeCallbacksAndMessages(null)
        val targetValue: Int? = callback?.targetValue
        val currentValue: Int? = callback?.currentValue
        // Example: with lastValue 0, target 5 and current 3, the value 5 is stored and a check is
        // reposted; if the next check still sees target 5, onStop is called.
        if (targetValue == 0 || targetValue == lastValue) {
            callback?.onStop()
            return
        }
        if (targetValue == currentValue) {
            callback?.onChanged()
            return
        }
        lastValue = targetValue ?: 0
        handler.postDelayed(checkTask, intervalMillis)
    }

    private var intervalMillis = 0L
    fun schedule() {
        // schedule does nothing until setIntervalSeconds sets a non-zero interval.
        if (intervalMillis == 0L) {
            return
        }
        handler.removeCallbacks(checkTask)
        handler.postDelayed(checkTask, intervalMillis)
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        callback = null
        lastValue = 0
    }

    fun setOnWatchHandle(onWatchHandle: Callback2) {
        callback = onWatchHandle
    }

    fun setIntervalSeconds(second: Int) {
        intervalMillis = (second * 1000).toLong()
    }

    interface Callback2 {
        val targetValue: Int
        val currentValue: Int
        fun onChanged()
        fun onStop()
    }
}
