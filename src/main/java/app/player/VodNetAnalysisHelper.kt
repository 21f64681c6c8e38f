/*
 * Tracks network and buffering health for video playback and reports trouble to registered
 * NetLowListener objects. startLoading may reset the statistics and opens a buffering period that
 * arms a main-thread timeout. endBuffering disarms that timeout; if it fires first, every listener
 * gets onLowNet. Each onBufferingTick counts a buffer event in a time window, and reaching
 * countThreshold inside windowMs calls onBadNet. Download bytes, speed samples and network changes
 * accumulate for the getters; resetAndClear drops the statistics and all listeners.
 */
package app.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.util5.ClickThrottle
import app.common2.PreferenceUtils
import kotlin.math.abs
import playback.NetworkUtils

/**
 * VodNetAnalysisHelper
 *
 * 职责：负责播放网络健康度评估与超时检测（缓冲统计、速度估算、超时回调）。
 *
 * 关键点：
 * - 读取自动播放设置。
 * - 提交缓冲/加载指标并给出“弱网”阈值判定。
 * - 提供回调接口 [NetLowListener] 触发弱网/异常场景。
 */
class VodNetAnalysisHelper {

    /**
     * These settings are shared by every instance in the process; loadTimeoutMs is read when
     * scheduleTimeout runs, so a change only affects later timeouts.
     */
    companion object {
        const val TAG = "VodNetAnalysisHelper"

        /** 调试开关，开启时视为启用自动播放。 */
        private var debugEnabled = false
        fun isDebugEnabled(): Boolean = debugEnabled
        fun setDebugEnabled(enabled: Boolean) {
            debugEnabled = enabled
        }

        /** 加载超时时长（毫秒） */
        private var loadTimeoutMs = 5000
        fun getLoadTimeoutMs(): Int = loadTimeoutMs
        fun setLoadTimeoutMs(timeoutMs: Int) {
            loadTimeoutMs = timeoutMs
        }
        /** 最大缓冲次数 */
        private var countThreshold = 4
        fun getCountThreshold(): Int = countThreshold
        fun setCountThreshold(count : Int) {
             countThreshold = count
        }
        /** 缓冲次数统计窗口（毫秒） */
        private var windowMs = 10000
        fun getWindowMs(): Int {
            return windowMs
        }

        fun setWindowMs(count : Int) {
            windowMs = count
        }

        /**
         * 是否启用自动播放功能
         * 0: 不启用
         * 1: 启用
         */
        fun isAutoPlayEnabled(): Boolean {
            // Reads the preference on every call; any stored value other than 1 counts as off
            // unless the debug switch is set.
            val value = PreferenceUtils.getInt("VIDEO_AUTO_PLAY", 0)
            return value == 1 || debugEnabled
        }
    }

    /** 弱网状态回调 */
    interface NetLowListener {
        fun onLowNet()
        fun onBadNet()
    }

    private val tag = VodNetAnalysisHelper::class.java.simpleName
    private var netInfoReady = false
    private var isNetConnected: Boolean = true
    private var isWifi: Boolean = false
    private var isMobileNet: Boolean = false
    private var netLevelChangeCount: Int = 0 // 网络信息变化次数
    private var lastNetChangeTime = 0L
    private var bufferTicks: Long = 0L
    private var buffering = false
    private var bufferTotalCount: Long = 0L
    private var bufferStartTime: Long = 0L
    private var lastBufferDuration: Long = 0L
    private var bufferWindowStart: Long = 0
    private var bufferCount = 0
    private var downloadBytes: Long = 0L
    private var downloadCount: Int = 0
    private var lastDownloadTime: Long = 0L
    private var minDownloadSize = 5000
    private var loading = false
    /**
     * -1 until saveLoadingNetStatus first records a snapshot; after that 0 means disconnected, 1
     * connected but not wifi, 2 wifi.
     */
    private var netStatus = -1
    /**
     * Fed by addSpeedSample; getNetSpeed, getNetDelay, getAvgSpeedFromNet and getTotalTime all
     * read from it, and clearNetStats resets it.
     */
    private val netStatsHelper = SpeedSampler(tag,100) //网速统计
    /**
     * The level fields start at -1 but resetStats sets them to 0, so -1 means neither a reset nor
     * a setter has run yet.
     */
    private var netLevelHigh = -1//不同网速等级的统计
    private var netLevelMid = -1
    private var netLevelLow = -1
    private val netLowListeners: MutableList<NetLowListener> = ArrayList()
    private val timeoutWhat = 17
    /**
     * Runs on the main looper, so a fired timeout calls onTimeout, and through it onLowNet, on the
     * main thread.
     */
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == timeoutWhat) {
                onTimeout()
            }
        }
    }

    fun setNetConnected(netConnected: Boolean) {
        isNetConnected = netConnected
    }

    fun setWifi(wifi: Boolean) {
        isWifi = wifi
    }

    fun setNetInfoReady(ready: Boolean) {
        netInfoReady = ready
    }

    fun setMobileNet(mobile: Boolean) {
        isMobileNet = mobile
    }

    fun setNetLevelChangeCount(netLevelChangeCount: Int) {
        this.netLevelChangeCount = netLevelChangeCount
    }

    fun setNetLevelLow(netLevelLow: Int) {
        this.netLevelLow = netLevelLow
    }

    fun setNetLevelHigh(netLevelHigh: Int) {
        this.netLevelHigh = netLevelHigh
    }

    fun setNetLevels(netLevelHigh: Int, netLevelMid: Int, netLevelLow: Int) {
        this.netLevelHigh = netLevelHigh
        this.netLevelMid = netLevelMid
        this.netLevelLow = netLevelLow
    }

    fun getTotalTime(): Long {
        return netStatsHelper.getZeroStreak()
    }
    fun getBufferStartTime(): Long {
        return bufferStartTime
    }

    /**
     * 加载超时：移除超时消息并通知弱网回调。
     */
    fun onTimeout() {
        // Removing any pending message keeps a direct call from being followed by a second timeout
        // notification.
        timeoutHandler.removeMessages(timeoutWhat)
        notifyLowNet()
    }


    /**
     * 更新缓冲窗口，统计窗口内发生的缓冲次数，达到阈值时触发“弱网”通知。
     */
   fun checkBufferCount(){
       // The first call opens a window with count 1. Later calls within windowMs add one; after
       // the window ends it restarts at 1. With threshold 4 and 10000 ms, four ticks within 10 s
       // notify once; a fifth in the same window does not, because the check is equality.
       if (bufferWindowStart <= 0) {
           bufferWindowStart = SystemClock.elapsedRealtime()
           bufferCount = 1
       } else if (abs(SystemClock.elapsedRealtime() - bufferWindowStart) > windowMs) {
           bufferWindowStart = SystemClock.elapsedRealtime()
           bufferCount = 1
       } else {
           bufferCount++
           if (bufferCount == countThreshold) {
               notifyBadNet()
           }
       }
   }



    /**
     * 重置基础状态；若正在 loading 则不清空主统计。
     *
     * @param force 是否强制清空（忽略 loading 限制）
     */
    fun resetStats(force: Boolean) {
        // Without force, an active load keeps its statistics. bufferWindowStart and bufferCount
        // are never cleared here, so bad-net counting carries on across resets.
        if (!force && loading) {
            return
        }
        bufferTicks = 0L
        bufferTotalCount = 0L
        buffering = false
        bufferStartTime = 0L
        lastBufferDuration = 0L
        netLevelHigh = 0
        netLevelMid = 0
        netLevelLow = 0
        clearBufferStats()
        clearNetStats()
        timeoutHandler.removeMessages(timeoutWhat)

    }

    /**
     * 保存加载过程中的网络状态快照（限频）。
     */
    fun saveLoadingNetStatus(context: Context?) {
        if (context == null) {
            return
        }
        // At most one snapshot per 3000 ms under this key; a throttled call keeps the previous
        // netStatus.
        if (!ClickThrottle.canExecute("saveLoadingNetStatus", 3000L)) {
            return
        }
        netStatus = if (NetworkUtils.isConnected(context)) {
            if (NetworkUtils.isWifi(context)) 2 else 1
        } else {
            0
        }
    }

    /**
     * 通知弱网回调。
     */
    fun notifyLowNet() {
        for (listener in netLowListeners) {
            listener.onLowNet()
        }
    }

    /**
     * 通知弱网
     */
    fun notifyBadNet() {
        for (listener in netLowListeners) {
            listener.onBadNet()
        }
    }

    /**
     * 安排加载超时回调。
     */
    fun scheduleTimeout() {
        timeoutHandler.removeMessages(timeoutWhat)
        // Rescheduling cancels any pending timeout first, so only the latest schedule can fire.
        timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, loadTimeoutMs.toLong())
    }

    /**
     * 播放缓冲计时 Tick
     */
    fun onBufferingTick() {
        bufferTicks += 1
        checkBufferCount()
    }

    fun addNetLowListener(netLowListener: NetLowListener) {
        if (netLowListeners.contains(netLowListener)) {
            return
        }
        netLowListeners.add(netLowListener)
    }

    fun removeNetLowListener(netLowListener: NetLowListener) {
        if (!netLowListeners.contains(netLowListener)) {
            return
        }
        netLowListeners.remove(netLowListener)
    }

    fun startLoading(reset: Boolean) {
        // With reset=false, stats are still cleared unless a load is already active. loading is
        // set afterwards, so the first start of an idle helper always resets.
        resetStats(reset)
        loading = true
        // A no-op while already buffering, so a second start neither restarts the timer nor counts
        // another buffer.
        beginBuffering()
    }

    /**
     * 累计下载字节数，处理节流与最小值过滤。
     */
    fun recordDownload(byteCount: Long, maxAtNano: Long, bytesTransferred: Long) {
        // A sample is dropped when its size or timestamp is not positive, when it is within 1000
        // of the last accepted timestamp, or when bytesTransferred is below minDownloadSize
        // (default 5000). With the last sample at 10000, one at 10500 is dropped; one at 11200
        // with 6000 bytes counts.
        if (byteCount <= 0 || maxAtNano <= 0L) {
            return
        }
        if (abs(maxAtNano - lastDownloadTime) < 1000) {
            return
        }
        if (bytesTransferred < minDownloadSize) {
            return
        }
        lastDownloadTime = maxAtNano
        downloadCount += 1
        downloadBytes += bytesTransferred
    }

    fun beginBuffering() {
        if (buffering) {
            return
        }
        buffering = true
        bufferTotalCount += 1
        bufferStartTime = SystemClock.elapsedRealtime()
        scheduleTimeout()
    }

    // ------------------------------------------------------------------------
    // 简单委托
    // ------------------------------------------------------------------------
    fun setLastDownloadTime(timeUs: Long) {
        lastDownloadTime = timeUs
    }

    fun addSpeedSample(bps: Long) {
        netStatsHelper.addSample(bps)
    }

    fun clearListeners() {
        netLowListeners.clear()
    }

    fun clearBufferStats() {
        downloadBytes = 0L
        downloadCount = 0
        lastDownloadTime = 0L
    }

    fun clearNetStats() {
        netStatsHelper.reset()
    }

    fun stopLoading() {
        loading = false
    }

    fun endBuffering() {
        if (buffering) {
            buffering = false
            // The duration is only updated when a buffering period was open, but the timeout is
            // cancelled either way.
            lastBufferDuration = abs(SystemClock.elapsedRealtime() - bufferStartTime)
        }
        timeoutHandler.removeMessages(timeoutWhat)
    }

    fun getNetLevelMid(): Int {
        return netLevelMid
    }

    fun getLoadStartTime(): Long{
        return bufferTicks
    }

    fun getBufferTotalCount(): Long{
        return bufferTotalCount
    }

    fun getLastBufferDuration(): Long{
        return lastBufferDuration
    }

    fun getNetStatus(): Int{
        return netStatus
    }

    fun getNetSpeed(): Long{
        return netStatsHelper.getMaxSpeed()
    }

    fun getNetDelay(): Long{
        return netStatsHelper.getAverageSpeed()
    }

    fun getAvgSpeedFromNet(): Long {
        return netStatsHelper.getAverageSpeed()
    }

    fun getNetLevelChangeCount(): Int{
        return netLevelChangeCount
    }

    fun getNetLevelLow(): Int {
        return netLevelLow
    }
    fun getNetLevelHigh(): Int {
        return netLevelHigh
    }

    fun getDownloadBytes(): Long{
        return downloadBytes
    }

    fun getDownloadCount(): Int {
        return downloadCount
    }

    fun getBufferCount(): Int {
        return bufferCount
    }

    fun getBufferWindowStart(): Long {
        return bufferWindowStart
    }

    fun setMinDownloadSize(minSpeed: Int) {
        this.minDownloadSize = minSpeed
    }

    // ------------------------------------------------------------------------
    // 访问器/变更器
    // ------------------------------------------------------------------------
    fun isNetConnectedFlag(): Boolean {
        return isNetConnected
    }

    fun isBuffering(): Boolean {
        return buffering
    }

    fun isWifiFlag(): Boolean {
        return isWifi
    }

    fun isNetInfoReady(): Boolean {
        return netInfoReady
    }

    fun isMobileFlag(): Boolean {
        return isMobileNet
    }

    fun setNetLevelMid(netLevelMid: Int) {
        this.netLevelMid = netLevelMid
    }

    fun setBufferTicks(bufferTicks: Long) {
        this.bufferTicks = bufferTicks
    }

    /**
     * 更新网络信息并统计切换次数，供 UI 显示。
     */
    fun updateNetInfo(connected: Boolean, wifi: Boolean, mobile: Boolean) {
        // The counter rises only for an update more than 3000 ms after the last counted one; the
        // first update just records the time. Updates at 0 s, 1 s and 5 s count one change.
        netInfoReady = true
        isNetConnected = connected
        isWifi = wifi
        isMobileNet = mobile
        val now = System.currentTimeMillis()
        if (abs(now - lastNetChangeTime) > 3000) {
            if (lastNetChangeTime != 0L) {
                netLevelChangeCount += 1
            }
            lastNetChangeTime = now
        }
    }

    /**
     * 资源回收，清理所有统计与监听器。
     */
    fun resetAndClear() {
        // After this the helper reports nothing until listeners are added again.
        loading = false
        resetStats(true)
        clearListeners()
    }
}
