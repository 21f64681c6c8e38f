/*
 * Collects per-play progress, download speed and buffer-switch counts, and passes itself to a
 * PlayStatsListener about once a minute so the listener can read values since the previous report.
 * onPlayProgress feeds positions and speeds in and starts a new session when the play id changes.
 * startReporting posts reportRunnable on a main-looper handler; the runnable reports a snapshot
 * and reposts itself for the next wall-clock minute boundary, until stopReporting removes it.
 * After each report the current positions become the snapshot, so the delta getters cover only the
 * time since. The public fields shared with the listener have no synchronization.
 */
package app.player

import android.os.Handler
import android.os.Looper
import app.common2.DebugLog
import core.AppContextHolder
import player.PlayStatsListener

/**
 * 1. 负责应用层数据 上报 ,业务逻辑时判断 时机,
 *
 */
class PlayStatsReporter {
    private val tag = PlayStatsReporter::class.java.simpleName
    private var reportEnabled = false
    var lastUpdateTime = 0L
    /**
     * onPlayProgress forces a report once more than this plus 2000ms has passed since
     * lastStartTime, so a report is forced after 62s without one.
     */
    private var reportIntervalMs = 60000L
    private val handler = Handler(Looper.getMainLooper())
    var currentPlayId = 0L
    var lastStartTime = 0L
    var snapshotPlayPosition = 0L
    var snapshotBufferPosition = 0L
    var playPosition = 0L
    var bufferPosition = 0L
    /**
     * Holds at most 1000 speed samples per session; resetStats empties it.
     */
    private val speedSampler = SpeedSampler(tag, 1000)
    private val maxSamples = 100
    /**
     * recordSwitchCounts caps both lists at 100 entries; counts that arrive after that are
     * dropped, and older entries are not rotated out.
     */
    private val bufferSwitchShutdownCounts = ArrayList<Long>(maxSamples)
    private val bufferQueueCloseCounts = ArrayList<Long>(maxSamples)
    var lastBufferEventTime = 0L
    private var listener: PlayStatsListener? = null
    /**
     * Reports, then re-arms for the next minute. onPlayProgress also runs it directly, and
     * scheduleReport removes any pending copy first, so only one stays queued.
     */
    private val reportRunnable = Runnable {
        // 上报快照数据
        reportSnapshot()
        scheduleReport()
    }

    /**
     * reason is not used. Because every position and time is zeroed, reportSnapshot stays idle
     * until a session begins and new progress arrives.
     */
    fun resetStats(reason: String) {
        lastStartTime = 0L
        snapshotPlayPosition = 0L
        snapshotBufferPosition = 0L
        playPosition = 0L
        lastUpdateTime = 0L
        bufferPosition = 0L
        clearCounts()
        resetSpeedSampler()
    }

    fun clearCounts() {
        lastBufferEventTime = 0L
        bufferSwitchShutdownCounts.clear()
        bufferQueueCloseCounts.clear()
    }

    fun resetSpeedSampler() {
        speedSampler.reset()
    }

    /**
     * Negative positions are ignored. A new playId resets the stats and opens a session before the
     * new values are stored. The speed is sampled only when the position moved since the last
     * call, so calls with an unchanged position never reach the sampler.
     */
    fun onPlayProgress(playId: Long, playPos: Long, bufferPos: Long, speed: Long) {
        if (playPos < 0) {
            return
        }
        if (currentPlayId != playId) {
            resetStats("play change [$currentPlayId -> $playId]")
            beginSession("[downStatistic]")
        }
        val newSpeed = if (playPosition == playPos) 0L else speed
        if (playPosition != playPos) {
            speedSampler.addSample(newSpeed)
        }
        currentPlayId = playId
        playPosition = playPos
        bufferPosition = bufferPos
        lastUpdateTime = System.currentTimeMillis()
        // Runs the report inline only when AppContextHolder reports enabled and the scheduled
        // runnable has not reported recently.
        if (AppContextHolder.getInstance().isEnabled() && System.currentTimeMillis() - lastStartTime > reportIntervalMs + 2000) {
            reportRunnable.run()
        }
    }

    /**
     * Joins the counts with underscores in the order they were added, so [3, 0, 5] gives "3_0_5".
     * Returns "-1" when nothing was recorded since the last clear.
     */
    fun formatBufferQueueCloseCounts(): String {
        if (bufferQueueCloseCounts.isEmpty()) {
            return "-1"
        }
        val buffer = StringBuffer()
        for (i in 0 until bufferQueueCloseCounts.size) {
            if (i > 0) {
                buffer.append("_")
            }
            buffer.append(bufferQueueCloseCounts[i])
        }
        return buffer.toString()
    }

    fun formatBufferSwitchShutdownCounts(): String {
        if (bufferSwitchShutdownCounts.isEmpty()) {
            return "-1"
        }
        val buffer = StringBuffer()
        for (i in 0 until bufferSwitchShutdownCounts.size) {
            if (i > 0) {
                buffer.append("_")
            }
            buffer.append(bufferSwitchShutdownCounts[i])
        }
        return buffer.toString()
    }

    fun getListener(): PlayStatsListener? {
        return listener
    }

    /**
     * Returns the progress since the last snapshot. If the position is now below the snapshot, the
     * whole current position is returned instead of a negative value. A position of 0 or less
     * gives 0.
     */
    fun getPlayPositionDelta(): Long {
        if (playPosition <= 0) {
            return 0
        }
        return if (playPosition >= snapshotPlayPosition) Math.abs(playPosition - snapshotPlayPosition) else playPosition
    }

    fun getBufferPositionDelta(): Long {
        if (bufferPosition <= 0) {
            return 0
        }
        return if (bufferPosition >= snapshotBufferPosition) Math.abs(bufferPosition - snapshotBufferPosition) else bufferPosition
    }

    /**
     * Milliseconds to the next whole wall-clock minute: at second 12 this is 48000, and at second
     * 59 it waits a full 60000 rather than 1000.
     */
    fun getDelayToNextMinute(): Long {
        val seconds = System.currentTimeMillis() / 1000
        return if (seconds % 60 >= 59) {
            60000L
        } else {
            (60 - seconds % 60) * 1000
        }
    }

    fun getMaxSpeed(): Long {
        return speedSampler.getMaxSpeed()
    }

    fun getAverageSpeed(): Long {
        return speedSampler.getAverageSpeed()
    }

    fun getMinSpeed(): Long {
        return speedSampler.getMinSpeed()
    }

    fun getLastReportTime(): Long {
        return lastStartTime
    }

    fun isReportEnabled(): Boolean {
        return reportEnabled
    }

    /**
     * Removing the pending runnable first keeps at most one post however often this is called.
     */
    fun scheduleReport() {
        handler.removeCallbacks(reportRunnable)
        handler.postDelayed(reportRunnable, getDelayToNextMinute())
    }

    /**
     * True when recordSwitchCounts has not been called in the last 950ms; before any call
     * lastBufferEventTime is 0, so this is true. abs also counts a clock set backwards.
     */
    fun isStalled(): Boolean {
        return Math.abs(System.currentTimeMillis() - lastBufferEventTime) >= 950
    }

    /**
     * With flag true, a last snapshot goes out before the stats are wiped. The wipe happens only
     * when a listener is set and has statistics enabled, and the pending runnable is cancelled in
     * every case.
     */
    fun stopReporting(flag: Boolean) {
        if (flag) {
            reportSnapshot()
        }
        listener?.let {
            if (it.isStatisticsEnabled()) {
                resetStats("reset $flag")
            }
        }
        handler.removeCallbacks(reportRunnable)
    }

    fun recordSwitchCounts(shutdownCount: Long, closeCount: Long) {
        lastBufferEventTime = System.currentTimeMillis()
        if (bufferSwitchShutdownCounts.size < maxSamples) {
            bufferSwitchShutdownCounts.add(shutdownCount)
        }
        if (bufferQueueCloseCounts.size < maxSamples) {
            bufferQueueCloseCounts.add(closeCount)
        }
    }

    fun setListener(listener: PlayStatsListener?) {
        this.listener = listener
    }

    fun setReportEnabled(enabled: Boolean) {
        reportEnabled = enabled
    }

    /**
     * The session opens only when the listener allows statistics, but the runnable is posted
     * either way; reportSnapshot then stays idle while lastStartTime is 0.
     */
    fun startReporting() {
        listener?.let {
            if (it.isStatisticsEnabled()) {
                beginSession("[start]")
            }
        }
        handler.postDelayed(reportRunnable, getDelayToNextMinute())
    }

    /**
     * Zeroing the snapshots makes the first report's deltas equal the full positions reached.
     */
    fun beginSession(label: String) {
        lastStartTime = System.currentTimeMillis()
        snapshotPlayPosition = 0L
        snapshotBufferPosition = 0L
        DebugLog.printLine(tag, "startLog $label")
    }

    /**
     * Needs an open session, at least one progress update and a positive position; otherwise
     * nothing is reported and the baseline is kept. The listener reads the deltas before
     * lastStartTime and the snapshots move forward.
     */
    fun reportSnapshot() {
        if (lastStartTime > 0 && lastUpdateTime > 0 && playPosition > 0) {
            listener?.onReport(this)
            lastStartTime = System.currentTimeMillis()
            snapshotPlayPosition = playPosition
            snapshotBufferPosition = bufferPosition
        }
    }
}
