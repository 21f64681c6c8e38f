/*
 * Runs one episode's HLS download as a background task. run() checks the cache, permissions and
 * episode data, then passes the episode to onSuccess, which resolves the playlist URL, builds
 * headers and starts the shared M3U8 downloader; the calling thread then polls progress once per
 * second until a terminal state is claimed. Downloader callbacks from createM3U8Listener update a
 * ProgressTracker, which turns segment counts and byte totals into fileSize and completeSize on
 * the task model and feeds speed samples to a stats monitor that logs bitrate. Each ending path
 * first claims terminalState under lock, and only the first claim notifies the listener. release()
 * and closeResources() act only once, so several paths may call them.
 */
package com.veldato.maiduidui.downloader.task

import android.text.TextUtils
import app.belbeto.CacheManager
import app.belbeto.M3U8Downloader
import app.playback.PlayStatsMonitor
import app.playback.VodExtendCache
import bean.M3U8Info
import bean.M3u8Segment
import bean.SimpleDownloadBean
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.pcdn.PcdnManager
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager
import com.veldato.maiduidui.downloader.model.DownloadTaskModel
import com.veldato.maiduidui.downloader.model.TaskStatus
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.player.MddBitrateItem
import com.veldato.maiduidui.util.DownLoadCheckOperate
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import app.net.http.DownloadListener
import app.download.dispatch.DownloadTaskBase
import app.download.dispatch.VodDownloadTask
import listener.SimpleDownloadListener
import app.download5.DownloadReporter
import download2.BaseDownTask
import app.hls.cache.BitrateType
import app.hls.cache.CacheKeyBuilder
import app.hls.cache.UrlAdapter
import app.event.TokenEvent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.DeviceInfo
import app.util5.IoExecutor
import plugins.PluginRegistry
import app.db.AppDatabaseHolder
import cachedb.CacheHelper
import com.veldato.maiduidui.log.LogManager
import app.common.toast.ToastUtils
import app.callback2.ViewDataListener
import retrofit2.Call
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealResponseBody
import okio.Buffer
import java.util.concurrent.CancellationException
import app.util5.UrlUtils2
import java.util.LinkedHashMap

class DownM3U8Task(
    private val taskModel: DownloadTaskModel,
    private val callback: DownloadListener,
    private val episode: VideoEpisode,
    private val contentModel: VideoContentModel
) : DownloadTaskBase<VideoEpisode>() {

    /**
     * Built in startM3u8Download and possibly extended with an HTTP DNS header by applyHttpDns.
     * The same map instance is handed to the downloader through getHeaders and headersFor, so
     * headers added later are seen by requests made after that.
     */
    private var requestHeaders: MutableMap<String, String>? = null
    /**
     * Set in startM3u8Download just before the download starts. The stats listener reads its URL
     * to get the domain sign, and the stop paths read its taskId.
     */
    @Volatile private var m3u8Task: SimpleDownloadBean? = null
    /**
     * Cached by buildHeaders so the per-minute bitrate log can report the exact User-Agent used
     * for the requests.
     */
    private var userAgent: String? = null

    // 状态控制
    @Volatile private var released = false
    @Volatile private var localProxy = false
    /**
     * Written only while holding lock and only while it is still null, so the first claimed state
     * is final. Every later claim sees a non-null value and backs off without calling the
     * listener.
     */
    @Volatile private var terminalState: TerminalState? = null
    /**
     * Guard for closeResources; checked once outside the lock for speed and again inside it, so
     * pcdnManager.stopTask runs at most once.
     */
    @Volatile private var closed = false

    // 协程和同步
    private val pcdnManager = PcdnManager(0)
    /**
     * Collects byte deltas from ProgressTracker and periodically calls back into the listener
     * registered in init, which logs download speed.
     */
    private val playStats = PlayStatsMonitor()
    /**
     * Keeps all byte and segment counters for this task and mirrors them into taskModel under its
     * own lock.
     */
    private val progress = ProgressTracker(taskModel)
    /**
     * Guards terminalState, released and closed. It is separate from ProgressTracker's lock, so a
     * state claim never waits on progress accounting.
     */
    private val lock = Any()
    /**
     * Runs the post-finish work in onM3u8Finished. The SupervisorJob keeps one failing child from
     * cancelling the scope, and LogExceptionHandler absorbs uncaught errors. Once cancelCoroutines
     * runs, any later launch starts already cancelled.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + LogExceptionHandler()
    )

    /**
     * Runs before the listener and videoInfo properties declared further down are initialised,
     * because Kotlin initialises properties and init blocks in source order. This block must
     * therefore not touch them; the registered callback only reads m3u8Task and taskModel later,
     * when it fires.
     */
    init {
        playStats.isEnabled = true
        // 下载码率统计上报
        playStats.setListener(object : ViewDataListener {
            // Called by playStats with accumulated data. The log is written only when both the
            // byte delta and the report time are positive. Speeds are read before resetSpeedMeter
            // so the max, min and average cover exactly this window.
            override fun onDataReceived(helper: PlayStatsMonitor) {
                val totalBytes = helper.getPlayDelta()
                val duration = helper.getReportTime()
                if (totalBytes > 0 && duration > 0) {
                    val domain = MddPlayerBufferLimitHelper.companion.extractSign(m3u8Task?.url ?: "")
                    val cdnType = taskModel.cdnType
                    val pcdnType = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(taskModel.episodeId)
                    val vodId = taskModel.vodId
                    val episodeNum = taskModel.episodeNum
                    val bitrateType = taskModel.bitrateType
                    val maxSpeed = helper.speedMax
                    val minSpeed = helper.speedMin
                    val avgSpeed = helper.speedAverage
                    helper.resetSpeedMeter()
                    val data: LogLabelJsonData = LogFormatter.newLogLabel(15)
                    // Bytes are sent as whole kilobytes: 2,048,000 bytes becomes 2000 by integer
                    // division.
                    data.putParam0("PARAM_0", totalBytes / 1024)
                    data.putParam1("PARAM_1", duration)
                    data.putParam2("PARAM_2", -1)
                    data.putParam3("PARAM_3", cdnType)
                    data.putParam4("PARAM_4", pcdnType)
                    data.putParam5("PARAM_5", vodId)
                    data.putParam6("PARAM_6", episodeNum)
                    data.putParam7("PARAM_7", bitrateType)
                    data.putParam8("PARAM_8", 2)
                    data.putParam9("PARAM_9", taskModel.episodeId)
                    data.putParam10("PARAM_10", userAgent)
                    data.putParam11("PARAM_11", domain)
                    data.putParam12("PARAM_12", maxSpeed)
                    data.putParam13("PARAM_13", minSpeed)
                    data.putParam14("PARAM_14", avgSpeed)
                    LogManager.logLabelEvent("-1", "minute_bit_download", data, LogFormatter.newLogValue(), null)
                }
            }

            override fun isReady(): Boolean {
                return true
            }
        })
    }

    // ========== 进度跟踪 ==========
    inner class ProgressTracker(private val taskModel: DownloadTaskModel) {
        /**
         * Total segments in the playlist, from onM3u8Info or from restored progress. It is the
         * multiplier in the size estimate.
         */
        @Volatile var tsTotalCount = 0
            private set
        /**
         * Segments counted so far; each onTsDownloaded call adds one. syncFileSize forces it equal
         * to the total when the playlist finishes.
         */
        @Volatile var tsDownloadedCount = 0
            private set
        /**
         * Running sum of bytes from onProgress plus bytes restored from cache. It is the completed
         * amount sent in progress callbacks.
         */
        @Volatile var completeSize = 0L
            private set
        /**
         * Sum of positive per-segment sizes, used only for the average-size estimate and as the
         * preferred final size.
         */
        @Volatile var tsDownloadedBytes = 0L
            private set
        /**
         * Projected total size derived from average segment size. When positive it overrides
         * taskModel.fileSize in notifyCallback.
         */
        @Volatile var fileSizeEstimate = 0L
            private set
        /**
         * Bytes added since the last push to the stats monitor; cleared each time addBytes pushes.
         */
        @Volatile private var bytesSinceLastReport = 0L
        @Volatile private var lastReportTime = 0L
        @Volatile var totalBytes = 0L
            private set
        private val lock = Any()

        /**
         * Synchronised so the total and its copy on the task model never disagree. It is also
         * called from restoreProgress while the lock is held, which works because JVM monitors are
         * reentrant.
         */
        fun setTsTotal(total: Int) {
            synchronized(lock) {
                tsTotalCount = total
                taskModel.tsTotalCount = tsTotalCount
            }
        }

        /**
         * Pushes the current cumulative total and pending delta without clearing the delta.
         * release() uses it to flush the last partial window before stopping the monitor.
         */
        fun reportBytes(helper: PlayStatsMonitor) {
            synchronized(lock) {
                helper.onPlayChanged(-1, totalBytes, -1, bytesSinceLastReport)
            }
        }

        /**
         * Counts a segment even when its size is zero or negative, but adds only positive sizes.
         * Example: sizes 100 and 0 give a count of 2 and 100 bytes, so the estimate uses an
         * average of 50.
         */
        fun onTsDownloaded(bytes: Long) {
            synchronized(lock) {
                tsDownloadedCount++
                taskModel.tsDownloadedCount = tsDownloadedCount
                if (bytes > 0) {
                    tsDownloadedBytes += bytes
                }
                updateFileSizeEstimate()
            }
        }

        /**
         * Only called while the lock is held. Example: 4 segments totalling 2,000,000 bytes with
         * 10 in the playlist give an average of 500,000 and an estimate of 5,000,000. Nothing is
         * written until all three inputs are positive.
         */
        fun updateFileSizeEstimate() {
            if (tsTotalCount > 0 && tsDownloadedCount > 0 && tsDownloadedBytes > 0) {
                val avgSize = tsDownloadedBytes / tsDownloadedCount
                fileSizeEstimate = avgSize * tsTotalCount
                if (fileSizeEstimate > 0) {
                    taskModel.fileSize = fileSizeEstimate
                }
            }
        }

        /**
         * Picks the size in order: estimate if positive, else the stored size, else completeSize
         * (at least 1), then raises it to completeSize if that is larger. Example: no estimate,
         * stored 0, completeSize 500 gives size 500 and completed 500. When isComplete is true,
         * completed is the full size so the listener sees 100%. The listener is called outside the
         * lock.
         */
        fun notifyCallback(cb: DownloadListener, isComplete: Boolean, tag: String) {
            var fileSize: Long
            var completed: Long
            synchronized(lock) {
                fileSize = taskModel.fileSize
                if (fileSizeEstimate > 0) {
                    fileSize = fileSizeEstimate
                    taskModel.fileSize = fileSize
                }
                if (fileSize <= 0) {
                    fileSize = max(completeSize, 1L)
                    taskModel.fileSize = fileSize
                }
                if (completeSize > fileSize) {
                    fileSize = completeSize
                    taskModel.fileSize = fileSize
                }
                completed = if (isComplete) fileSize else min(completeSize, fileSize)
                taskModel.completeSize = completed
            }
            cb.onProgress(null, fileSize, completed, taskModel)
            this@DownM3U8Task.taskModel.episodeNum
            val speed = this@DownM3U8Task.taskModel.speed
            speed?.speed
        }

        /**
         * Final reconciliation on playlist completion. The measured segment byte sum wins over
         * completeSize, and the downloaded count is set equal to the total so the task shows every
         * segment done.
         */
        fun syncFileSize() {
            synchronized(lock) {
                val f: Long = if (tsDownloadedBytes > 0) tsDownloadedBytes else completeSize
                if (f > 0) {
                    taskModel.fileSize = f
                    fileSizeEstimate = f
                }
                tsDownloadedCount = tsTotalCount
                taskModel.tsTotalCount = tsTotalCount
                taskModel.tsDownloadedCount = tsDownloadedCount
                taskModel.fileSize
            }
        }

        /**
         * Throttles monitor updates to at most one per RETRY_INTERVAL_MS. The first call only
         * starts the clock, so the first push happens on a call at least 1000 ms later, carrying
         * every byte added since then.
         */
        fun addBytes(bytes: Long, helper: PlayStatsMonitor) {
            synchronized(lock) {
                completeSize += bytes
                totalBytes += bytes
                bytesSinceLastReport += bytes
                if (lastReportTime <= 0) {
                    lastReportTime = System.currentTimeMillis()
                }
                if (System.currentTimeMillis() - lastReportTime >= RETRY_INTERVAL_MS) {
                    helper.onPlayChanged(-1, totalBytes, -1, bytesSinceLastReport)
                    lastReportTime = System.currentTimeMillis()
                    bytesSinceLastReport = 0
                }
            }
        }

        /**
         * Reads what the downloader already cached under this key and restores only values greater
         * than zero, so a fresh task keeps its zero counters. A positive cached size also sets
         * startPoints, so progress resumes from that offset rather than from zero.
         */
        fun restoreProgress(m3u8Uuid: String) {
            synchronized(lock) {
                val downloadedCount = M3U8Downloader.getInstance().getTsCount(m3u8Uuid)
                val cachedSize = M3U8Downloader.getInstance().getCachedSize(m3u8Uuid)
                val totalCount = M3U8Downloader.getInstance().getDownloadState(m3u8Uuid)
                if (downloadedCount > 0) {
                    tsDownloadedCount = downloadedCount
                    taskModel.tsDownloadedCount = downloadedCount
                }
                if (cachedSize > 0) {
                    completeSize = cachedSize
                    tsDownloadedBytes = cachedSize
                    taskModel.completeSize = cachedSize
                    taskModel.startPoints = cachedSize
                }
                if (totalCount > 0) {
                    setTsTotal(totalCount)
                }
            }
        }
    }

    /**
     * The key combines episodeId, a fixed 1 and the bitrate type clamped to at least 0, so a
     * bitrate type of -1 maps to the same key as 0. The same key is used for restoring progress,
     * building the download bean and finding the cache path, so these must stay in step.
     */
    private fun getUuidKey(): String {
        val key = CacheKeyBuilder.buildKey(taskModel.episodeId, 1, maxOf(taskModel.bitrateType, 0))
        return key
    }

    /**
     * Fails on a null or empty URL and on any URL containing the text "null". It returns true even
     * when another state was claimed first, so the caller stops in both cases; the callback and
     * report run only for the first claim.
     */
    private fun failIfNoUrl(): Boolean {
        val url = taskModel.downloadUrl
        if (url.isNullOrEmpty() || url.contains("null")) {
            val state = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    state.toString()
                    return true
                }
                terminalState = state
            }
            taskModel.taskStatus = TaskStatus.failed
            val ep = taskModel.episodeName
            val rate = taskModel.bitrateType
            val m3u8 = taskModel.downloadUrl
            callback.onFailure(null, null, taskModel)
            DownloadReporter.reportVodCache(taskModel, 2, "下载地址为空")
            return true
        }

        return false
    }

    /**
     * The argument only feeds the User-Agent builder. If the builder returns null, an empty
     * User-Agent is sent, and the cached userAgent stays null.
     */
    private fun buildHeaders(s: String?): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        map["Referer"] = REFERER
        val agent = VodDownloadTask.buildUserAgent(s)
        userAgent = agent
        map["User-Agent"] = agent ?: ""
        return map
    }


    /**
     * Safe to call from several paths, since only the first call reaches stopTask. Any Throwable
     * from stopTask is swallowed, so callers continue with their own notifications.
     */
    private fun closeResources() {
        if (closed) return
        synchronized(lock) {
            if (closed) return
            closed = true
        }
        try {
            pcdnManager.stopTask()
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Appends the optional detail after a full-width colon. For example, m3u8Failed with "timeout"
     * is reported as code 103 with "M3U8下载失败：timeout"; a null or empty detail sends the bare
     * message.
     */
    private fun reportErrorCode(errorCode: ErrorCodeMsg, msg: String? = null) {
        val s = if (msg.isNullOrEmpty()) errorCode.msg else errorCode.msg + "：" + msg
        DownloadReporter.reportVodCache(taskModel, errorCode.code, s)
    }

    /**
     * Uses the master playlist URL, or the original URL when that is empty. If the task already
     * has a URL whose host differs from the new one, the task fails as a resource error. Host
     * comparison runs only when both hosts are non-empty; stripQuery turns strings under 30
     * characters into empty strings first.
     */
    private fun resolvePlaylistUrl(episode: VideoEpisode): String? {
        var playlistUrl = episode.masterPlaylistUrl
        if (playlistUrl.isNullOrEmpty()) {
            playlistUrl = episode.oriUrl
        }
        if (playlistUrl.isNullOrEmpty()) {
            return null
        }
        val downloadUrl = taskModel.downloadUrl
        if (!downloadUrl.isNullOrEmpty()) {
            val currentHost = UrlUtils2.extractHost(stripQuery(downloadUrl))
            val apiHost = UrlUtils2.extractHost(stripQuery(playlistUrl))
            if (currentHost.isNotEmpty() && apiHost.isNotEmpty() && currentHost != apiHost) {
                val state = TerminalState.FAILED
                synchronized(lock) {
                    if (terminalState != null) {
                        terminalState.toString()
                        state.toString()
                        return null
                    }
                    terminalState = state
                }
                taskModel.taskStatus = TaskStatus.failed
                reportErrorCode(ErrorCodes.resourceError, null)
                callback.onFailure(
                    null,
                    Throwable(ErrorCodes.resourceError.msg),
                    taskModel
                )
                return null
            }
        }
        return playlistUrl
    }

    /**
     * Body of run(). Order matters: proxy SDK and cache check, restore cached progress, fill
     * videoInfo (needed later by selectBitrateEntry), two permission checks, episode-id check,
     * then onSuccess runs the download start on this same thread. Each failure claims FAILED first
     * and returns quietly if another state already won.
     */
    private fun startDownloadTask() {
        if (terminalState != null) {
            terminalState.toString()
            return
        }
        PluginRegistry.loadProxyCacheSdk()
        if (!CacheHelper.isCacheEnabled()) {
            val state = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    state.toString()
                    return
                }
                terminalState = state
            }
            taskModel.taskStatus = TaskStatus.failed
            reportErrorCode(ErrorCodes.dbNotInit, null)
            callback.onFailure(null, null, taskModel)
            return
        }
        // Must run before notifyCallback so that resumed downloads report cached bytes and segment
        // counts from the start.
        progress.restoreProgress(getUuidKey())

        val content = contentModel
        videoInfo.setVideoUuid(content.vodUuid)
        videoInfo.setVideoName(content.name)
        videoInfo.setVodCacheType(content.cacheType)
        videoInfo.setCoverImage(content.coverImage)
        videoInfo.setVodType(content.vodType)
        videoInfo.setMultiRateOpen(content.multiRateOpen)
        videoInfo.initBitrateData(
            content.totalRateSetting,
            content.rateSetting,
            content.vipRateSetting,
            content.notLoginRateSetting,
            content.yearCardVipRateSetting,
            content.rateSettingVoList
        )

        val heroAvailableRunning = DownLoadCheckOperate.Companion
        val vodId = taskModel.vodId
        val episodeNum = taskModel.episodeNum
        val useBitrateType = taskModel.useBitrateType
        val isVipSaction = taskModel.isVipSaction
        if (!heroAvailableRunning.canDownloadWithVip(
                vodId,
                episodeNum,
                useBitrateType,
                isVipSaction.toInt(),
                taskModel.isFreeLimit
            )
        ) {
            // Both branches use the same message; only the error code tells whether the user has
            // the year-VIP icon (-10012) or not (-10011).
            if (taskModel.hasYearVipIcon()) {
                taskModel.errorMsg = "你还不是星辉会员，请升级后下载"
                taskModel.errorCode = -10012
            } else {
                taskModel.errorMsg = "你还不是星辉会员，请升级后下载"
                taskModel.errorCode = -10011
            }
            val state = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    state.toString()
                    return
                }
                terminalState = state
            }
            taskModel.taskStatus = TaskStatus.failed
            reportErrorCode(
                ErrorCodes.notStarVip,
                "hasYearVipIcon=" + taskModel.hasYearVipIcon()
            )
            callback.onFailure(null, null, taskModel)
            return
        }

        if (!heroAvailableRunning.isContentAllowed(
                taskModel.vodId,
                taskModel.episodeNum,
                taskModel.useBitrateType
            )
        ) {
            taskModel.errorCode = -10010
            taskModel.errorMsg = VIP_ONLY_MESSAGE
            val state = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    state.toString()
                    return
                }
                terminalState = state
            }
            taskModel.taskStatus = TaskStatus.failed
            reportErrorCode(ErrorCodes.vipOnly, "useBitrateType=" + taskModel.useBitrateType)
            callback.onFailure(null, null, taskModel)
            return
        }

        if (TextUtils.isEmpty(taskModel.episodeId)) {
            val state = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    state.toString()
                    return
                }
                terminalState = state
            }
            taskModel.taskStatus = TaskStatus.failed
            DownloadReporter.reportVodCache(taskModel, 14, "downloadTaskModel 的 EpisodeId 为空！！")
            callback.onFailure(null, null, taskModel)
            return
        }

        // The episode comes from the constructor, so onSuccess is invoked directly with it wrapped
        // in a response; no request is made here.
        val result = ResponseModel<VideoEpisode>()
        result.data = episode
        onSuccess(result)

        // Keeps the worker thread busy while the downloader runs on its own threads, pushing
        // progress to the listener every 1000 ms. It exits when any terminal state is claimed,
        // when the task status is no longer running, or on interrupt, in which case the interrupt
        // flag is restored.
        while (taskModel.taskStatus == TaskStatus.running && terminalState == null) {
            try {
                progress.notifyCallback(callback, false, "loop")
                Thread.sleep(RETRY_INTERVAL_MS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                break
            } catch (e: Throwable) {
                e.message
                break
            }
        }

        val bean = m3u8Task
        if (bean != null) {
            val taskId = bean.taskId
            M3U8Downloader.isTaskActive(taskId)
            val id = m3u8Task?.taskId
            val videoName = contentModel.name
            val num = taskModel.episodeNum
        }
    }

    /**
     * Returns false without claiming a state; onSuccess then marks the task failed.
     * taskModel.downloadUrl must already be set by updateFromEpisode.
     */
    private fun startM3u8Download(episode: VideoEpisode): Boolean {
        val url = taskModel.downloadUrl
        if (url.isNullOrEmpty()) {
            reportErrorCode(ErrorCodes.hlsEmpty, "uuid=" + episode.uuid)
            return false
        }
        // Headers must exist before applyHttpDns, which returns at once when requestHeaders is
        // null.
        requestHeaders = buildHeaders(url)
        pcdnManager.setMode(0)
        // The PCDN model list is stored under the episode uuid before the type is read back, so
        // the type reflects this episode's list.
        PcdnModelCache.getDefaultCache().putModels(episode.uuid, episode.downloadPcdnList)
        val cdnType = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(episode.uuid)
        applyHttpDns(url, cdnType)
        pcdnManager.setConfig(episode.vodUuid, episode.uuid, true)
        PcdnModelCache.getTypeName(cdnType)
        val bean =
            SimpleDownloadBean.createFromUrl(episode.uuid, getUuidKey(), url, null, cdnType)
        bean.setVideoName(episode.name)
        bean.setNumTitle(episode.numTitle)
        bean.setDownloadMode(1)
        bean.setVodUuid(episode.vodUuid)
        bean.setUuid(episode.uuid)
        bean.setNum(episode.num)
        bean.setBitrateRule(BitrateType.from(taskModel.bitrateType))
        // If the downloader already has this taskId pending, the start is refused unless the
        // free-time manager owns a task for this episode. In that case every free-time task is
        // cancelled so this download can take over.
        if (M3U8Downloader.getInstance().isTaskPending(bean.taskId)) {
            val freeTimeMannger = FreeTimeDownTaskManager.getInstance()
            val hasTask = freeTimeMannger.hasTask(bean.episodeId)
            if (!hasTask) {
                bean.taskId
                reportErrorCode(ErrorCodes.startFailed, "任务已在执行 taskId=" + bean.taskId)
                return false
            }
            freeTimeMannger.cancelAllTasks()
            bean.taskId
        }
        // Published before the download starts so that stop paths and stats reporting can see the
        // bean.
        m3u8Task = bean
        listener.setPcdnType(cdnType)
        bean.setUrlAdapter(listener)
        bean.setAutoStart(true)
        playStats.stopCheck(false)
        playStats.startCheck()
        // A stop call may have claimed a state while setup ran. Returning false here makes
        // onSuccess's failure path see the claimed state and return without a second callback.
        if (terminalState != null) {
            release()
            return false
        }
        if (DeviceInfo.initialized) {
            // The message is shown as a toast, so it is posted to the main thread, and only after
            // device info is initialised.
            IoExecutor.getInstance().postToMain(Runnable {
                this@DownM3U8Task.logDownloadError(
                    cdnType,
                    url
                )
            })
        }
        M3U8Downloader.getInstance().startSimpleDownload(bean, createM3U8Listener())
        return true
    }

    private fun createM3U8Listener(): SimpleDownloadListener {
        return object : SimpleDownloadListener {
            /**
             * Per listener instance, so the PCDN URL conversion is logged only once per started
             * download.
             */
            var loggedPcdn = false

            /**
             * Both calls are no-ops when the finish or error path already ran them.
             */
            override fun onTaskEnd(task: BaseDownTask?) {
                this@DownM3U8Task.release()
                this@DownM3U8Task.closeResources()
            }

            /**
             * Logs the start and forwards callback.onCancel(null) only while no terminal state is
             * set.
             */
            override fun onTaskStart(task: BaseDownTask?) {
                task?.taskId
                if (terminalState != null) {
                    terminalState.toString()
                    return
                }
                this@DownM3U8Task.reportDownloadStart()
                callback.onCancel(null)
            }

            /**
             * Only playlists that report variants are changed. An empty or null variant list
             * returns the original info, otherwise one variant is chosen through videoInfo's
             * bitrate model.
             */
            override fun transformM3u8(info: M3U8Info?): M3U8Info? {
                if (info != null && info.variantCount > 0) {
                    val list = info.variants ?: return info
                    if (list.isEmpty()) {
                        return info
                    }
                    return this@DownM3U8Task.selectBitrateEntry(list)
                }
                return info
            }

            /**
             * Sizes are synced before claiming FINISHED so the completion callback carries the
             * final size. If another state won first, nothing is reported.
             */
            override fun onM3u8Finished(m3U8: M3U8Info) {
                m3U8.url
                progress.syncFileSize()
                val t = TerminalState.FINISHED
                var isFinished: Boolean
                synchronized(this@DownM3U8Task.lock) {
                    if (terminalState != null) {
                        terminalState.toString()
                        t.toString()
                        isFinished = false
                    } else {
                        terminalState = t
                        isFinished = true
                    }
                }
                if (isFinished) {
                    progress.notifyCallback(callback, true, "success")
                    this@DownM3U8Task.release()
                    // Logging and cache-path lookup run on IO. The listener is then notified on
                    // Main with a synthetic 200 response whose empty body only declares the M3U8
                    // MIME type and the file size; the playable location is set as the task's
                    // local path.
                    scope.launch(Dispatchers.IO) {
                        try {
                            val key = this@DownM3U8Task.getUuidKey()
                            val m3u8Path = CacheManager.getCachePath(key)
                            CacheManager.getEpisodesByType(key, 1)
                            val fileSize = taskModel.fileSize
                            Thread.currentThread().name
                            val op = LogFormatter.joinObjects6(
                                taskModel.vodId,
                                taskModel.episodeNum,
                                taskModel.downloadUrl,
                                "-1",
                                fileSize,
                                fileSize
                            )
                            LogManager.logEventType7(
                                MddApplication.getApp(),
                                "-1",
                                "down_file_md5",
                                op,
                                LogFormatter.emptyLogRecord(),
                                null
                            )
                            withContext(Dispatchers.Main) {
                                if (terminalState != TerminalState.FINISHED) return@withContext
                                taskModel.setLocalPath(m3u8Path)
                                val response = Response.Builder()
                                    .code(200)
                                    .message("success")
                                    .request(Request.Builder().url(m3U8.url).build())
                                    .protocol(Protocol.HTTP_1_1)
                                    .body(RealResponseBody(M3U8_MIME_TYPE, fileSize, Buffer()))
                                    .build()
                                callback.onResponse(null, response, taskModel)
                            }
                        } catch (exp: CancellationException) {
                            throw exp
                        } catch (exp: Throwable) {
                            exp.message
                            reportErrorCode(ErrorCodes.finishError, exp.message)
                            withContext(Dispatchers.Main) {
                                if (terminalState == TerminalState.FINISHED) {
                                    callback.onFailure(null, exp, taskModel)
                                }
                            }
                        } finally {
                            closeResources()
                        }
                    }
                } else {
                    terminalState.toString()
                }
            }

            override fun onM3u8Info(m3U8: M3U8Info) {
                m3U8.url
                m3U8.tsCount
                // The playlist's segment count becomes the multiplier for the size estimate.
                progress.setTsTotal(m3U8.tsCount)
            }

            /**
             * Claims FAILED. Only the winner releases the stats monitor, stops PCDN, cancels
             * pending coroutines, reports code 103 with the throwable's message and notifies the
             * listener.
             */
            override fun onError(errorMsg: Throwable) {
                errorMsg.toString()
                val t = TerminalState.FAILED
                var isError: Boolean
                synchronized(this@DownM3U8Task.lock) {
                    if (terminalState != null) {
                        terminalState.toString()
                        t.toString()
                        isError = false
                    } else {
                        terminalState = t
                        isError = true
                    }
                }
                if (isError) {
                    val bean = m3u8Task
                    this@DownM3U8Task.release()
                    this@DownM3U8Task.closeResources()
                    this@DownM3U8Task.cancelCoroutines()
                    if (bean != null) {
                        val taskId = bean.taskId
                        if (taskId != null) {
                            M3U8Downloader.isTaskActive(taskId)
                        }
                    }
                    reportErrorCode(ErrorCodes.m3u8Failed, errorMsg.message)
                    callback.onFailure(null, errorMsg, taskModel)
                } else {
                    terminalState.toString()
                }
            }

            override fun onSpeed(speed: String, changed: Boolean) {
            }

            /**
             * Each chunk of bytes feeds both the progress counters and the throttled stats push.
             */
            override fun onProgress(bytes: Long) {
                progress.addBytes(bytes, playStats)
            }

            /**
             * Returns the shared map, including any HTTP DNS header added by applyHttpDns; null
             * until startM3u8Download builds it.
             */
            override fun getHeaders(url: String?): Map<String, String>? {
                return requestHeaders
            }

            /**
             * Each call counts one segment with its size and pushes a progress update. The first
             * call also logs the PCDN conversion when the episode has a non-zero PCDN type,
             * passing whether the segment URL goes through 127.0.0.1.
             */
            override fun onTsStart(ts: M3u8Segment, url: String) {
                progress.onTsDownloaded(ts.bytes)
                progress.notifyCallback(callback, false, "tsSuccess")
                if (!loggedPcdn) {
                    val cdnType = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(taskModel.episodeId)
                    if (cdnType != 0) {
                        val hasLocalProxy = !TextUtils.isEmpty(url) && url.contains("127.0.0.1")
                        val videoUuid = videoInfo.getVideoUuid()
                        val num = episode.num
                        val rate = taskModel.cdnType
                        reportPcdnUrlConvert(
                            videoUuid,
                            num,
                            rate.toInt(),
                            cdnType,
                            hasLocalProxy
                        )
                    }
                    loggedPcdn = true
                }
            }

            override fun onStart() {
            }
        }
    }

    /**
     * Second stage of starting. It stores the bitrate-specific size, logs and caches episode
     * extras, refreshes the user's VIP flags, and re-checks playability with those flags. It then
     * copies episode data into the task, checks the URL and starts the downloader, stopping at the
     * first failure.
     */
    override fun onSuccess(result: ResponseModel<VideoEpisode>) {
        val episode = result.data
        if (episode == null) {
            val state = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    state.toString()
                    return
                }
                terminalState = state
            }
            taskModel.taskStatus = TaskStatus.failed
            reportErrorCode(ErrorCodes.episodeEmpty, null)
            callback.onFailure(null, null, taskModel)
            return
        }
        taskModel.fileSize = episode.getSizeByBitrate(taskModel.bitrateType, true)
        val op = LogFormatter.joinObjects5(episode.vodUuid, episode.uuid, 1, -1, episode.num)
        LogManager.logEventType7(
            MddApplication.getApp(),
            "-1",
            "vod_saction",
            op,
            LogFormatter.emptyLogRecord(),
            null
        )
        val vodUuid = episode.vodUuid
        val uuid = episode.uuid
        VodExtendCache.companion.getOrCreate().putLowerCache(vodUuid, uuid, episode.getVodSactionExtendVo())
        val isUserVodVip = episode.getIsUserVodVip()
        UserSession.setVodVip(isUserVodVip)
        val isYearCardVip = episode.getIsYearCardVip()
        if (isYearCardVip != null) {
            UserSession.setYearCardVip(isYearCardVip.toInt())
        }
        val isUseExperienceVip = episode.getIsUseExperienceVip()

        // Uses the episode's flag when present and stores it in the session; otherwise it falls
        // back to the session's current experience-VIP state.
        var experienceStatus: Int
        if (isUseExperienceVip != null) {
            experienceStatus = isUseExperienceVip.toInt()
            UserSession.setExperienceStatus(experienceStatus)
        } else {
            experienceStatus = if (UserSession.isExperienceVip()) 1 else 0
        }
        val roomBorrowingSalees = DownLoadCheckOperate.Companion
        val vodId = taskModel.vodId
        val episodeNum = taskModel.episodeNum
        val useBitrateType = taskModel.useBitrateType
        if (!roomBorrowingSalees.isPlayableWithLimits(vodId, episodeNum, useBitrateType, isUserVodVip, experienceStatus)
        ) {
            taskModel.errorCode = -10010
            taskModel.errorMsg = VIP_ONLY_MESSAGE
            val t = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    t.toString()
                    return
                }
                terminalState = t
            }
            taskModel.taskStatus = TaskStatus.failed
            reportErrorCode(
                ErrorCodes.vipOnly,
                "二次鉴权 useBitrateType=" + taskModel.useBitrateType
            )
            callback.onFailure(null, null, taskModel)
            return
        }

        // True means the task already failed (id mismatch, missing playlist or host change) and
        // the listener was told.
        if (updateFromEpisode(episode)) {
            return
        }
        if (failIfNoUrl()) {
            return
        } else {
            if (!startM3u8Download(episode)) {
                val t = TerminalState.FAILED
                synchronized(lock) {
                    if (terminalState != null) {
                        terminalState.toString()
                        t.toString()
                        return
                    }
                    terminalState = t
                }
                taskModel.taskStatus = TaskStatus.failed
                reportErrorCode(ErrorCodes.startFailed, "uuid=" + episode.uuid)
                callback.onFailure(null, null, taskModel)
                return
            } else {
                return
            }
        }
    }

    private fun reportDownloadStart() {
        val vodId = taskModel.vodId
        val episodeNum = taskModel.episodeNum
        val pcdnType =
            PcdnModelCache.getDefaultCache().getPcdnTypeForKey(taskModel.episodeId)
        val cdnType = taskModel.cdnType
        val op = LogFormatter.joinObjects5(vodId, episodeNum, pcdnType, cdnType, 2)
        LogManager.logEvent(
            MddApplication.app,
            "-1",
            "vod_download_start",
            op,
            LogFormatter.emptyLogRecord()
        )
    }

    /**
     * Accepts only an episode whose uuid equals the task's non-empty episodeId. It copies URL, CDN
     * type, watermark, corner numbers and VIP flags into the task and saves them in the
     * background. Any other input fails the task with report code 12 and returns true.
     */
    private fun updateFromEpisode(episode: VideoEpisode?): Boolean {
        if (episode != null) {
            val taskEpisodeId = taskModel.episodeId
            if (!taskEpisodeId.isNullOrEmpty() && taskModel.episodeId == episode.uuid) {
                val url = resolvePlaylistUrl(episode) ?: return true
                taskModel.downloadUrl = url
                val cdnType = episode.cdnType
                if (cdnType != null) {
                    taskModel.cdnType = cdnType.toInt()
                }
                val canWatermark = episode.canShowWatermark("MP4", taskModel.bitrateType)
                // The flag is inverted: a watermark that can be shown stores 0, one that cannot
                // stores 1.
                taskModel.watermarkStatus = (if (canWatermark) 1 else 0) xor 1
                val ext = episode.getVodSactionExtendVo()
                if (ext != null) {
                    taskModel.upperRightNumber = ext.getUpperRightNumber()
                    taskModel.lowerRightNumber = ext.getLowerRightNumber()
                }
                taskModel.isVipSaction = episode.getIsVipSaction()
                taskModel.isFreeLimit = episode.getIsFreeLimit()

                postEpisodeDownload()
                episode.name
                val rate = taskModel.bitrateType
                val m3u8 = taskModel.downloadUrl
                return false
            }
        }
        val state = TerminalState.FAILED
        synchronized(lock) {
            if (terminalState != null) {
                terminalState.toString()
                state.toString()
                return true
            }
            terminalState = state
        }
        taskModel.taskStatus = TaskStatus.failed
        DownloadReporter.reportVodCache(taskModel, 12, "请求saction 响应的结果ERROR")
        val ep = taskModel.episodeName
        val rate = taskModel.bitrateType
        val m3u8 = taskModel.downloadUrl
        callback.onFailure(null, null, taskModel)
        return true
    }

    /**
     * Maps request error codes to report codes: 400 and 401 become 3, 410 becomes 11, 411 becomes
     * 10, 412 becomes 15, 415 becomes 16, anything else 12. The listener hears about the error
     * only when the id matches this task, and no terminal state is claimed here.
     */
    override fun onError(i: Int, msg: String, episodeId: String) {
        when (i) {
            401 -> {
                DownloadReporter.reportVodCache(taskModel, 3, "请求saction出错：视频下架 " + msg + ",msgType:" + i)
            }
            400 -> {
                DownloadReporter.reportVodCache(taskModel, 3, "请求saction出错：视频下架 " + msg + ",msgType:" + i)
            }
            410 -> {
                DownloadReporter.reportVodCache(taskModel, 11, "请求saction出错：无登录 " + msg + ",msgType:" + i)
            }
            412 -> {
                DownloadReporter.reportVodCache(taskModel, 15, "请求saction出错：" + msg + ",msgType:" + i)
            }
            411 -> {
                DownloadReporter.reportVodCache(taskModel, 10, "请求saction出错：不是VIP " + msg + ",msgType:" + i)
            }
            415 -> {
                DownloadReporter.reportVodCache(taskModel, 16, "请求saction出错：无星辉权限 " + msg + ",msgType:" + i)
            }
            else -> {
                DownloadReporter.reportVodCache(taskModel, 12, "请求saction出错：其他 " + msg + ",msgType:" + i)
            }
        }
        if (!episodeId.isEmpty() && episodeId == taskModel.episodeId) {
            callback.onError(i, msg, taskModel)
        }
    }

    /**
     * Reports code 12, stops PCDN and tells the listener code 603. It does not claim a terminal
     * state, so the polling loop keeps running while the task status stays running.
     */
    override fun onFailure(call: Call<*>?, t: Throwable, episodeId: String) {
        DownloadReporter.reportVodCache(taskModel, 12, "请求saction出错：" + t.message)
        closeResources()
        callback.onError(603, "网络连接出错，请检查后尝试", taskModel)
    }

    /**
     * Claims CANCELED, sets the task status to canceled, cancels pending coroutines and stops
     * PCDN, then calls callback.onStart. Does nothing if another state was claimed first.
     */
    override fun pause() {
        val t = TerminalState.CANCELED
        synchronized(lock) {
            if (terminalState != null) {
                terminalState.toString()
                t.toString()
                return
            }
            terminalState = t
        }
        taskModel.taskStatus = TaskStatus.canceled
        cancelCoroutines()
        val bean = m3u8Task

        if (bean != null) {
            val taskId = bean.taskId
            if (taskId != null) {
                M3U8Downloader.isTaskActive(taskId)
            }
        }
        closeResources()
        callback.onStart(null, taskModel)
    }

    /**
     * Logs how the PCDN type applied to this episode, whether a local proxy is in use, and the
     * process's open file-descriptor count and limit.
     */
    fun reportPcdnUrlConvert(videoUuid: String?, num: Int, cdnType: Int, pcdnType: Int, hasLocalProxy: Boolean) {
        val fdCountFromJava = AppInfoModel.getFdCountFromJava()
        val fdLimitFromJava = AppInfoModel.getFdLimitFromJava()
        val op = LogFormatter.joinObjects7(videoUuid, num, pcdnType, cdnType, if (hasLocalProxy) 1 else 0, fdCountFromJava, fdLimitFromJava)
        LogManager.logEventType7(
            MddApplication.getApp(),
            "download_page",
            "video_pcdn_url_conver",
            op,
            LogFormatter.emptyLogRecord(),
            null
        )
    }

    /**
     * Claims PAUSED and sets the task status to paused, then runs the same teardown as the other
     * control calls and finishes with callback.onRetry.
     */
    override fun start() {
        val t = TerminalState.PAUSED
        synchronized(lock) {
            if (terminalState != null) {
                terminalState.toString()
                t.toString()
                return
            }
            terminalState = t
        }
        taskModel.taskStatus = TaskStatus.paused
        cancelCoroutines()
        val bean = m3u8Task

        if (bean != null) {
            val taskId = bean.taskId
            if (taskId != null) {
                M3U8Downloader.isTaskActive(taskId)
            }
        }
        closeResources()
        callback.onRetry(null, taskModel)
    }

    /**
     * Claims PENDDING and sets the matching task status, then tears down and calls
     * callback.onPause.
     */
    override fun cancel() {
        val t = TerminalState.PENDDING
        synchronized(lock) {
            if (terminalState != null) {
                terminalState.toString()
                t.toString()
                return
            }
            terminalState = t
        }
        taskModel.taskStatus = TaskStatus.pendding
        cancelCoroutines()
        val bean = m3u8Task

        if (bean != null) {
            val taskId = bean.taskId
            if (taskId != null) {
                M3U8Downloader.isTaskActive(taskId)
            }
        }
        closeResources()
        callback.onPause(null, taskModel)
    }

    /**
     * Claims WAITING and sets the task status to waitting, then tears down and calls
     * callback.onRetry.
     */
    override fun finish() {
        val t = TerminalState.WAITING
        synchronized(lock) {
            if (terminalState != null) {
                terminalState.toString()
                t.toString()
                return
            }
            terminalState = t
        }
        taskModel.taskStatus = TaskStatus.waitting
        cancelCoroutines()
        val bean = m3u8Task

        if (bean != null) {
            val taskId = bean.taskId
            if (taskId != null) {
                M3U8Downloader.isTaskActive(taskId)
            }
        }
        closeResources()
        callback.onRetry(null, taskModel)
    }

    /**
     * Entry point on the worker thread. Any Exception from the start sequence claims FAILED and is
     * passed to the listener; if another state already won, it is dropped.
     */
    override fun run() {
        try {
            startDownloadTask()
        } catch (e: Exception) {
            val state = TerminalState.FAILED
            synchronized(lock) {
                if (terminalState != null) {
                    terminalState.toString()
                    state.toString()
                    return
                }
                terminalState = state
            }
            taskModel.taskStatus = TaskStatus.failed
            callback.onFailure(null, e, taskModel)
        }
    }

    override fun getDownloadTask(): DownloadTaskModel {
        return taskModel
    }

    /**
     * Cancels the scope's SupervisorJob, which cancels running children and makes any later launch
     * in this scope start already cancelled.
     */
    private fun cancelCoroutines() {
        scope.coroutineContext.cancel()
    }

    /**
     * Shows the PCDN type name, the format and the URL as a toast and posts the same information
     * as a token event. It must run on the main thread.
     */
    private fun logDownloadError(pcdnType: Int, url: String) {
        val app = MddApplication.getApp()
        val message = String.format("下载[%s][%s]:%s", PcdnModelCache.getTypeName(pcdnType), "M3U8", url)
        ToastUtils.showShortMessage(app, message)
        TokenEvent.post(PcdnModelCache.getTypeName(pcdnType) + "_M3U8_" + url)
    }

    /**
     * Saves the fields just copied from the episode into the running-download table so they
     * outlive this task.
     */
    private fun startEpisodeDownload() {
        AppDatabaseHolder.getDownloadRunningDao().updateDownloadInfo(
            taskModel.episodeId,
            taskModel.downloadUrl,
            taskModel.cdnType,
            taskModel.isVipSaction,
            taskModel.isFreeLimit,
            taskModel.watermarkStatus
        )
    }

    /**
     * Runs the database update on the download IO executor, off the calling thread.
     */
    private fun postEpisodeDownload() {
        IoExecutor.getInstance().executeDownload(Runnable {
            startEpisodeDownload()
        })
    }

    /**
     * Runs once: flushes the last partial byte window to the stats monitor, then stops its
     * checking with true.
     */
    private fun release() {
        synchronized(lock) {
            if (released) return
            released = true
        }

        progress.reportBytes(playStats)
        playStats.stopCheck(true)
    }

    private fun getBitrateModel(): MddBitrateModel? {
        return videoInfo.getBitrateModelByBitrateType(taskModel.bitrateType)
    }

    /**
     * Registers each variant's position and bitrate with videoInfo, then returns the variant at
     * the index chosen for the task's bitrate type. Example: three variants and a model index of 2
     * pick the third. No model found picks the first. The index must lie inside the list.
     */
    private fun selectBitrateEntry(list: List<M3U8Info>): M3U8Info {
        val items = ArrayList<MddBitrateItem>(list.size)
        var index = 0
        for (entry in list) {
            val item = MddBitrateItem()
            item.index = index
            item.bitrate = entry.bitrate
            items.add(item)
            index++
        }
        videoInfo.initHlsBitrateModelsIndex(items)
        val bitrateModel = getBitrateModel()
        if (bitrateModel == null) {
            return list[0]
        }
        return list[bitrateModel.getIndex()]
    }

    /**
     * Cuts the string at whichever of '?' or '#' comes first, and returns it whole if neither is
     * present. Strings shorter than MIN_URL_LENGTH return an empty string, which makes
     * resolvePlaylistUrl skip the host check.
     */
    private fun stripQuery(s: String): String {
        if (s.length < MIN_URL_LENGTH) {
            return ""
        }
        val queryIndex = s.indexOf('?')
        val queryEnd = if (queryIndex < 0) Int.MAX_VALUE else queryIndex
        val hashIndex = s.indexOf('#')
        val end: Int = min(queryEnd, if (hashIndex < 0) Int.MAX_VALUE else hashIndex)
        var result = s
        if (end != Int.MAX_VALUE) {
            result = s.substring(0, end)
        }
        return result
    }

    /**
     * Acts only for PCDN type 1 with HTTP DNS enabled. A known proxy mapping adds its header to
     * the shared request headers; otherwise the URL's host is registered with the DNS helper.
     */
    private fun applyHttpDns(url: String?, pcdnType: Int) {
        val headers = requestHeaders ?: return
        if (url == null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (pcdnType == 1) {
            val dns = HttpDnsHelper.Companion
            if (!dns.httpDnsEnabled) {
                return
            }

            val proxyInfo = dns.getProxyInfo(url)
            if (proxyInfo != null) {
                headers[proxyInfo.headerKey] = proxyInfo.headerValue
            } else {
                dns.addHost(dns.parseHost(url), true)
            }
        }
    }

    /**
     * Absorbs any uncaught exception from coroutines in scope, so it never reaches the thread's
     * default handler.
     */
    private class LogExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.message
        }
    }

    /**
     * 任务终态
     */
    enum class TerminalState {
        /**
         * Whichever value is stored first stays for the task's lifetime; terminalState is never
         * reset.
         */
        CANCELED, PAUSED, PENDDING, WAITING, FINISHED, FAILED
    }

    companion object {
        const val TAG = "DownM3U8Task"

        const val VIP_ONLY_MESSAGE = "VIP专属内容，请开通VIP后下载"

        /**
         * 错误码与描述
         */
        data class ErrorCodeMsg(val code: Int, val msg: String)

        object ErrorCodes {
            val resourceError = ErrorCodeMsg(101, "资源异常，请删除缓存重试")
            val hlsEmpty = ErrorCodeMsg(102, "HLS下载链接为空")
            val m3u8Failed = ErrorCodeMsg(103, "M3U8下载失败")
            val finishError = ErrorCodeMsg(104, "M3U8下载完成处理失败")
            val dbNotInit = ErrorCodeMsg(110, "数据库未初始化")
            val notStarVip = ErrorCodeMsg(120, "你还不是星辉会员，请升级后下载")
            val vipOnly = ErrorCodeMsg(121, "VIP专属内容，请开通VIP后下载")
            val episodeEmpty = ErrorCodeMsg(130, "分集信息为空")
            val startFailed = ErrorCodeMsg(131, "启动下载失败")
        }

        const val M3U8_MIME_TYPE = "application/vnd.apple.mpegurl"
        const val REFERER = "mdd_d"

        /**
         * Used both as the polling period in startDownloadTask and as the minimum gap between
         * stats pushes in addBytes.
         */
        const val RETRY_INTERVAL_MS = 1000L
        /**
         * Strings shorter than this count as no usable URL in stripQuery.
         */
        const val MIN_URL_LENGTH = 30
    }


    // ========== 下载地址与请求头适配 ==========
    private val listener = object : UrlAdapter() {

        // Returns the base directory of a URL, up to and including its last '/'. For type 1 the
        // primary URL is preferred, otherwise the backup, then the primary. For example, a/b/c.ts
        // gives a/b/; a string with no '/' gives an empty string.
        override fun adaptUrlForType(url: String?, backupUrl: String?, type: Int): String? {
            if (!TextUtils.isEmpty(url) && type == 1) {
                return url?.let { it.substring(0, it.lastIndexOf("/") + 1) }
            } else if (!TextUtils.isEmpty(backupUrl)) {
                return backupUrl?.let { it.substring(0, it.lastIndexOf("/") + 1) }
            } else if (!TextUtils.isEmpty(url)) {
                return url?.let { it.substring(0, it.lastIndexOf("/") + 1) }
            }
            return null
        }

        // Lets the PCDN manager swap in a proxy URL and keeps the original when it returns null.
        // localProxy records whether the result points at 127.0.0.1.
        override fun transformUrl(url: String?): String? {
            val proxyUrl = pcdnManager.setCurrentUrl(url)
            val result = proxyUrl ?: url
            // 判断是否使用本地Url代理
            localProxy = !TextUtils.isEmpty(result) && result?.contains("127.0.0.1") == true
            return result
        }

        // Same shared header map as getHeaders, so both paths send identical headers.
        override fun headersFor(url: String?): Map<String, String>? {
            return requestHeaders
        }
    }

    // ========== 视频信息 ==========
    private val videoInfo = VideoInfo()



}
