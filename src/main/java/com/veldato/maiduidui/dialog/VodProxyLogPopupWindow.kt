/*
 * Shows a debug popup over a video play activity that gathers free-time pre-download, proxy and
 * cache diagnostics into a scrolling list. bindViews builds the list, wires every button and
 * registers for bus events, and dismiss unregisters. Some actions clear the list and refill it on
 * the main thread. The query buttons instead run on the IoExecutor worker, post each row back
 * through appendMessage, and then post one final updateLogViews. The collecting flag lets live
 * FreeTimeLogEvent rows in only after the existing-log button, and a main-looper handler refreshes
 * two status lines every 500 ms while the popup is showing.
 */
package com.veldato.maiduidui.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.toast.PopupDialog
import app.event.FreeTimeLogEvent
import app.event.VodUuidEvent
import app.hls.cache.SizeFormatter
import app.util5.ClickThrottle
import app.util5.DateUtils2
import app.util5.EventBusHelper
import app.common2.FileUtil
import app.util5.IoExecutor
import app.download5.FileSizeFormatter
import app.cache.CacheHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager
import com.veldato.maiduidui.downloader.task.FreeTimeDownloadTask
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import app.random.SeededRandom
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import util.ProxyStats

/**
 * 显示代理日志的
 * */
class VodProxyLogPopupWindow(private val tagActivity: BaseVideoPlayActivity) : PopupDialog(tagActivity)  {
    private var recyclerView: RecyclerView? = null
    private var logCountView: TextView? = null
    /**
     * Backing rows for the adapter; it is null until bindViews runs, so every use goes through ?.
     * and is a no-op before then.
     */
    private var logList: ArrayList<ProxyLogBean>? = null
    private var logAdapter: LogAdapter? = null
    /**
     * True only after showExistingLogs; clearLogs resets it, so every other action that rebuilds
     * the list also stops live event rows from being appended.
     */
    private var collecting = false
    private var speedLogView: TextView? = null
    private var eventLogView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_vod_proxy_low_log_window
    }

    /**
     * Creates the list, adapter and bus registration here, so the popup does nothing useful before
     * this runs; registration is undone in dismiss.
     */
    override fun bindViews(ev: View?) {
        recyclerView = ev?.findViewById(R.id.rv_log)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        logCountView = ev?.findViewById(R.id.text_log_count)
        logList = ArrayList<ProxyLogBean>()
        // logList was assigned on the previous line, so the !! here cannot throw.
        logAdapter = LogAdapter(logList!!)
        recyclerView?.adapter = logAdapter
        speedLogView = ev?.findViewById(R.id.text_speed_log)
        eventLogView = ev?.findViewById(R.id.text_event_log)

        ev?.findViewById<View>(R.id.btn_log)?.setOnClickListener { onLogButtonClick(it) }
        ev?.findViewById<View>(R.id.btn_search_all)?.setOnClickListener { onSearchAllClick(it) }
        ev?.findViewById<View>(R.id.btn_search_m3u8)?.setOnClickListener { onSearchM3u8Click(it) }
        ev?.findViewById<View>(R.id.btn_search_ts)?.setOnClickListener { onSearchTsClick(it) }
        ev?.findViewById<View>(R.id.btn_clear_cache)?.setOnClickListener { onClearCacheClick(it) }
        ev?.findViewById<View>(R.id.btn_pre_down)?.setOnClickListener { onPreDownClick(it) }
        ev?.findViewById<View>(R.id.btn_stop_down)?.setOnClickListener { onStopDownClick(it) }
        ev?.findViewById<View>(R.id.show_log)?.setOnClickListener { onShowLogClick(it) }
        ev?.findViewById<View>(R.id.btn_pre_random)?.setOnClickListener { onPreRandomClick(it) }
        ev?.findViewById<View>(R.id.btn_clear_vod_cache)?.setOnClickListener { onClearVodCacheClick(it) }
        EventBusHelper.register(this)
    }

    @SuppressLint("SetTextI18n")
    private fun updateLogViews() {
        logAdapter?.notifyDataSetChanged()
        logCountView?.text = "${logList?.size}"
    }

    /**
     * Starts the status refresh loop; the first refresh happens 500 ms after showing, and
     * updateStatusViews keeps rescheduling itself.
     */
    override fun showAtCenter(anchor: View?) {
        super.showAtCenter(anchor)
        handler.postDelayed(refreshMsgRunnable, 500)
    }

    /**
     * Bound to the main looper, so refreshMsgRunnable always touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val refreshMsgRunnable = Runnable {
        updateStatusViews()
    }

    /**
     * Receives events on the main thread, so logList is changed on the same thread as the other UI
     * paths; events arriving while collecting is false, or with a null log, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeTimePreDownDebugEvent(event: FreeTimeLogEvent?) {
        if (!collecting || event == null) {
            return
        }
        event.log?.let {
            logList?.add(ProxyLogBean(it.timeMillis, it.title, it.text))
            updateLogViews()
            // Scrolls in a post so the scroll runs after the RecyclerView has taken in the new
            // row.
            recyclerView?.post {
                scrollLogToBottom()
            }
        }
    }

    /**
     * After unregistering, one refresh already queued on the handler may still run, but it will
     * not reschedule because isShowing is then false.
     */
    override fun dismiss() {
        super.dismiss()
        EventBusHelper.unregister(this)
    }

    /**
     * Rows added here get time 0, which the adapter treats as "no timestamp" and hides the time
     * view.
     */
    private fun addLogEntry(title: String?, text: String?) {
        logList?.add(ProxyLogBean(0L, title, text))
    }

    private fun scrollLogToBottom() {
        recyclerView?.scrollToPosition((logList?.size ?: 0) - 1)
    }

    private fun onLogButtonClick(v: View) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return
        }
        showExistingLogs()
    }

    /**
     * Speed text falls back from the task logger to the analysis manager and then to an empty
     * string; event text falls back from the logger to the manager's pause reason.
     */
    private fun updateStatusViews() {
        speedLogView?.text = FreeTimeDownloadTask.logger.speedText ?: MddVodFreeTimeAnalysisManager.fallbackSpeedText() ?: ""
        eventLogView?.text = FreeTimeDownloadTask.logger.eventText ?:
                FreeTimeDownTaskManager.pauseReason ?: ""
        // 弹窗显示期间每 500ms 刷新一次
        if (isShowing) {
            // Removing first keeps at most one pending refresh, even if showAtCenter and a running
            // refresh both schedule one.
            handler.removeCallbacks(refreshMsgRunnable)
            handler.postDelayed(refreshMsgRunnable, 500)
        }
    }

    /**
     * Replaces the list with a snapshot of the stored debug logs and then keeps appending live
     * events.
     */
    private fun showExistingLogs() {
        clearLogs()
        // Must come after clearLogs, which sets collecting back to false.
        collecting = true
        MddVodFreeTimeAnalysisManager.debugLogs().forEach {
            logList?.add(ProxyLogBean(it.timeMillis, it.title, it.text))
        }
        updateLogViews()
        recyclerView?.post {
            scrollLogToBottom()
        }
    }

    /**
     * On the single worker thread, posts a list clear and a config reload to the main thread, then
     * cancels all free-time tasks and starts the manager again from the worker.
     */
    private fun onClearCacheClick(v: View) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return
        }
        IoExecutor.getInstance().executeSingle {
            IoExecutor.getInstance().postToMain {
                clearLogs()
                updateLogViews()
                MddVodFreeTimeAnalysisManager.freeTimeConfig.reload()
            }

            val instance = FreeTimeDownTaskManager.getInstance()
            instance.cancelAllTasks()
            instance.start()
        }
    }

    private fun stopDownload() {
        FreeTimeDownTaskManager.getInstance().cancelAllTasks()
    }

    /**
     * Only works when hosted by a BaseVideoPlayActivity, and only publishes the activity's vodUuid
     * on the bus; the pre-download button is wired to this.
     */
    private fun removeVodCache() {
        if(context !is BaseVideoPlayActivity){
            return
        }
        val uuid = (context as BaseVideoPlayActivity).vodUuid
        VodUuidEvent.post(uuid)
    }

    private fun onPreDownClick(v: View) {
        removeVodCache()
    }

    private fun onStopDownClick(v: View) {
        stopDownload()
    }

    private fun onShowLogClick(v: View) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return
        }
        logDiagnostics()
    }

    private fun onPreRandomClick(v: View) {
        logRandomPreDownloadChance()
    }

    /**
     * Returns silently when the current episode uuid is null; otherwise tells the task manager
     * that the video changed to that episode.
     */
    private fun clearVodCache() {
        if(context !is BaseVideoPlayActivity){
            return
        }
        val episodeUuid = (context as BaseVideoPlayActivity).vodData?.currentEpisodeUuid ?: return
        FreeTimeDownTaskManager.getInstance().onVideoChanged(episodeUuid)
    }

    private fun onClearVodCacheClick(v: View) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return
        }
        clearVodCache()
    }

    /**
     * Lists every cached HLS master with cache type 0 and every MP4 cache row; the worker never
     * touches logList directly, only through main-thread posts.
     */
    private fun onSearchAllClick(v: View) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return
        }
        IoExecutor.getInstance().executeSingle {
            IoExecutor.getInstance().postToMain { clearLogs() }
            val m3u8List = CacheHelper.m3u8MasterDao().findByCacheType(0)
            val mp4List = CacheHelper.mp4CacheDao().findAll()
            appendMessage("查询结果 hls(${m3u8List.size}) mp4(${mp4List.size})")
            for (m3u8 in m3u8List) {
                appendMessage("查询结果 item ${"HLS - 本集缓存标题[" + m3u8.vodName + "]["+ m3u8.episodeNum + "]"} \t\t ${m3u8}")
            }
            for (mp4 in mp4List) {
                appendMessage("查询结果 item ${"MP4 - 本集缓存标题[" + mp4.vodName + "]["+ mp4.episodeNum + "]"} \t\t ${mp4}")
            }
            // Rows queued from the worker appear only after this main-thread update.
            IoExecutor.getInstance().postToMain {
                updateLogViews()
            }
        }
    }

    private fun onSearchM3u8Click(v: View) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return
        }
        IoExecutor.getInstance().executeSingle {
            // The vod and episode uuids are read from the activity on the worker thread, at the
            // moment the click is handled.
            var currentEpisodeUuid = tagActivity.getVodData().currentEpisodeUuid
            val vodUuid = tagActivity.getVodData().vodUuid
            IoExecutor.getInstance().postToMain { clearLogs() }
            val m3u8Dao = CacheHelper.m3u8MasterDao()
            val mp4Dao = CacheHelper.mp4CacheDao()
            // Same listing as the all-items search, but filtered to the current vod and episode,
            // with the current and user-chosen bitrates added to the header row.
            val m3u8List = m3u8Dao.findByVodEpisodeAndCacheType(vodUuid, currentEpisodeUuid, 0)
            val mp4List = mp4Dao.findByVodAndEpisode(vodUuid, currentEpisodeUuid)
            val userLastBitrateType = VideoInfo.getUserLastBitrateType()
            val lastRateType = tagActivity.videoView.videoInfo.lastRateType
            appendMessage("查询结果 HLS缓存(${m3u8List.size}) MP4缓存(${mp4List.size}) 当前播放码率=${lastRateType} 当前用户选择的码率=${userLastBitrateType}")
            for (m3u8 in m3u8List) {
                appendMessage("查询结果 item ${"HLS - 本集缓存标题[" + m3u8.vodName + "]["+ m3u8.episodeNum + "]"} \t\t ${m3u8}")
            }
            for (mp4 in mp4List) {
                appendMessage("查询结果 item ${"MP4 - 本集缓存标题[" + mp4.vodName + "]["+ mp4.episodeNum + "]"} \t\t ${mp4}")
            }
            IoExecutor.getInstance().postToMain {
                updateLogViews()
            }
        }
    }

    /**
     * Lists the TS segment rows of the first matching HLS master only; when no master matches, the
     * list is neither cleared nor updated.
     */
    private fun onSearchTsClick(v: View) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return
        }
        IoExecutor.getInstance().executeSingle {
            var currentEpisodeUuid = tagActivity.getVodData().currentEpisodeUuid
            val vodUuid = tagActivity.getVodData().vodUuid
            val m3u8Dao = CacheHelper.m3u8MasterDao()
            val m3u8List = m3u8Dao.findByVodEpisodeAndCacheType(vodUuid, currentEpisodeUuid, 0)
            if (m3u8List != null && m3u8List.size > 0){
                IoExecutor.getInstance().postToMain { clearLogs() }
                val tsList = CacheHelper.m3u8TsDao().findByM3u8Uuid(m3u8List[0].uuid)
                appendMessage("查询结果 ts item ${tsList.size}")
                for (ts in tsList) {
                    appendMessage("查询结果 ts item ${ts}")
                }
                IoExecutor.getInstance().postToMain {
                    updateLogViews()
                }
            }
        }
    }

    /**
     * Uses one row layout for every entry; convert hides the title when it is empty and the time
     * when it is not positive.
     */
    private class LogAdapter(data: MutableList<ProxyLogBean>) : BaseAdapter<ProxyLogBean>(data) {
        override fun getLayoutRes(position: Int): Int {
            return R.layout.item_proxy_log
        }

        override fun convert(helper: BaseHolder, item: ProxyLogBean?) {
            if (item == null) return
            if (!TextUtils.isEmpty(item.title)) {
                helper.setVisable(R.id.text_title, View.VISIBLE)
                helper.setText(R.id.text_title, item.title)
            } else {
                helper.setVisable(R.id.text_title, View.GONE)
            }
            helper.setText(R.id.text, item.text)
            if (item.time <= 0L) {
                helper.setVisable(R.id.time, View.GONE)
            } else {
                helper.setVisable(R.id.time, View.VISIBLE)
                helper.setText(R.id.time, DateUtils2.formatDateTime(item.time))
            }
        }
    }

    /**
     * time is in epoch milliseconds, with values of 0 or less meaning the row shows no timestamp.
     */
    private data class ProxyLogBean(
        val time: Long,
        val title: String?,
        val text: String?,
    )

    /**
     * Builds a full status snapshot on the main thread, including disk space, flow-limit log,
     * free-time config values, proxy counters, parsed config, probabilities and watch/history
     * records, then redraws once at the end.
     */
    private fun logDiagnostics() {
        clearLogs()
        appendLine("当前时间: ${DateUtils2.formatDateTime(System.currentTimeMillis())}")
        val freeStorageBytes = FileUtil.getAvailableStorageBytes()
        appendLine("磁盘剩余空间: $freeStorageBytes" + "Byte /  " + FileSizeFormatter.format(freeStorageBytes))
        val flowLimitLogStr = FreeTimeDownloadTask.logger.getFlowLimitText()
        addLogEntry("流量限制日志", flowLimitLogStr)

        val vodFreeTimeAnalysisManager = MddVodFreeTimeAnalysisManager
        val baseHour = vodFreeTimeAnalysisManager.freeTimeConfig.isFreeTime()
        val configMaxDuration = vodFreeTimeAnalysisManager.freeTimeConfig.getMaxDuration()
        val currentDownloadBytes = vodFreeTimeAnalysisManager.freeTimeConfig.getCurrentDownloadBytes()

        /**
         * The two interval values are divided by 1000 to show seconds; for example, 90000 ms shows
         * as 90.
         */
        val s = String.format("预缓存是否开启=%s \n 是否为闲时=%s,hour=%s\n当前配置最大时长=%s\n闲时预下载概率=%s\n当前下载量=%s\n是否允许预缓存=%s\n距离下次阈值计算间隔=%s秒 , 固定间隔时间=%s秒",
            vodFreeTimeAnalysisManager.isPreCacheEnabled(),
            baseHour,
            vodFreeTimeAnalysisManager.freeTimeConfig.getCurrentHour(),
            configMaxDuration,
            vodFreeTimeAnalysisManager.freeTimeConfig.getIdleProbability(),
            SizeFormatter.formatSize(currentDownloadBytes),
            vodFreeTimeAnalysisManager.freeTimeConfig.isPreCacheAllowed(true),
            vodFreeTimeAnalysisManager.getThresholdIntervalMs()/1000,
            vodFreeTimeAnalysisManager.getFixedIntervalMs()/1000
        )
        addLogEntry("当前状态",s)

        /**
         * Proxy counters are added only while ProxyStats is enabled; each byte count is shown both
         * formatted and raw.
         */
        if(ProxyStats.enabled){
            val printLogStr = String.format(
                "[示例应用代理日志]: 连接次数=%s \t TS下载数量=%s \n网络流量=[%s - %s]\n缓存流量=[%s-%s]\nkey缓存[%s-%s] t=%s",
                ProxyStats.getConnectCount(), ProxyStats.getTsDownloadCount(),
                FileSizeFormatter.format(ProxyStats.getTrafficBytes()), ProxyStats.getTrafficBytes(),
                FileSizeFormatter.format(ProxyStats.getCacheBytes()), ProxyStats.getCacheBytes(),
                util.CacheHelper.keyCacheHits(), util.CacheHelper.keyCacheMisses(),
                System.currentTimeMillis()
            )
            addLogEntry("代理日志", printLogStr)
        }

        /**
         * These two requests report back through callbacks, and each callback appends its own row
         * and redraws, so those rows may appear after the rest of this snapshot.
         */
        FreeTimeDownTaskManager.requestFreeSpace { size ->
            onFileSizeResult(size)
        }
        FreeTimeDownTaskManager.requestTotalSize { size ->
            onDatabaseSizeResult(size)
        }

        // 打印配置信息
        val configJson = vodFreeTimeAnalysisManager.configJson()
        /**
         * A non-empty config string is parsed as a JSON object and shown as one "key : value" line
         * per key; a string that is not a JSON object makes the JSONObject constructor throw.
         */
        if(!TextUtils.isEmpty(configJson)){
            val sb = StringBuilder()
            val json = JSONObject(configJson)
            val iter = json.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                sb.append("$key : ${json.get(key)} \n")
            }
            addLogEntry("配置",sb.toString())
        }else{
            // When the config string is empty, it is still added as the row text, so the "config"
            // row is always present.
            addLogEntry("配置",vodFreeTimeAnalysisManager.configJson())
        }
        // 打印当前时间的随机预缓存概率
        addLogEntry("闲时概率随机生成(小时-配置-随机值)",vodFreeTimeAnalysisManager.freeTimeConfig.getRandomPreDownloadChance())
        // 打印看剧时长和历史记录条数
        val watchDurations = vodFreeTimeAnalysisManager.freeTimeConfig.getWatchDurations()
        val historyRecords = vodFreeTimeAnalysisManager.freeTimeConfig.getHistoryRecords()
        val s1 = "共${watchDurations.size}条记录"
        addLogEntry("看剧时长统计",s1)
        val s2 = "共${historyRecords.size}条记录"
        addLogEntry("历史记录统计",s2)
        /**
         * Each watch-duration and history entry gets its own row, titled with its zero-based
         * index.
         */
        for ((index, value) in watchDurations.withIndex()) {
            addLogEntry("看剧时长 - [${index}]", value)
        }
        for ((index, value) in historyRecords.withIndex()) {
            addLogEntry("历史记录 - [${index}]", value)
        }
        updateLogViews()
    }

    /**
     * Result of requestFreeSpace, formatted and appended as its own row.
     */
    private fun onFileSizeResult(size: Long) {
        addLogEntry("文件统计大小", SizeFormatter.formatSize(size))
        updateLogViews()
    }

    /**
     * Result of requestTotalSize, formatted and appended as its own row.
     */
    private fun onDatabaseSizeResult(size: Long) {
        addLogEntry("数据库统计大小", SizeFormatter.formatSize(size))
        updateLogViews()
    }

    /**
     * Shows whether a draw taken now would trigger pre-download and lists the per-minute
     * probabilities for the hour.
     */
    private fun logRandomPreDownloadChance() {
        clearLogs()
        appendLine("当前时间: ${DateUtils2.formatDateTime(System.currentTimeMillis())}")
        appendLine("当前时刻触发概率")
        // 获取当前毫秒
        val nowMs = System.currentTimeMillis()
        val vodFreeTimeAnalysisManager = MddVodFreeTimeAnalysisManager
        val probability = vodFreeTimeAnalysisManager.freeTimeConfig.getCurrentHourProbability()
        // The seed is the current millisecond, so repeated clicks give different draws;
        // nextInt(100) yields 0..99, so probability 0 never triggers and 100 always does.
        val random = SeededRandom.forSeed(nowMs).nextInt(100)
        // Same rule as FreeTimeDownTaskManager.startDownload: probability 30 triggers on draws 0..29.
        val str = "当前时间概率=$probability , 当前用户随机值=$random ， 是否触发=${probability > random}"
        appendLine(str)
        appendLine("分段梯度随机概率，以[分钟:概率]为格式，打印一个小时内每分钟的概率情况")
        val probabilities = vodFreeTimeAnalysisManager.freeTimeConfig.getMinuteProbabilities()
        for (probabilitiesStr in probabilities) {
            appendLine(probabilitiesStr)
        }
        updateLogViews()
    }

    // 清空日志记录
    private fun clearLogs() {
        collecting = false
        logList?.clear()
    }

    /**
     * Adds an untitled row with no timestamp.
     */
    private fun appendLine(message: String) {
        addLogEntry(null, message)
    }

    /**
     * Safe to call from the worker, since the row is added on the main thread; the caller must
     * still post updateLogViews afterwards for the rows to appear.
     */
    private fun appendMessage(message: String) {
        IoExecutor.getInstance().postToMain { appendLine(message) }
    }
}
