/*
 * Decides whether to pre-download video episodes in the background and keeps track of those
 * downloads. Remote config arrives through a CommonViewModel LiveData observer. handleConfigResult
 * passes it to applyConfig, which hands it to MddVodFreeTimeAnalysisManager. startDownload runs a
 * chain of gates before it builds a FreeTimeDownloadTask, and the task's success listener then
 * takes over as the only tracked task. The companion keeps shared static state (pause timestamp,
 * cancel threshold, measured pre-cache size, pause reason) that the singleton and static callers
 * both read. Size measurements run on the IoExecutor worker and report back on the main thread.
 */
package com.veldato.maiduidui.downloader

import android.text.TextUtils
import androidx.lifecycle.Observer
import playback.NetworkUtils
import bean.CacheItemBuilder
import bean.CacheKeyBuilder
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.downloader.task.FreeTimeDownloadTask
import com.veldato.maiduidui.http.model.FreeTimeDownConfigModel
import com.veldato.maiduidui.http.params.GetBucketConfigParam
import com.veldato.maiduidui.http.params.TdParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.VideoPlayActivityLog
import com.veldato.maiduidui.util.MddNetLogUploadUtil
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import com.veldato.maiduidui.viewmodel.CommonViewModel
import app.download.dispatch.MddCacheCleanTask
import app.download.dispatch.MddCacheExpiryTask
import app.event.VodPlayEvent
import app.belbeto.CacheManager
import app.network.Resource
import plugins.PluginRegistry
import app.plugin.HttpProxyCacheServerPlugin
import app.util5.CountdownCallback
import app.common2.FileUtil
import app.util5.JsonUtils2
import app.util5.IoExecutor
import cachedb.CacheHelper
import app.debug.DebugLogger
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.random.Random

/**
 * A single shared instance is reached through getInstance(). Its constructor overwrites the
 * companion's thresholdMillis, so the first getInstance() call changes the result of
 * isDelayExpired.
 */
class FreeTimeDownTaskManager {

    companion object {
        /**
         * Zero means not paused, and any positive value is the wall-clock time when pauseDownloads
         * ran.
         */
        private var pauseTimestamp: Long = 0
        /**
         * This holds 30000 ms until the constructor replaces it with preCacheCancelTime()
         * multiplied by 1000.
         */
        private var thresholdMillis = 30000

        /**
         * Set once, by the first non-loading config result when MddNetLogUploadUtil.enabled is
         * true. Until then, logDebugIfEnabled and flushLog do nothing.
         */
        private var logInitialized = false
        private val logTag = ""

        @JvmStatic
        fun notifyVod(vodUuid: String?) {
            // Zero is taken to mean an empty pre-cache folder, so nothing is cleaned or expired.
            if (freeStorageBytes == 0L) {
                return
            }

            // A negative value means the pre-cache size has not been measured yet
            if (freeStorageBytes < 0) {
                // The first call only triggers a measurement and reports nothing. The clean and
                // expiry tasks run only on a later call, once the main-thread callback has stored
                // the size.
                getFreeSpaceFormatted { size ->
                    freeStorageBytes = size
                }
            } else {
                reportEpisode(vodUuid)
                reportPlaybackEnd(vodUuid)
            }
        }

        /**
         * Runs on a worker thread. Whether caching is enabled or not, the result is posted to the
         * main thread, so the callback gets 0 when caching is disabled.
         */
        private fun computeTotalSize(callback: FileUtil.SizeCallback?) {
            val totalSize = Ref.LongRef()
            if (CacheHelper.isCacheEnabled()) {
                CacheHelper.getM3u8Dao()
                val mp4Dao = CacheHelper.getEpisodeDao()
                val hlsDao = CacheHelper.getTsDao()
                // Adds the recorded file sizes of the ts rows and the episode rows. The m3u8 DAO
                // is fetched, but its sizes are not counted.
                totalSize.element = hlsDao.sumFileSize() + mp4Dao.sumFileSize()
            }
            IoExecutor.getInstance().postToMain {
                callback?.onSizeReady(totalSize.element)
            }
        }

        @JvmStatic
        fun getTotalBytesFormatted(callback: FileUtil.SizeCallback?) {
            IoExecutor.getInstance().execute {
                computeTotalSize(callback)
            }
        }

        /**
         * Despite the caller's name, this returns the size of the pre-cache folder on disk, not
         * the free space on the device.
         */
        private fun computeFreeSpace(callback: FileUtil.SizeCallback?) {
            val vaultDir = CacheManager.getInstance().getPreCacheDir()
            val freeBytes = FileUtil.getFolderSize(File(vaultDir))
            IoExecutor.getInstance().postToMain {
                callback?.onSizeReady(freeBytes)
            }
        }

        @JvmStatic
        fun getFreeSpaceFormatted(callback: FileUtil.SizeCallback?) {
            IoExecutor.getInstance().execute {
                computeFreeSpace(callback)
            }
        }

        /**
         * Queues an MddCacheCleanTask for the episode on the IO executor and returns at once.
         */
        @JvmStatic
        fun reportEpisode(episodeId: String?) {
            val task = MddCacheCleanTask(episodeId)
            IoExecutor.getInstance().execute(task)
        }

        /**
         * Queues an MddCacheExpiryTask for the episode on the IO executor and returns at once.
         */
        @JvmStatic
        fun reportPlaybackEnd(episodeId: String?) {
            IoExecutor.getInstance().execute(MddCacheExpiryTask(episodeId))
        }

        fun getInstance(): FreeTimeDownTaskManager {
            return instanceHolder.value
        }

        fun currentPauseReason(): String? {
            return pauseReason
        }

        fun updatePauseReason(reason: String?) {
            pauseReason = reason
        }

        @JvmStatic
        fun isPaused(): Boolean {
            // Any positive timestamp counts as paused until resumeDownloads sets it back to zero.
            return pauseTimestamp > 0L
        }

        @JvmStatic
        fun isDelayExpired(): Boolean {
            if (pauseTimestamp <= 0L) {
                return false
            }
            // abs makes a clock moved backwards also count as elapsed time. Example: paused at
            // 1,000,000 with now at 1,031,000 gives 31,000 > 30,000, so it returns true.
            return abs(System.currentTimeMillis() - pauseTimestamp) > thresholdMillis
        }

        @JvmStatic
        fun pauseDownloads() {
            // Stores the pause time before scheduling the delay, so isPaused is already true while
            // the delay logic runs.
            pauseTimestamp = System.currentTimeMillis()
            MddVodFreeTimeAnalysisManager.scheduleDelay()
        }

        @JvmStatic
        fun resumeDownloads() {
            // Clears the pause before flushing pending events, so the flushed work sees the
            // unpaused state.
            pauseTimestamp = 0L
            MddVodFreeTimeAnalysisManager.flushPending()
        }

        /**
         * A running free-time task goes on only while the storage check still passes.
         */
        @JvmStatic
        fun canDownload(): Boolean {
            return checkStorageSufficient()
        }

        fun checkStorageSufficient(): Boolean {
            // 500 × 1024 × 1024 = 524,288,000 bytes. Both canDownload and the storage gate in
            // startDownload use this limit.
            return FileUtil.getAvailableStorageBytes() > 500L * 1024L * 1024L // 500MB
        }

        @JvmStatic
        fun checkWifiNetwork() {
            // Skips the network check entirely when nothing is downloading.
            if (!getInstance().hasDownloadTasks()) {
                return
            }
            // Off WiFi, every task is cancelled first and the pause reason is recorded afterwards.
            // The order matters because cancelAllTasks resets pauseReason to null.
            if (!NetworkUtils.isWifiConnected(MddApplication.getApp())) {
                getInstance().cancelAllTasks()
                updatePauseReason("非WiFi场景，需要暂停任务")
            }
        }

        /**
         * Sends the same event to three places: the debug log (only if initialized),
         * CountdownCallback, and the analysis manager.
         */
        @JvmStatic
        fun logEvent(vodUuid: String?, eventType: String?) {
            logDebugIfEnabled(vodUuid, eventType)
            CountdownCallback.record(vodUuid, eventType)
            recordEvent(vodUuid, eventType)
        }

        @JvmStatic
        fun logDebugIfEnabled(tag: String?, message: String?) {
            if (logInitialized) {
                DebugLogger.log(tag, message)
            }
        }

        @JvmStatic
        fun flushLog() {
            if (logInitialized) {
                DebugLogger.flush()
            }
        }

        @JvmStatic
        fun recordEvent(vodUuid: String?, eventType: String?) {
            MddVodFreeTimeAnalysisManager.logEvent(vodUuid, eventType)
        }

        @JvmStatic
        fun getStatusText(downloadStatus: Int): String {
            return ""
        }

        /**
         * -1 means not measured yet, 0 means an empty pre-cache folder, and a positive value is
         * the last measured folder size in bytes. Only main-thread callbacks write it.
         */
        private var freeStorageBytes: Long = -1L

        private var pauseReason: String? = null
        /**
         * SYNCHRONIZED means only one instance is built even if several threads call getInstance
         * at the same time.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FreeTimeDownTaskManager()
        }
    }

    /**
     * True while a config request is in flight. It keeps requestConfig from issuing a duplicate
     * request.
     */
    private var isLoading = false
    /**
     * onResult adds a task only after cancelling and clearing all others, so at most one task is
     * tracked at a time.
     */
    private val downloadTasks: MutableList<FreeTimeDownloadTask> = mutableListOf()

    /**
     * The observer is attached with observeForever when the view model is first created, and it is
     * never removed.
     */
    private val commonViewModelLazy = lazy {
        val viewModel = CommonViewModel()
        viewModel.getGetVideoPreLoadResult().observeForever(observer)
        viewModel
    }

    private val observer = Observer<Resource<FreeTimeDownConfigModel?>?> {
        handleConfigResult(it)
    }

    init {
        // The analysis manager's cancel time multiplied by 1000. For example, 30 gives a 30000 ms
        // threshold for isDelayExpired.
        thresholdMillis = (MddVodFreeTimeAnalysisManager.preCacheCancelTime() * 1) * 1000
    }

    fun getDefaultConfig(): FreeTimeDownConfigModel? {
        return null
    }

    fun getCachedConfig(): FreeTimeDownConfigModel? {
        return null
    }

    /**
     * A null resource is ignored. LOADING only sets the flag. Any other status clears the flag,
     * starts logging if allowed, and then applies a config.
     */
    private fun handleConfigResult(resource: Resource<FreeTimeDownConfigModel?>?) {
        if (resource == null) {
            return
        }
        
        when (resource.status) {
            Status.LOADING -> {
                isLoading = true
                return
            }
            else -> {
                // Only this index marks the result as a server error. Example: an ERROR status
                // with index 500 calls applyConfig(null, true).
                val isErrorCode500 = resource.index == 500
                isLoading = false
                // The log SDK is loaded once, the first time a result completes while uploads are
                // enabled.
                if (!logInitialized && MddNetLogUploadUtil.enabled) {
                    PluginRegistry.loadXLogSdk()
                    logInitialized = true
                }
                if (logInitialized) {
                    logDebugIfEnabled(logTag, "加载配置:" + JsonUtils2.toJson4(resource.data))
                }
                when (resource.status) {
                    // Only SUCCESS passes data through. Every other status applies a null config.
                    Status.SUCCESS -> applyConfig(resource.data, false)
                    Status.ERROR -> applyConfig(null, isErrorCode500)
                    else -> applyConfig(null, isErrorCode500)
                }
            }
        }
    }

    fun getFallbackConfig(): FreeTimeDownConfigModel? {
        return null
    }

    /**
     * Registers a cache-key listener with the proxy plugin for each m3u8 row whose cache type is
     * 0.
     */
    fun removeStoredTasks() {
        if (!CacheHelper.isCacheEnabled()) {
            return
        }
        val allM3u8 = CacheHelper.getM3u8Dao().findByCacheType(0)
        if (allM3u8.isNullOrEmpty()) {
            return
        }
        for (video in allM3u8) {
            val cacheKey = CacheKeyBuilder.create(null, video.uuid, null)
            HttpProxyCacheServerPlugin.addTaskListener(cacheKey)
        }
    }

    /**
     * Registers a cache-item callback with the proxy plugin for each stored episode row.
     */
    fun removeStoredVideos() {
        if (!CacheHelper.isCacheEnabled()) {
            return
        }
        val allMp4 = CacheHelper.getEpisodeDao().findAll()
        if (allMp4.isNullOrEmpty()) {
            return
        }
        for (cache in allMp4) {
            val cacheItem = CacheItemBuilder.create(null, cache.uuid, null, null, 0, 0)
            HttpProxyCacheServerPlugin.addTaskCallback(cacheItem)
        }
    }

    /**
     * Creating the view model on first use also attaches the observer. The result then comes back
     * through handleConfigResult, not as a return value.
     */
    fun requestConfig() {
        if (isLoading) {
            return
        }
        val viewModel = getCommonViewModel()
        val param = GetBucketConfigParam()
        param.tdAccountDto = TdParam.getTdParam()
        viewModel.getGetVideoPreLoadParam(param)
    }

    fun getCommonViewModel(): CommonViewModel {
        return commonViewModelLazy.value
    }

    fun applyConfig(config: FreeTimeDownConfigModel?, isServerError: Boolean) {
        VideoPlayActivityLog.reportPreLoadData(config != null, config, isServerError)
        // Copies every field into the analysis manager's config type. A null config stays null.
        val freeTimeConfig = if (config != null) {
            MddVodFreeTimeAnalysisManager.PreDownConfigData(
                config.devid,
                config.freeHour,
                config.freeDuration,
                config.freeProbability,
                config.bitrate,
                config.minStartTime,
                config.minEndTime,
                config.gapTime,
                config.maxDays,
                config.maxSize,
                config.modelThreshold,
                config.modelParaNewVodDuration,
                config.modelParaNewVodNum,
                config.modelParaOldVodNum,
                config.perFreeProbability,
                config.perFreeProbabilityAdd,
                config.perFreeProbabilityAddGap
            )
        } else {
            null
        }
        
        // The JSON text is sent along with the parsed config, and both are null when no config was
        // received.
        MddVodFreeTimeAnalysisManager.setConfig(freeTimeConfig, if (config != null) JsonUtils2.toJson4(config) else null)
    }

    fun hasDownloadTasks(): Boolean {
        return downloadTasks.isNotEmpty()
    }

    /**
     * Returns 1 once preparation has started; acceptance comes later through onResult. Rejections
     * return -99 (not VIP), -88 (analysis off), -77 (random draw), -1 (already tracked), -2 (not
     * needed) or -3. Both low storage and null content return -3.
     */
    fun startDownload(
        episodeId: String,
        index: Int?,
        bitrate: Int,
        priority: Int,
        content: VideoContentModel?
    ): Int {
        if (!UserSession.isVodVip()) {
            return -99
        }
        
        val recorder = MddVodFreeTimeAnalysisManager.getInstance()
        if (!MddVodFreeTimeAnalysisManager.isEnabled()) {
            return -88
        }
        
        val downloadProbability = recorder.currentWeightPercent()
        // Seeding with the current time makes each call draw independently of the previous one.
        val random = Random(System.currentTimeMillis())
        // nextInt(100) yields 0..99 and values at or above the probability are rejected. A
        // probability of 30 therefore lets 30 of 100 draws through, and a probability of 100 or
        // more lets every draw through.
        if (random.nextInt(100) >= downloadProbability) {
            return -77
        }
        if (hasTask(episodeId)) {
            return -1
        }
        if (!checkStorageSufficient()) {
            return -3
        }
        // Runs after the cheaper local checks, so the recorder is only asked when those checks
        // pass.
        if (!recorder.needsDownload(true)) {
            return -2
        }
        if (content == null) {
            return -3
        }

        val listener = object : FreeTimeDownloadTask.ResultListener {
            override fun onResult(success: Boolean, task: FreeTimeDownloadTask) {
                if (success) {
                    // Cancelling all tasks before adding the new one keeps the list to a single
                    // entry.
                    cancelAllTasks()
                    downloadTasks.add(task)
                    recordDownloadStart(episodeId, content)
                    MddVodFreeTimeAnalysisManager.getInstance().startTracking()
                }
            }
        }
        
        val callback = object : FreeTimeDownloadTask.TaskCallback {
            override fun onCancelled(task: FreeTimeDownloadTask) {
                notifyChanged()
            }

            override fun onFinished(task: FreeTimeDownloadTask) {
                // Re-measures the pre-cache folder so that notifyVod works from a fresh size after
                // each finished download.
                getFreeSpaceFormatted { size ->
                    freeStorageBytes = size
                }
                // The list is changed on the main thread, which is also where onResult and the
                // cancel methods run.
                IoExecutor.getInstance().postToMain {
                    downloadTasks.remove(task)
                    notifyChanged()
                    VodPlayEvent.sender.post("")
                }
            }
        }
        
        // The task is not added to downloadTasks here. It is added only when onResult reports
        // success, so hasTask misses a task that is still preparing.
        val task = FreeTimeDownloadTask(listener, callback)
        task.prepareDownload(episodeId, index, bitrate, priority, content)
        return 1
    }

    /**
     * Returns false for an empty or null id even if tasks exist.
     */
    fun hasTask(episodeId: String?): Boolean {
        if (downloadTasks.isNotEmpty() && !TextUtils.isEmpty(episodeId)) {
            for (task in downloadTasks) {
                if (TextUtils.equals(task.episodeUuid, episodeId)) {
                    return true
                }
            }
        }
        return false
    }

    fun cancelAllTasks() {
        // The reason is cleared even when no tasks exist, so callers that want a reason must set
        // it after this call.
        pauseReason = null
        if (downloadTasks.isEmpty()) {
            return
        }
        for (task in downloadTasks) {
            task.cancelTask()
        }
        downloadTasks.clear()
    }

    fun cancelTask(episodeId: String?) {
        if (downloadTasks.isEmpty() || TextUtils.isEmpty(episodeId)) {
            return
        }
        for (task in downloadTasks) {
            if (TextUtils.equals(task.episodeUuid, episodeId)) {
                task.cancelTask()
                // Removing inside the loop works only because the method returns right away, so
                // the iterator is never advanced afterwards.
                downloadTasks.remove(task)
                VodPlayEvent.sender.post("")
                return
            }
        }
    }

    fun applyDefaultConfig() {
        applyConfig(getDefaultConfig(), false)
    }

    /**
     * Both timestamps start at the current time. The -1 and the false flags are the initial values
     * for a task that has only just started.
     */
    private fun recordDownloadStart(episodeId: String?, content: VideoContentModel) {
        val record = MddVodFreeTimeAnalysisManager.FreeTimeDownTaskLog(
            content.vodUuid,
            content.title,
            episodeId,
            -1,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            false, false, null
        )
        MddVodFreeTimeAnalysisManager.getInstance().addPlaybackRecord(record)
    }

    private fun notifyChanged() {
        IoExecutor.getInstance().postToMain {
        }
    }

    fun clearState() {
    }

    fun onVideoChanged(vodUuid: String?) {
        // Runs on a worker thread; the task cancellation is posted to the main thread. The
        // recorder is marked active after the cache listeners for this uuid are registered.
        IoExecutor.getInstance().execute {
            IoExecutor.getInstance().postToMain {
                cancelTask(vodUuid)
            }
            // Registers the same listener and callback types that start() registers for stored
            // rows, here only for this uuid.
            val taskListener = CacheKeyBuilder.create(null, vodUuid, null)
            HttpProxyCacheServerPlugin.addTaskListener(taskListener)
            val taskCallback = CacheItemBuilder.create(null, vodUuid, null, null, 0, 0)
            HttpProxyCacheServerPlugin.addTaskCallback(taskCallback)
            val recorder = MddVodFreeTimeAnalysisManager.getInstance()
            recorder.removePlayback(vodUuid)
            recorder.startTracking()
        }
    }

    /**
     * On a worker thread, this re-registers listeners for every stored row and starts tracking. It
     * then clears the saved playback records on the main thread and posts an empty VodPlayEvent.
     */
    fun start() {
        IoExecutor.getInstance().execute {
            removeStoredTasks()
            removeStoredVideos()
            MddVodFreeTimeAnalysisManager.getInstance().startTracking()
            IoExecutor.getInstance().postToMain {
                MddVodFreeTimeAnalysisManager.getInstance().clearPlaybackAndSave()
                VodPlayEvent.sender.post("")
            }
        }
    }
}
