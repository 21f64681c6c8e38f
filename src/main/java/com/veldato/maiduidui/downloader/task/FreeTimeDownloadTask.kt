/*
 * Pre-caches one episode during free time, either as an HLS playlist or as a single MP4 file, and
 * reports the outcome. prepareDownload checks the local cache off the main thread,
 * requestEpisodeInfo asks the server for download info, and EpisodeUrlCallback then starts
 * downloadHls or downloadMp4 based on the response. Both paths share the request headers, the PCDN
 * manager, the byte counters and the stats monitor. Progress callbacks feed accumulateBytes,
 * checkSizeReport and checkSpeedReport, and the last two may call cancelTask. finishTask runs at
 * most once and passes a CacheReportTask to IoExecutor.executeSingle, while TaskCallback learns
 * whether the download finished or was cancelled.
 */
package com.veldato.maiduidui.downloader.task

import android.text.TextUtils
import com.veldato.maiduidui.log.LogManager
import app.cache.db2.M3u8Master
import app.cache.db2.Mp4Cache
import app.callback2.ViewDataListener
import app.download.dispatch.CacheTask
import app.download.dispatch.VodDownloadTask
import app.hls.cache.BitrateType
import app.hls.cache.M3u8Utils
import app.hls.cache.UrlAdapter
import app.belbeto.CacheManager
import app.belbeto.M3U8Downloader
import app.playback.PlayStatsMonitor
import plugins.PluginRegistry
import app.repository.VodEpisodeRepository
import app.util5.DigestUtils
import app.util5.IoExecutor
import bean.CacheItemBuilder
import bean.M3U8Info
import bean.M3u8Segment
import bean.SimpleDownloadBean
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.pcdn.PcdnManager
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.VideoPlayActivityLog
import com.veldato.maiduidui.player.MddBitrateItem
import com.veldato.maiduidui.util.proxy.MddFreeTimeCacheFileProvider
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import listener.DownloadCallback
import listener.SimpleDownloadListener
import download2.BaseDownTask
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import java.io.File

/**
 * Holds at most one active download: hlsTask or mp4Task is set once a download starts, and
 * getTaskUrl and getTaskType check hlsTask first. resultListener only learns whether the episode
 * request was sent, not whether the download worked.
 */
class FreeTimeDownloadTask(private val resultListener: ResultListener?, val taskCallback: TaskCallback?) : CacheTask {

    /**
     * Shared across all instances; the download listeners write human-readable status text into
     * currentUrl and pendingUrl, and cancelTask clears both.
     */
    companion object StaticState {
        var currentTag: String? = null
        var currentUrl: String? = null
        var pendingUrl: String? = null
    }

    private val repositoryLazy by lazy { VodEpisodeRepository() }

    /**
     * Set only after a download path passes its change and PCDN checks, so the speed log, size
     * check and reports skip work until then.
     */
    private var episode: VideoEpisode? = null
    private var hlsTask: SimpleDownloadBean? = null
    private var mp4Task: CacheItemBuilder? = null
    private var requestHeaders: MutableMap<String, String>? = null
    /**
     * First cached HLS entry for the episode, loaded in prepareDownload; downloadHls compares
     * against it to stop when the URL path or PCDN type has changed.
     */
    private var hlsCacheItem: M3u8Master? = null
    /**
     * MP4 counterpart of hlsCacheItem, used the same way by downloadMp4.
     */
    private var mp4CacheItem: Mp4Cache? = null
    /**
     * Throttle timestamps for checkSizeReport and checkSpeedReport; zero means the next call only
     * records the time.
     */
    private var lastCheckTimeMs: Long = 0
    private var lastSpeedCheckTime: Long = 0
    /**
     * Guards finishTask so the final flush and report happen once, even though both cancelTask and
     * the listeners' onTaskEnd call it.
     */
    private var finished = false
    private val taskTag = ""
    /**
     * Shared by both paths; the download methods set its mode (0 for HLS, 1 for MP4) and config
     * before any URL goes through it.
     */
    private val pcdnManager = PcdnManager(0)
    val episodeUuid: String?
        get() = episode?.uuid

    val repository: VodEpisodeRepository
        get() = repositoryLazy
    private val downloadHelper = PlayStatsMonitor()
    private var userAgent: String? = null
    private var pendingBytes: Long = 0
    private var lastReportTime: Long = 0
    private val videoInfo = VideoInfo()
    private var bitrateType = -1
    private var totalBytes: Long = 0
    /**
     * Given to the HLS bean; it supplies the base URL, the PCDN-rewritten URL and the request
     * headers for each request.
     */
    private val urlResolver: UrlAdapter = object : UrlAdapter() {
        // Returns the URL up to and including the last slash, so "a/b/index.m3u8" becomes "a/b/".
        // HLS wins when pcdnType is 1, otherwise MP4, then HLS; a URL without a slash gives ""
        // because lastIndexOf returns -1.
        override fun adaptUrlForType(hlsUrl: String?, mp4Url: String?, pcdnType: Int): String? {
            return if (!TextUtils.isEmpty(hlsUrl) && pcdnType == 1) {
                hlsUrl?.substring(0, hlsUrl.lastIndexOf("/") + 1)
            } else if (!TextUtils.isEmpty(mp4Url)) {
                mp4Url?.substring(0, mp4Url.lastIndexOf("/") + 1)
            } else if (!TextUtils.isEmpty(hlsUrl)) {
                hlsUrl?.substring(0, hlsUrl.lastIndexOf("/") + 1)
            } else {
                null
            }
        }

        // 通过 PCDN 转换链接，并记录是否走本地代理
        override fun transformUrl(url: String?): String? {
            // A null result from the PCDN manager means the original URL is used unchanged.
            val proxyUrl = pcdnManager.setCurrentUrl(url)
            val finalUrl = proxyUrl ?: url
            // The loopback check is passed to CacheReportTask as prefetch and then decides the HLS
            // type code in reportHlsPlay.
            usingLocalProxy = !TextUtils.isEmpty(finalUrl) && finalUrl!!.contains("127.0.0.1")
            return finalUrl
        }

        // Every URL gets the same map, so headers added later by applyDnsProxy also reach later
        // requests.
        override fun headersFor(url: String?): Map<String, String>? {
            return requestHeaders
        }
    }
    /**
     * Minimum gaps in milliseconds: 3000 for the downloaded-size check and 1000 for the
     * pause/delay check.
     */
    private val sizeCheckIntervalMs = 3000L
    private val speedCheckIntervalMs = 1000L
    /**
     * Fallback size and duration pair for checkSizeReport when the episode has no usable size or
     * duration.
     */
    private val referenceVideoSize = 536870912000L
    private val referenceDuration = 2400000L
    private var usingLocalProxy = false


    init {
        // The monitor is enabled here, but its checks start only when EpisodeUrlCallback calls
        // startCheck after a download begins.
        downloadHelper.isEnabled = true

        downloadHelper.setListener(object : ViewDataListener {
            // Called by the monitor with the bytes and time since its last report; it sends one
            // minute_bit_download log for that window.
            override fun onDataReceived(helper: PlayStatsMonitor) {
                val deltaBytes = helper.getPlayDelta()
                val reportTime = helper.getReportTime()
                val currentEpisode = episode
                // A window with no bytes or no time, or a task that has no episode yet or was
                // cancelled, sends nothing.
                if (deltaBytes <= 0 || reportTime <= 0 || currentEpisode == null) return
                // Also updates the bitrateType field as a side effect.
                val bitrateModel = resolveBitrateModel()
                val proxyMode = MddPlayerBufferLimitHelper.companion.extractSign(getTaskUrl())
                val cdnType = currentEpisode.cdnType.toInt()
                val taskType = getTaskType()
                val vodUuid = currentEpisode.vodUuid
                val episodeNum = currentEpisode.num
                val bitrateTypeVal = bitrateModel?.type ?: -1
                val avgSpeed = helper.speedAverage
                val maxSpeed = helper.speedMax
                val minSpeed = helper.speedMin
                // Read the speed stats before resetting the meter; after the reset the next window
                // starts from zero.
                helper.resetSpeedMeter()
                // 上报速率日志
                val jsonData = LogFormatter.newLogLabel(19)
                // Bytes are converted to KB with integer division, so 2047 bytes is logged as 1.
                jsonData.putParam0("PARAM_0", deltaBytes / 1024)
                jsonData.putParam1("PARAM_1", reportTime)
                jsonData.putParam2("PARAM_2", -1)
                jsonData.putParam3("PARAM_3", cdnType)
                jsonData.putParam4("PARAM_4", taskType)
                jsonData.putParam5("PARAM_5", vodUuid)
                jsonData.putParam6("PARAM_6", episodeNum)
                jsonData.putParam7("PARAM_7", bitrateTypeVal)
                jsonData.putParam8("PARAM_8", 3)
                jsonData.putParam9("PARAM_9", currentEpisode.uuid)
                jsonData.putParam10("PARAM_10", userAgent)
                jsonData.putParam11("PARAM_11", proxyMode)
                jsonData.putParam12("PARAM_12", avgSpeed)
                jsonData.putParam13("PARAM_13", maxSpeed)
                jsonData.putParam14("PARAM_14", minSpeed)
                jsonData.putParam15("PARAM_15", -1)
                jsonData.putParam16("PARAM_16", -1)
                jsonData.putParam17("PARAM_17", 0)
                jsonData.putParam18("PARAM_18", -1)
                LogManager.reportEvent("drama_detail_page", "minute_bit_download", jsonData, LogFormatter.newLogValue(), null)
            }

            override fun isReady(): Boolean {
                return true
            }
        })
    }

    /**
     * Does nothing; the work starts through prepareDownload instead.
     */
    override fun run() {}

    /**
     * Returns true when an HLS or MP4 task with a non-null id existed, otherwise false. finishTask
     * runs first so the report still sees the current tasks and episode before episode is cleared.
     */
    fun cancelTask(): Boolean {
        finishTask()
        StaticState.pendingUrl = null
        StaticState.currentUrl = null
        episode = null
        if (hlsTask != null) {
            val key = hlsTask?.getTaskId()
            if (key == null) return rejectTask("cancelTask none")
            M3U8Downloader.isTaskActive(key)
            return true
        }

        if (mp4Task != null) {
            val key = mp4Task?.getTaskId()
            if (key == null) return rejectTask("cancelTask none")
            M3U8Downloader.isTaskActive(key)
            return true
        }
        return false
    }

    /**
     * Acts only while FreeTimeDownTaskManager.isPaused() is true, and at most once per second. The
     * first call only records the time, and cancelTask is posted to the main thread once the
     * manager reports the delay as expired.
     */
    fun checkSpeedReport() {
        if (!FreeTimeDownTaskManager.isPaused()) return
        if (lastSpeedCheckTime <= 0) {
            lastSpeedCheckTime = System.currentTimeMillis()
            return
        }
        // abs also covers a clock that moved backwards; a gap of exactly 1000 ms still returns.
        if (Math.abs(System.currentTimeMillis() - lastSpeedCheckTime) <= speedCheckIntervalMs) return
        lastSpeedCheckTime = System.currentTimeMillis()
        if (FreeTimeDownTaskManager.isDelayExpired()) {
            IoExecutor.getInstance().postToMain(Runnable { cancelTask() })
        }
    }

    /**
     * Returns false when nothing is cached, so a fresh episode can always download. Otherwise it
     * returns true if the URL path differs, or if the path matches but the PCDN type differs.
     */
    private fun isHlsChanged(url: String?, pcdnType: Int): Boolean {
        val cacheItem = hlsCacheItem ?: return false
        if (TextUtils.equals(M3u8Utils.getUrlPath(cacheItem.url), M3u8Utils.getUrlPath(url))) {
            return cacheItem.pcdnType != pcdnType
        }
        return true
    }

    private fun isMp4Changed(url: String?, pcdnType: Int): Boolean {
        val cacheItem = mp4CacheItem ?: return false
        if (TextUtils.equals(M3u8Utils.getUrlPath(cacheItem.url), M3u8Utils.getUrlPath(url))) {
            return cacheItem.pcdnType != pcdnType
        }
        return true
    }

    /**
     * At most every 3 seconds, it turns the downloaded bytes into playback time and cancels the
     * task once that reaches the current threshold or the manager no longer allows downloading.
     */
    private fun checkSizeReport() {
        if (lastCheckTimeMs <= 0) {
            lastCheckTimeMs = System.currentTimeMillis()
            return
        }
        if (Math.abs(System.currentTimeMillis() - lastCheckTimeMs) <= sizeCheckIntervalMs) return
        lastCheckTimeMs = System.currentTimeMillis()
        IoExecutor.getInstance().postToMain(Runnable {
            // Runs on the main thread after a delay, so the task may have been cancelled and
            // episode cleared by then.
            val currentEpisode = episode ?: return@Runnable
            val episodeSize = currentEpisode.getVideoSizeByBitrateType(bitrateType).toLong()
            val episodeDuration = currentEpisode.duration.toLong()
            val instance = MddVodFreeTimeAnalysisManager
            val alreadyDownloadSize = instance.getInstance().hourThresholdNow()
            val downloadSize = instance.getInstance().currentDownloadBytes()
            // Turns downloaded bytes into playback time in the units of duration. For example,
            // 25,000,000 bytes of a 100,000,000-byte, 600,000 ms episode gives 25,000,000 *
            // 600,000 / 100,000,000 = 150,000. If size or duration is not positive, the reference
            // pair is used instead.
            val progressRatio = if (episodeSize > 0 && episodeDuration > 0) downloadSize * episodeDuration / episodeSize else downloadSize * referenceDuration / referenceVideoSize
            // Downloading continues only while the playback time is below the threshold and the
            // manager still allows it; otherwise the episode is marked as watched and the task is
            // cancelled.
            if (progressRatio < alreadyDownloadSize && FreeTimeDownTaskManager.canDownload()) return@Runnable
            // 已下载足够或不允许继续下载时，取消任务
            instance.getInstance().markWatchedNow()
            cancelTask()
        })
    }

    /**
     * Also stores the user agent in the field, because the speed log reports it later.
     */
    private fun buildHeaders(url: String?): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Referer"] = "mdd_d"
        userAgent = VodDownloadTask.buildUserAgent(url)
        headers["User-Agent"] = userAgent ?: ""
        return headers
    }

    /**
     * totalBytes keeps growing for the whole task, and pendingBytes holds only the bytes since the
     * last flush. The first call starts the clock, so it never flushes. After that, a call at
     * least 1000 ms after the last flush sends both counts to the monitor and resets pendingBytes.
     */
    private fun accumulateBytes(bytes: Long) {
        totalBytes += bytes
        pendingBytes += bytes
        if (lastReportTime <= 0) lastReportTime = System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - lastReportTime
        if (elapsed >= 1000) {
            downloadHelper.onPlayChanged(-1, totalBytes, -1, pendingBytes)
            lastReportTime = System.currentTimeMillis()
            pendingBytes = 0
        }
    }

    /**
     * Special config picks the highest bitrate, otherwise the default one. The result is also
     * written to bitrateType, which downloadHls, downloadMp4 and checkSizeReport read later.
     */
    private fun resolveBitrateModel(): MddBitrateModel? {
        val selected = if (MddVodFreeTimeAnalysisManager.getInstance().isSpecialConfig()) videoInfo.maxBitrateModel else videoInfo.getDefaultBitrateModel(MddApplication.getApp())
        bitrateType = if (selected != null) selected.type else -1
        return selected
    }

    /**
     * Lists each variant's bandwidth with its position so videoInfo can map its bitrate choice
     * back to an index. The chosen model's index picks the variant, and the first variant is used
     * when no model comes back.
     */
    private fun selectBitrateItem(items: List<M3U8Info>): M3U8Info {
        val bitrateItems = mutableListOf<MddBitrateItem>()
        var index = 0
        for (item in items) {
            val bitrateItem = MddBitrateItem()
            bitrateItem.index = index
            bitrateItem.bitrate = item.getBandwidth()
            bitrateItems.add(bitrateItem)
            index++
        }

        videoInfo.initHlsBitrateModelsIndex(bitrateItems)
        val model = resolveBitrateModel() ?: return items[0]
        return items[model.index]
    }

    private fun getTaskUrl(): String {
        return if (hlsTask != null) {
            hlsTask?.getUrl() ?: ""
        } else if (mp4Task != null) {
            mp4Task?.getUrl() ?: ""
        } else ""
    }

    /**
     * Checks the HLS task first, and returns 0 when neither task exists.
     */
    private fun getTaskType(): Int {
        return if (hlsTask != null) hlsTask!!.getPcdnType() else if (mp4Task != null) mp4Task!!.getPcdnType() else 0
    }

    /**
     * Needs requestHeaders to exist already, which is why both download methods call buildHeaders
     * first. It acts only for PCDN type 1 with HTTP DNS enabled: it adds the proxy header when one
     * exists, otherwise it registers the URL's host.
     */
    private fun applyDnsProxy(url: String?, pcdnType: Int) {
        val headers = requestHeaders ?: return
        if (url == null || TextUtils.isEmpty(url)) {
            return
        }
        // 注入 DNS 代理头
        if (pcdnType == 1) {
            val httpDns = HttpDnsHelper.Companion
            if (httpDns.httpDnsEnabled) {
                val proxyHeader = httpDns.getProxyInfo(url)
                if (proxyHeader != null) {
                    headers[proxyHeader.headerKey] = proxyHeader.headerValue
                } else {
                    httpDns.addHost(httpDns.parseHost(url), true)
                }
            }
        }
    }

    /**
     * Returns false without starting anything when the URL is empty, the cached copy has changed,
     * the PCDN type is not 0 or 1, or the same task id is already pending. The models must be
     * stored in the cache before their PCDN type is read.
     */
    private fun downloadHls(videoEpisode: VideoEpisode?, hlsUrl: String?): Boolean {
        if (TextUtils.isEmpty(hlsUrl)) return rejectTask("toDownM3U8 hlsUrl is null")
        requestHeaders = buildHeaders(hlsUrl)
        pcdnManager.setMode(0)
        PcdnModelCache.getDefaultCache().putModels(videoEpisode?.uuid, videoEpisode?.downloadPcdnList)
        val pcdnType = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(videoEpisode?.uuid)
        applyDnsProxy(hlsUrl, pcdnType)
        pcdnManager.setConfig(videoEpisode?.vodUuid, videoEpisode?.uuid, true)
        if (isHlsChanged(hlsUrl, pcdnType)) return rejectTask("资源发生变化，停止本次预缓存")
        if (pcdnType != 0 && pcdnType != 1) return rejectTask("非七牛PCDN不支持预缓存")
        // episode is set only after the checks pass, so a rejected request leaves no episode for
        // the monitor or reports.
        episode = videoEpisode
        val vodUuid = videoEpisode?.vodUuid
        val episodeUuid = videoEpisode?.uuid
        val episodeNum = videoEpisode?.num ?: 0
        // Refreshes bitrateType before it becomes the bean's bitrate rule.
        resolveBitrateModel()
        val bitrateRule = BitrateType.from(bitrateType)
        val bean = SimpleDownloadBean.createFromUrl(videoEpisode?.uuid, videoEpisode?.uuid, hlsUrl, null, pcdnType)
        bean.setVideoName(videoEpisode?.name)
        bean.setNumTitle(videoEpisode?.numTitle)
        bean.setVodUuid(vodUuid)
        bean.setEpisodeUuid(episodeUuid)
        bean.setNum(episodeNum)
        bean.setBitrateRule(bitrateRule)
        bean.setDownloadMode(0)
        // The task id comes from the bean, so this duplicate check can only run after the bean is
        // built.
        if (M3U8Downloader.getInstance().isTaskPending(bean.getTaskId())) return rejectTask("该任务执行中，不能重复执行 ${bean.getTaskId()}")
        // Assigned before the download starts, so getTaskUrl and getTaskType can see it as soon as
        // callbacks arrive.
        hlsTask = bean
        urlResolver.setPcdnType(pcdnType)
        bean.setUrlAdapter(urlResolver)
        M3U8Downloader.getInstance().startSimpleDownload(bean, object : SimpleDownloadListener {
            override fun getHeaders(url: String?): Map<String, String>? {
                return requestHeaders
            }

            override fun onStart() {

            }

            // A playlist without variants is returned as is. A master playlist is reduced to the
            // one variant that matches the chosen bitrate.
            override fun transformM3u8(m3U8: M3U8Info?): M3U8Info? {
                if (m3U8 == null) return null
                if (m3U8.getVariantCount() <= 0) return m3U8
                val items = m3U8.getVariants() ?: return m3U8
                for (item in items) {
                    item.getBandwidth()
                }
                // 按已选择的码率选出对应的 hls 子流
                return selectBitrateItem(items)
            }

            override fun onM3u8Info(m3U8: M3U8Info) {
                StaticState.currentUrl = "下载m3u8 -> " + m3U8.getUrl()
            }

            override fun onTsStart(ts: M3u8Segment, url: String) {
                StaticState.currentUrl = "下载ts -> $url"
            }

            // Each chunk updates the byte counters and playback analysis, then runs the throttled
            // size and speed checks, which may cancel the task.
            override fun onProgress(deltaBytes: Long) {
                accumulateBytes(deltaBytes)
                MddVodFreeTimeAnalysisManager.addPlayTime(deltaBytes)
                checkSizeReport()
                checkSpeedReport()
            }

            override fun onSpeed(speed: String, isFinish: Boolean) {
                StaticState.pendingUrl = "下载速度speed $speed pcdn=$pcdnType isFinish=$isFinish"
            }

            override fun onError(errorMsg: Throwable) {
                StaticState.currentUrl = "下载失败 $errorMsg"
            }

            // Set once the whole playlist is stored; the task's end then counts as complete.
            private var finished = false

            // Marks the playback record as finished on the main thread, and only if one exists for
            // this episode.
            override fun onM3u8Finished(m3U8: M3U8Info) {
                finished = true
                StaticState.currentUrl = "全部下载完成 -> " + m3U8.getUrl()
                IoExecutor.getInstance().postToMain(Runnable {
                    val analysis = MddVodFreeTimeAnalysisManager
                    val record = analysis.getInstance().findPlayback(episodeUuid)
                    if (record != null) {
                        record.isFinish = true
                        analysis.getInstance().scheduleSave(true)
                    }
                })
            }
            override fun onTaskStart(task: BaseDownTask?) {}

            // The finished path sends the report, releases the PCDN manager and calls onFinished.
            // Any other end sends the pre-load log and calls onCancelled.
            override fun onTaskEnd(task: BaseDownTask?) {
                if (finished) {
                    finishTask()
                    releasePcdn()
                    if (taskCallback != null) taskCallback.onFinished(this@FreeTimeDownloadTask)
                } else {
                    reportPreload()
                    if (taskCallback != null) taskCallback.onCancelled(this@FreeTimeDownloadTask)
                }
            }
        })
        return true
    }

    /**
     * Checks the same things as downloadHls but in a different order: PCDN type before the change
     * check. It uses the second PcdnModelCache instance and sends the PCDN-rewritten URL along
     * with the original.
     */
    private fun downloadMp4(videoEpisode: VideoEpisode?, mp4Url: String?): Boolean {
        if (TextUtils.isEmpty(mp4Url)) return rejectTask("toDownMp4 mp4URL is null")
        val episodeUuid = videoEpisode?.uuid
        requestHeaders = buildHeaders(mp4Url)
        pcdnManager.setMode(1)
        PcdnModelCache.getQiniuCache().putModels(episodeUuid, videoEpisode?.downloadPcdnList)
        val pcdnType = PcdnModelCache.getQiniuCache().getPcdnTypeForKey(episodeUuid)
        applyDnsProxy(mp4Url, pcdnType)
        pcdnManager.setConfig(videoEpisode?.vodUuid, episodeUuid, true)
        // Rewritten here, after setConfig, because the builder below takes it as its proxy URL.
        val proxyUrl = pcdnManager.setCurrentUrl(mp4Url)
        if (pcdnType != 0 && pcdnType != 1) return rejectTask("非七牛PCDN不支持预缓存")
        if (isMp4Changed(mp4Url, pcdnType)) return rejectTask("资源发生变化，停止本次预缓存")
        episode = videoEpisode
        // Uses bitrateType as it was last set by resolveBitrateModel; this method does not refresh
        // it.
        val bitrateRule = BitrateType.from(bitrateType)
        val builder = CacheItemBuilder.create(videoEpisode?.uuid, videoEpisode?.uuid, mp4Url, proxyUrl, pcdnType, 0)
        builder.setVodUuid(videoEpisode?.vodUuid)
        builder.setEpisodeUuid(episodeUuid)
        builder.setNum(videoEpisode?.num ?: 0)
        builder.setBitrateRule(bitrateRule)
        builder.setVideoName(videoInfo.videoName)
        builder.setNumTitle(videoEpisode?.numTitle)
        if (M3U8Downloader.getInstance().isTaskPending(builder.getTaskId())) return rejectTask("该任务执行中，不能重复执行 ${builder.getTaskId()}")
        mp4Task = builder
        // This instance is passed both as task and owner, so the listener reports the same object
        // it reads state from.
        M3U8Downloader.getInstance().startDownloadTask(builder, Mp4DownloadListener(pcdnType, this, this))
        return true
    }

    /**
     * Reports false at once when content is null, and otherwise does the cache lookup on the IO
     * executor. Either result reaches resultListener on the main thread.
     */
    fun prepareDownload(episodeId: String, cdnType: Int?, classificationType: Int, classificationId: Int, content: VideoContentModel?) {
        if (content == null) {
            notifyResult(false)
            return
        }
        IoExecutor.getInstance().execute(Runnable {
            val hlsInfos = CacheManager.getEpisodes(episodeId)
            val mp4Infos = CacheManager.getEpisodeList(episodeId)
            // Only the first cached entry of each kind is kept; the download methods compare
            // against it later.
            hlsCacheItem = if (hlsInfos != null && hlsInfos.isNotEmpty()) hlsInfos[0] else null
            mp4CacheItem = if (mp4Infos != null && mp4Infos.isNotEmpty()) mp4Infos[0] else null
            var hlsFinished = hlsCacheItem != null && hlsCacheItem!!.isFinish == 1
            var mp4Finished = mp4CacheItem != null && mp4CacheItem!!.isFinish == 1
            // 校验 Hls 和 Mp4 是否完整缓存
            if (hlsFinished || mp4Finished) {
                notifyResult(false)
                return@Runnable
            }
            requestEpisodeInfo(episodeId, cdnType, classificationType, classificationId, content)
            // true only means the request was sent; the download itself starts later, in
            // EpisodeUrlCallback.
            notifyResult(true)
        })
    }

    /**
     * videoInfo must be filled before the request, because EpisodeUrlCallback uses it for the
     * multi-bitrate check and the bitrate choice.
     */
    private fun requestEpisodeInfo(episodeUuid: String, cdnType: Int?, classificationType: Int, classificationId: Int, content: VideoContentModel) {
        videoInfo.vodType = content.vodType
        videoInfo.videoName = content.name
        videoInfo.videoUuid = content.uuid
        videoInfo.multiRateOpen = content.multiRateOpen
        videoInfo.vodCacheType = content.cacheType
        videoInfo.initBitrateData(content.totalRateSetting, content.rateSetting,
            content.vipRateSetting, content.notLoginRateSetting,
            content.yearCardVipRateSetting, content.rateSettingVoList )
        val params = GetEpisodeInfoParam()
        params.action = "downloadUrl"
        params.sactionUuid=episodeUuid
        params.cdnType=cdnType
        params.changePcdnSupport(PluginRegistry.isPcdnEnabled())
        params.issueVodTicketInfo=0
        repository.enqueueEpisodeInfo(params, EpisodeUrlCallback(episodeUuid, this));
    }

    /**
     * The last monitor update flushes the leftover pendingBytes. The report captures the current
     * tasks, episode and bitrate type, so it must run before cancelTask clears episode.
     */
    private fun finishTask() {
        if (finished) return
        finished = true
        downloadHelper.onPlayChanged(-1, totalBytes, -1, pendingBytes)
        downloadHelper.stopCheck(true)
        val reportTask = CacheReportTask(hlsTask, mp4Task, episode, bitrateType, videoInfo, usingLocalProxy)
        IoExecutor.getInstance().executeSingle(reportTask)
    }

    /**
     * Sends a vod_pre_load_start log with the episode and chosen bitrate type; it is skipped when
     * there is no episode.
     */
    private fun reportPreload() {
        val currentEpisode = episode ?: return
        val bitrateModel = resolveBitrateModel()
        val bitrateTypeVal = bitrateModel?.type ?: -1
        val log = LogFormatter.newLogLabel(4)
        log.putParam0("PARAM_0", currentEpisode.vodUuid)
        log.putParam1("PARAM_1", currentEpisode.num)
        log.putParam2("PARAM_2", currentEpisode.uuid)
        log.putParam3("PARAM_3", bitrateTypeVal)
        LogManager.reportEvent("drama_detail_page", "vod_pre_load_start", log, LogFormatter.newLogValue(), null)
    }

    private fun releasePcdn() {
        pcdnManager.stopTask()
    }

    /**
     * Always posts to the main thread, whichever thread called it.
     */
    private fun notifyResult(success: Boolean) {
        IoExecutor.getInstance().postToMain(Runnable { if (resultListener != null) resultListener.onResult(success, this@FreeTimeDownloadTask) })
    }

    /**
     * Returns false so a failed step can end its caller with return rejectTask(...).
     */
    private fun rejectTask(msg: String): Boolean {
        return false
    }

    /**
     * Receives MP4 download callbacks and works on the task's private state.
     */
    class Mp4DownloadListener(private val pcdnType: Int, private val task: FreeTimeDownloadTask,private val owner: FreeTimeDownloadTask) : DownloadCallback {
        override fun onStart() {
        }

        // Set by onSuccess; the task's end then counts as finished, otherwise as cancelled.
        private var succeeded = false

        /**
         * Logs the file's MD5 and size when a file is given, then marks the playback record as
         * finished on the main thread. The record step is skipped when the task has no episode
         * uuid.
         */
        override fun onSuccess(file: File?) {
            succeeded = true
            if (file != null) {
                val md5 = DigestUtils.getMD5File(file)
                FreeTimeDownTaskManager.logEvent(task.taskTag, "MP4下载完成 md5=$md5 文件大小=" + file.length() + " url=" + task.mp4Task?.getUrl())
            }

            val ep = task.mp4Task?.getEpisodeUuid() ?: return
            IoExecutor.getInstance().postToMain(Runnable {
                val analysis = MddVodFreeTimeAnalysisManager
                val record = analysis.getInstance().findPlayback(ep)
                if (record != null) {
                    record.isFinish = true
                    analysis.getInstance().scheduleSave(true)
                }
            })
        }

        override fun onTaskStart(downTask: BaseDownTask?) {}

        override fun onError(errorMsg: Throwable) {}

        override fun getHeaders(url: String): Map<String, String>? {
            return task.requestHeaders
        }

        override fun onResumeRecord(cacheFile: File, downloadBytes: Long, totalBytes: Long) {}
        /**
         * Handles progress like the HLS path, but uses only deltaBytes from each callback.
         */
        override fun onProgress(downloadBytes: Long, totalBytes: Long, deltaBytes: Long, timeMs: Long) {
            task.accumulateBytes(deltaBytes)
            MddVodFreeTimeAnalysisManager.addPlayTime(deltaBytes)
            task.checkSizeReport()
            task.checkSpeedReport()
        }

        override fun onSpeed(speed: String, isFinish: Boolean) {
            StaticState.pendingUrl = "下载速度speed $speed pcdn=$pcdnType isFinish=$isFinish"
        }

        /**
         * Logs the MD5 and size of a file that the downloader deleted.
         */
        override fun onFileDeleted(file: File?) {
            if (file != null) {
                val md5 = DigestUtils.getMD5File(file)
                FreeTimeDownTaskManager.logEvent(task.taskTag, "MP4下载停止 md5=$md5 文件大小=" + file.length() + " url=" + task.mp4Task?.getUrl())
            }
        }

        /**
         * Like the HLS listener's onTaskEnd, but it decides by onSuccess instead of by playlist
         * completion.
         */
        override fun onTaskEnd(downTask: BaseDownTask?) {
            if (succeeded) {
                task.finishTask()
                task.releasePcdn()
                if (task.taskCallback != null) task.taskCallback.onFinished(owner)
            } else {
                task.reportPreload()
                if (task.taskCallback != null) task.taskCallback.onCancelled(owner)
            }
        }

    }

    // 上报本次缓存结果
    class CacheReportTask(val hlsTask: SimpleDownloadBean?, val mp4Task: CacheItemBuilder?,  val episode: VideoEpisode?, val bitrateType: Int, val videoInfo: VideoInfo, val prefetch: Boolean) : Runnable {
        /**
         * Reads the current cache entry again instead of using the task's data, so the progress
         * shown is as of when the report runs.
         */
        fun getHlsCacheSize(episodeUuid: String?): Int {
            val items = CacheManager.getEpisodes(episodeUuid)
            val item = if (items != null && items.isNotEmpty()) items[0] else null
            return if (item != null) MddFreeTimeCacheFileProvider.instance.getTaskProgress(item) else 0
        }

        fun getMp4CacheSize(episodeUuid: String?): Int {
            val items = CacheManager.getEpisodeList(episodeUuid)
            val item = if (items != null && items.isNotEmpty()) items[0] else null
            return if (item != null) MddFreeTimeCacheFileProvider.instance.getFileProgress(item) else 0
        }

        /**
         * The type code comes from whether the MP4 proxy URL points to loopback. The PCDN
         * conversion log is sent only when the task's PCDN type is not 0.
         */
        private fun reportMp4Play() {
            val currentEpisode = episode ?: return
            val downloadUrl = if (mp4Task != null) mp4Task!!.getProxyUrl() else null
            val taskType = if (mp4Task != null) mp4Task!!.getPcdnType() else 0
            if (taskType != 0) {
                VideoPlayActivityLog.reportPcdnUrlConvertStatic(videoInfo.videoUuid, currentEpisode.num,
                    currentEpisode.cdnType.toInt(),
                    taskType,
                    resolveTypeCode(downloadUrl, taskType) == 1)
            }
            VideoPlayActivityLog.reportFreeTimeCache(videoInfo.videoUuid, currentEpisode.num, currentEpisode.uuid,
                bitrateType,
                getMp4CacheSize(currentEpisode.uuid),
                currentEpisode.cdnType.toInt(), taskType, resolveTypeCode(downloadUrl, taskType))
        }

        /**
         * The type code is -1 with no PCDN, otherwise 1 or 0 depending on the prefetch flag, which
         * is the proxy flag captured by finishTask.
         */
        private fun reportHlsPlay() {
            val currentEpisode = episode ?: return
            val taskType = if (hlsTask != null) hlsTask!!.getPcdnType() else 0
            val typeCode = if (taskType == 0) -1 else if (prefetch) 1 else 0
            if (taskType != 0) {
                VideoPlayActivityLog.reportPcdnUrlConvertStatic(videoInfo.videoUuid, currentEpisode.num,
                    currentEpisode.cdnType.toInt(),
                    taskType,
                    prefetch)
            }
            VideoPlayActivityLog.reportFreeTimeCache(videoInfo.videoUuid, currentEpisode.num, currentEpisode.uuid,
                bitrateType,
                getHlsCacheSize(currentEpisode.uuid),
                currentEpisode.cdnType.toInt(), taskType, typeCode)
        }

        /**
         * Reports the HLS task if there is one, else the MP4 task, and does nothing when neither
         * exists.
         */
        override fun run() {
            if (hlsTask != null) {
                reportHlsPlay()
            } else if (mp4Task != null) {
                reportMp4Play()
            }
        }

        /**
         * -1 when there is no PCDN, 1 when the URL contains the loopback address, otherwise 0.
         */
        private fun resolveTypeCode(url: String?, taskType: Int): Int {
            val isLocalProxy = if (!TextUtils.isEmpty(url) && url != null && url.contains("127.0.0.1")) 1 else 0
            if (taskType == 0) return -1
            return if (isLocalProxy == 1) 1 else 0
        }
    }

    interface TaskCallback {
        fun onFinished(task: FreeTimeDownloadTask)

        fun onCancelled(task: FreeTimeDownloadTask)
    }

    interface ResultListener {
        fun onResult(success: Boolean, task: FreeTimeDownloadTask)
    }

    /**
     * Starts the download that fits the episode info in the response. Unsuccessful responses,
     * empty bodies and network failures are ignored, so no download starts.
     */
    class EpisodeUrlCallback(private val episodeUuid: String, private val task: FreeTimeDownloadTask) : Callback<ResponseModel<VideoEpisode>> {
        override fun onResponse(call: Call<ResponseModel<VideoEpisode>>, response: Response<ResponseModel<VideoEpisode>>) {
            if (!response.isSuccessful()) return
            val body = response.body() ?: return
            val data = body.data ?: return
            val analysis = MddVodFreeTimeAnalysisManager
            val record = analysis.getInstance().findPlayback(episodeUuid)
            val logParams = LogFormatter.joinObjects5(data.vodUuid, data.uuid, 1, -1, data.num)
            LogManager.logEventType7(MddApplication.getApp(), "-1", "vod_saction", logParams, LogFormatter.emptyLogRecord(), null)
            // Only episodes with videoType 1 that are not try-watch are downloaded; all others are
            // rejected.
            if (data.videoType == 1 && data.isTryWatch != 1) {
                var url: String? = null
                var success = false
                // With multi-bitrate, encode type 2 uses the HLS master playlist and encode type 1
                // uses the MP4 for the chosen bitrate, falling back to oriUrl. Without
                // multi-bitrate, oriUrl is downloaded as MP4.
                if (VideoInfo.canUseMultiBitrate(task.videoInfo, data)) {
                    if (data.videoEncodeType == 2) {
                        url = data.masterPlaylistUrl
                        success = task.downloadHls(data, data.masterPlaylistUrl)
                    } else if (data.videoEncodeType == 1) {
                        val bitrateModel = task.resolveBitrateModel()
                        url = if (bitrateModel != null) data.getDownloadUrlByBitrateType(bitrateModel.type) else ""
                        if (TextUtils.isEmpty(url)) url = data.oriUrl
                        // With no usable MP4 URL, it returns before the record is updated.
                        if (TextUtils.isEmpty(url)) return
                        success = task.downloadMp4(data, url)
                    }
                } else {
                    url = data.oriUrl
                    success = task.downloadMp4(data, data.oriUrl)
                }
                if (success) {
                    // Restarts the stats monitor only when a download actually started.
                    task.downloadHelper.stopCheck(false)
                    task.downloadHelper.startCheck()
                }
                // The record is updated even when the download did not start, with isStartDown
                // showing which happened.
                if (record != null) {
                    record.episodeNum = data.num
                    record.isStartDown = success
                    record.updateTime = System.currentTimeMillis()
                    record.downUrl = url
                    analysis.getInstance().scheduleSave(true)
                }
            } else {
                task.rejectTask("非正片不支持下载")
            }
        }

        override fun onFailure(call: Call<ResponseModel<VideoEpisode>>, t: Throwable) {
        }
    }
}
