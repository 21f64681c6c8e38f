/*
 * Holds counters and a start timestamp for a playback attempt. Other code sets them through the
 * setters and reads them back; only eventCount has its own increment. The timeout checks compare
 * SystemClock.elapsedRealtime() with startTime, so startTime must come from that same clock, and a
 * startTime of 0 or less turns the checks off.
 */
package app.player

import android.os.SystemClock

class PlaybackTimer {

    private var active = false
    private var segmentCount = 0
    private var errorCount = 0
    private var retryCount = 0
    private var eventCount = 0L
    private var startTime = 0L

    /**
     * Puts every field back to its initial value, which also turns off the timeout checks.
     */
    fun reset() {
        active = false
        segmentCount = 0
        errorCount = 0
        retryCount = 0
        eventCount = 0L
        startTime = 0L
    }

    /**
     * timeMs is in milliseconds. For example, a start at 10000 and a clock at 70000 give 60000 ≥
     * 60000, so isExpired returns true.
     */
    fun isTimedOut(timeMs: Int): Boolean {
        if (startTime <= 0) {
            return false
        }
        val realtime = getElapsedRealtime()
        return realtime - startTime >= timeMs
    }

    /**
     * Both counters must be positive; either one at 0 gives false.
     */
    fun hasProgress(): Boolean {
        return segmentCount > 0 && errorCount > 0
    }

    fun incrementEventCount() {
        eventCount++
    }

    fun isActive(): Boolean {
        return active
    }

    fun isExpired(): Boolean {
        return isTimedOut(60000)
    }

    fun getErrorCount(): Int {
        return errorCount
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun getSegmentCount(): Int {
        return segmentCount
    }

    fun getEventCount(): Long {
        return eventCount
    }

    /**
     * Reads retryCount without changing it.
     */
    fun getIncrementRetryCount(): Int {
        return retryCount
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setSegmentCount(segmentCount: Int) {
        this.segmentCount = segmentCount
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setErrorCount(errorCount: Int) {
        this.errorCount = errorCount
    }

    fun setEventCount(eventCount: Long) {
        this.eventCount = eventCount
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }
}
