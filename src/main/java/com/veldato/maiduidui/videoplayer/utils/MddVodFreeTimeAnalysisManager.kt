/*
 * Tracks viewing time and per-hour totals, and on a repeating main-looper timer scores the episode
 * now playing to decide whether the listener should pre-download it during configured free hours.
 * One lazily created instance holds the parsed config lists, watch logs, history, download-task
 * records and per-hour caches. The companion holds the raw config, the enable flags and the timer
 * bookkeeping. setConfig must supply a config before startTracking, because startTracking's first
 * call runs initOnce, which parses the config once and queues a state load. Each tick queries the
 * FreeTimeListener, sums weight models over today's watch log, applies a sigmoid and compares the
 * result with modelThreshold. State persists as JSON strings through LegacySpUtil.
 */
package com.veldato.maiduidui.videoplayer.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.hls.cache.SizeFormatter
import app.util5.DateUtils2
import app.util5.JsonUtils2
import app.util5.LegacySpUtil
import app.util5.Logger2
import app.util5.NumberUtils2
import app.util5.IoExecutor
import com.veldato.maiduidui.videoplayer.bean.FreeTimeSettingConfigModel
import util.ProxyStats
import java.util.Calendar
import java.util.Collections
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.random.Random

/**
 * Used as a process-wide single instance through instance()/getInstance(); the collections below
 * are read and changed mostly on the main thread by the handler and idle callbacks.
 */
class MddVodFreeTimeAnalysisManager {
    /**
     * Supplies playback state to tick() and receives its callbacks; while it is null, tick() stops
     * at the suspension check.
     */
    private var listener: FreeTimeListener? = null
    private var initialized = false
    /**
     * Running sum of the elapsedRealtime values passed to accumulatePlay since the last flush to
     * the handler; reset to 0 after each flush.
     */
    private var playAccumulator: Long = 0
    /**
     * Wall-clock ms of the last flush; 0 means accumulatePlay has not stamped a time yet.
     */
    private var lastTickTime: Long = 0

    /**
     * allowedHours, hourThresholds, hourWeights and hourRolls are parallel lists: index i
     * describes hour allowedHours[i], and lookups return 0 or false when their sizes differ.
     */
    private val allowedHours = ArrayList<Int>()
    private val hourThresholds = ArrayList<Long>()
    private val hourWeights = ArrayList<Float>()
    /**
     * One draw in 0..99 per hour weight, made at config load, so an hour's on/off outcome in
     * isHourWeightActive stays fixed until the config is parsed again.
     */
    private val hourRolls = ArrayList<Int>()

    /**
     * Also index-aligned with allowedHours; computeWeightPercent adds probabilityStep[i] once per
     * probabilityGap seconds elapsed in the hour.
     */
    private val probabilityStarts = ArrayList<Float>()
    private val probabilityStep = ArrayList<Float>()
    private var probabilityGap = 300


    /**
     * Upper bound on historyLogs, enforced by trimHistory when a new vod is added.
     */
    private val maxHistoryCount = 20
    /**
     * The four LegacySpUtil keys are written by saveState and read back by loadState.
     */
    private val watchLogKey = "VOD_FREE_TIME_WATCH_LOG_CACHE"
    private val historyLogKey = "VOD_HISTORY_LOG_CACHE"
    private val downTaskLogKey = "VOD_FREE_TIME_DOWN_TASK_LOG"
    private val downByteLogKey = "VOD_DOWN_BYTE_HOUR_LOG"
    private val freeTimeInfos = ArrayList<FreeTimeWatchLogData>()
    private val historyLogs = ArrayList<WatchHistoryLogData>()
    private val playbackRecords = ArrayList<FreeTimeDownTaskLog>()
    /**
     * Keyed by local hour of day; each entry stores the dayOfYear it counts for, so that entries
     * from an earlier day can be reset or pruned.
     */
    private val freeDurationCaches = HashMap<Int, FreeDurationCache>()
    /**
     * Episode uuids whose score reached modelThreshold; kept in memory only, since saveState does
     * not write it.
     */
    private val excludedUuids = ArrayList<String>()
    /**
     * Cache for isAllowedHourNow; -1 forces the first call to compute inFreeSlot.
     */
    private var lastHour: Int = -1
    private var inFreeSlot: Boolean = false
    /**
     * episodeWeights scores vods that isWatchedToday accepts; episodeWeightsBackup scores the rest
     * and holds only the seven episode-position models from modelParaOldVodNum.
     */
    private val episodeWeights = ArrayList<WatchWeight>()
    private val episodeWeightsBackup = ArrayList<WatchWeight>()
    /**
     * Shared by currentHour, currentMinute, accumulatePlay and pruneFreeTimeCaches; needsDownload
     * reads the DAY_OF_YEAR left here by its own preceding currentHour() call.
     */
    private val calendar = Calendar.getInstance()
    private val tickMessageId = 8515
    private val addMessageId = 9028
    private val debugLogs = ArrayList<DebugLogItem>()

    /**
     * Bound to the main looper, so tick() and mergeDownloadCache always run on the main thread,
     * whichever thread sent the message.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == tickMessageId) {
                // The next tick is queued before tick() runs, so the cycle keeps going even when
                // tick() returns early; lastScheduled is updated so that remainingDelay measures
                // time from this firing.
                lastScheduled = System.currentTimeMillis()
                sendEmptyMessageDelayed(tickMessageId, defaultInterval())
                tick()
            } else if (msg.what == addMessageId) {
                val item = msg.obj
                // Only FreeDurationCache payloads are merged; any other obj on an add message is
                // ignored.
                if (item is FreeDurationCache) {
                    mergeDownloadCache(item)
                }
            }
        }
    }

    private val historyComparator = Comparator<WatchHistoryLogData> { left, right ->
        compareHistory(left, right)
    }



    companion object {
        const val TAG = ""

        @JvmStatic
        fun setConfig(
            configParams: PreDownConfigData?,
            uuid: String?
        ) {
            // A null config clears configLoaded, so isEnabled() turns false, but vodUuid is left
            // as it was. A non-null config only stores the value: configLoaded becomes true when
            // loadConfigParams parses it, and initOnce runs that once per instance.
            if (configParams == null) {
                this.configParams = null
                this.configLoaded = false
                return
            }
            this.vodUuid = uuid
            this.configParams = configParams
        }

        fun setPlaybackInfo(info: String?) {
            this.playbackInfo = info
        }

        private var vodUuid: String? = null
        private var configParams: PreDownConfigData? = null
        private var configLoaded: Boolean = false
        private var playbackInfo: String? = null
        /**
         * Counts ticks that reached the scoring step, whether or not they triggered a preload.
         */
        private var predownloadCount: Long = 0
        /**
         * Time in ms at which the current tick was scheduled or last fired; 0 means no tick is
         * pending, and scheduleTick refuses to schedule while it is above 0.
         */
        private var lastScheduled: Long = 0
        /**
         * Remaining delay saved by scheduleDelay and consumed by flushPending; 0 means nothing to
         * resume.
         */
        private var pendingDelay: Long = 0
        /**
         * Replaced by gapTime * 1000 on config load, for example gapTime 100 gives 100000 ms
         * between ticks.
         */
        private var defaultIntervalMillis: Long = 100000
        private var userChangeEnabled = true

        /**
         * SYNCHRONIZED lazy initialisation lets concurrent first callers share one instance.
         */
        private val instanceHolder: Lazy<MddVodFreeTimeAnalysisManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MddVodFreeTimeAnalysisManager() }

        @JvmStatic
        fun isEnabled(): Boolean {
            // Almost every public entry point returns early when this is false, so the manager
            // does nothing until a config is parsed and the user flag allows it.
            return configLoaded && userChangeEnabled
        }

        @JvmStatic
        fun defaultInterval(): Long {
            return defaultIntervalMillis
        }

        @JvmStatic
        fun remainingDelay(): Long {
            // Returns -1 when no tick is pending. Otherwise it returns min(interval, |interval -
            // elapsed|): with a 100000 ms interval, 30000 ms elapsed gives 70000, and 130000 ms
            // elapsed gives 30000.
            if (lastScheduled <= 0L) {
                return -1L
            }
            val elapsed = abs(System.currentTimeMillis() - lastScheduled)
            return minOf(defaultInterval(), abs(defaultInterval() - elapsed))
        }


        @JvmStatic
        fun maxDays(): Int {
            return configParams?.maxDays ?: 7
        }

        @JvmStatic
        fun maxSizeBytes(): Long {
            // maxSize is counted in units of 1024^3 bytes: the default 2 gives 2 * 1024 * 1024 *
            // 1024 = 2147483648 bytes.
            return (configParams?.maxSize ?: 2) * 1024 * 1024 * 1024L
        }

        fun instance(): MddVodFreeTimeAnalysisManager {
            return instanceHolder.value
        }

        @JvmStatic
        fun getInstance(): MddVodFreeTimeAnalysisManager = instance()

        @JvmStatic
        fun debugLogs(): ArrayList<DebugLogItem> {
            return instance().debugLogs
        }

        @JvmStatic
        fun currentVodUuid(): String? {
            return vodUuid
        }

        fun currentPlaybackInfo(): String? {
            return playbackInfo
        }

        fun saveUserChange(enabled: Boolean) {
            userChangeEnabled = enabled
            LegacySpUtil.putBoolean("USER_CHANGE_FREE_TIME_CONFIG", enabled)
            val time = System.currentTimeMillis()
            LegacySpUtil.putLong("USER_CHANGE_FREE_TIME_CONFIG_TIME", time)
        }

        fun tag(): String {
            return TAG
        }

        /**
         * The stored user choice defaults to true. The remote setting overrides it only when the
         * remote updateTimeForAndroid is later than the stored time of the user's last change, and
         * then enabled means configForAndroid == 1. Without a parsable remote config the user
         * choice stands.
         */
        fun loadUserChangeFlag(): Boolean {
            val enabledCache =
                LegacySpUtil.getBooleanOrDefault("USER_CHANGE_FREE_TIME_CONFIG", true)
            val timeCache = LegacySpUtil.getLong("USER_CHANGE_FREE_TIME_CONFIG_TIME", 0L)
            val configCache = LegacySpUtil.getStringOrDefault("FREE_TIME_PRE_CACHE_CONFIG", "")
            val config = JsonUtils2.fromJson3(
                FreeTimeSettingConfigModel::class.java,
                configCache
            )
            if (config == null) {
                return enabledCache
            }
            return if (config.updateTimeForAndroid > timeCache) {
                config.configForAndroid == 1
            } else {
                enabledCache
            }
        }

        /**
         * Returning false tells MessageQueue to remove the IdleHandler after this run, so each
         * scheduled load or save executes once.
         */
        private fun runIdleLoad(run: Runnable): Boolean {
            run.run()
            return false
        }

        private fun runIdleSave(run: Runnable): Boolean {
            run.run()
            return false
        }

        // 按更新时间倒序
        private fun compareHistory(
            left: WatchHistoryLogData,
            right: WatchHistoryLogData
        ): Int {
            return right.updateTime.compareTo(left.updateTime)
        }

        /**
         * Replaces all four collections with their stored copies. A list that fromJsonList returns
         * as null becomes empty, and a null map leaves the caches empty.
         */
        private fun loadState(mgr: MddVodFreeTimeAnalysisManager) {
            val watchCache = LegacySpUtil.getStringOrDefault(mgr.watchLogKey, "")
            val watchLogs = JsonUtils2.fromJsonList(FreeTimeWatchLogData::class.java, watchCache)
            mgr.freeTimeInfos.clear()
            mgr.freeTimeInfos.addAll(watchLogs ?: ArrayList<FreeTimeWatchLogData>())

            val historyCache = LegacySpUtil.getStringOrDefault(mgr.historyLogKey, "")
            val historyList = JsonUtils2.fromJsonList(WatchHistoryLogData::class.java, historyCache)
            mgr.historyLogs.clear()
            mgr.historyLogs.addAll(historyList ?: ArrayList<WatchHistoryLogData>())

            val taskCache = LegacySpUtil.getStringOrDefault(mgr.downTaskLogKey, "")
            val downTaskLogs = JsonUtils2.fromJsonList(FreeTimeDownTaskLog::class.java, taskCache)
            mgr.playbackRecords.clear()
            mgr.playbackRecords.addAll(downTaskLogs ?: ArrayList<FreeTimeDownTaskLog>())

            val downByteCache = LegacySpUtil.getStringOrDefault(mgr.downByteLogKey, "")
            val rawDownByteCache = JsonUtils2.parseMap(downByteCache)
            mgr.freeDurationCaches.clear()
            if (rawDownByteCache != null) {
                // Keys are hour numbers as written by saveState's map; each value is re-serialised
                // and parsed back into a FreeDurationCache under that hour.
                for (entry in rawDownByteCache.keys) {
                    val value = rawDownByteCache[entry] ?: continue
                    val json = JsonUtils2.toJson4(value)
                    val hour = NumberUtils2.parseIntSafe(entry.toString())
                    val item = JsonUtils2.fromJson3(FreeDurationCache::class.java, json)
                    mgr.freeDurationCaches[hour] = item
                }
            }

            // After loading, the free-time logs keep only today's entries, history keeps entries
            // updated in the last 7 days, and the caches keep only today's day of year, with
            // maxDuration refreshed from the current thresholds.
            mgr.pruneOldFreeTime()
            mgr.pruneOldHistory()
            mgr.pruneFreeTimeCaches()
        }

        /**
         * Writes the four collections as JSON, overwriting the previous copies; excludedUuids and
         * debugLogs are not persisted.
         */
        private fun saveState(mgr: MddVodFreeTimeAnalysisManager) {
            LegacySpUtil.putString(mgr.watchLogKey, JsonUtils2.toJson4(mgr.freeTimeInfos))
            LegacySpUtil.putString(mgr.historyLogKey, JsonUtils2.toJson4(mgr.historyLogs))
            LegacySpUtil.putString(mgr.downTaskLogKey, JsonUtils2.toJson4(mgr.playbackRecords))
            LegacySpUtil.putString(mgr.downByteLogKey, JsonUtils2.toJson4(mgr.freeDurationCaches))
        }

        private fun rescheduleSave(mgr: MddVodFreeTimeAnalysisManager) {
            mgr.scheduleSaveState(true)
        }



        @JvmStatic
        fun scheduleDelay() {
            if (!isEnabled()) return
            if (lastScheduled <= 0L) {
                return
            }
            val elapsed = abs(System.currentTimeMillis() - lastScheduled)
            val delay = minOf(defaultInterval(), abs(defaultInterval() - elapsed))
            instance().cancelTicks()
            pendingDelay = delay
        }

        @JvmStatic
        fun addPlayTime(elapsedRealtime: Long) {
            if (!isEnabled()) return
            instance().accumulatePlay(elapsedRealtime)
        }

        @JvmStatic
        fun stopTicks() {
            if (!isEnabled()) return
            instance().cancelTicks()
        }

        @JvmStatic
        fun flushPending() {
            if (!isEnabled()) return
            val delay = pendingDelay
            if (delay > 0L) {
                instance().scheduleTick(minOf(delay, defaultInterval()))
                pendingDelay = 0L
            }
        }

        @JvmStatic
        fun logEvent(tag: String?, message: String?) {
            if (!isEnabled()) return
            val manager = instance()
            manager.recordLog(tag, message)
        }

        /**
         * The whole list is cleared once it holds more than 1000 items, so it never exceeds 1001
         * entries; the listener is told about every new item.
         */
        private fun addDebugLog(tag: String?, log: String?, mgr: MddVodFreeTimeAnalysisManager) {
            val logItem = DebugLogItem(System.currentTimeMillis(), tag, log)
            if (mgr.debugLogs.size > 1000) {
                mgr.debugLogs.clear()
            }
            mgr.debugLogs.add(logItem)
            mgr.listener?.onLog(logItem)
        }

        /**
         * Returns backGroundCancelLazyTimeForAndroid from the stored remote config, or 30 when
         * that config is missing or unparsable.
         */
        fun preCacheCancelTime(): Int {
            val configCache = LegacySpUtil.getStringOrDefault("FREE_TIME_PRE_CACHE_CONFIG", "")
            val config = JsonUtils2.fromJson3(
                FreeTimeSettingConfigModel::class.java,
                configCache
            )
            if (config != null) {
                return config.backGroundCancelLazyTimeForAndroid
            }
            return 30
        }
    }

    /**
     * The order matters: the config is parsed first so that isEnabled() can pass. scheduleLoad
     * checks isEnabled() before refreshUserChange runs, so that check uses the flag's earlier
     * value. initialized is set only at the end and is not reset.
     */
    private fun initOnce() {
        if (!initialized) {
            loadConfigParams()
            scheduleLoad(true)
            refreshUserChange()
            initialized = true
        }
    }

    private fun recordLog(tag: String?, message: String?) {
    }


    private fun refreshUserChange() {
        userChangeEnabled = loadUserChangeFlag()
    }

    /**
     * Converts configParams into the hour lists and the weight models. Each failure path below
     * calls applyConfigResult(false), which clears the lists, while configLoaded stays true.
     */
    private fun loadConfigParams() {
        val config = configParams
        if (config == null) {
            configLoaded = false
            applyConfigResult(false)
            return
        }
        configLoaded = true
        allowedHours.clear()
        allowedHours.addAll(config.freeHourList())
        hourThresholds.clear()
        hourThresholds.addAll(config.freeDurationList())
        hourRolls.clear()
        hourWeights.clear()
        hourWeights.addAll(config.freeProbabilityList())
        // 每个时段掷一次 0~99 的随机数，用于按概率决定是否启用
        for (weight in hourWeights) {
            hourRolls.add(Random.nextInt(100))
        }
        probabilityStarts.clear()
        probabilityStarts.addAll(config.perFreeProbabilityList())
        probabilityStep.clear()
        probabilityStep.addAll(config.perFreeProbabilityAddList())
        probabilityGap = config.perFreeProbabilityAddGap
        // The tick interval, limits and gap are taken before the model strings are checked, so
        // they apply even when model parsing fails.
        defaultIntervalMillis = config.gapTime * 1000L
        episodeWeights.clear()
        episodeWeightsBackup.clear()
        val timeSpecConfig = config.modelParaNewVodDuration
        if (timeSpecConfig == null) {
            applyConfigResult(false)
            return
        }
        val episodeSpecConfig = config.modelParaNewVodNum
        if (episodeSpecConfig == null) {
            applyConfigResult(false)
            return
        }
        val historyEpisodeSpecConfig = config.modelParaOldVodNum
        if (historyEpisodeSpecConfig == null) {
            applyConfigResult(false)
            return
        }
        // Exactly 14 parts become watchTime buckets: part 0 covers [0,100], part i for i = 1..11
        // covers [i*100+1, (i+1)*100] (part 3 covers [301,400]), part 12 covers [1201,2399] and
        // part 13 covers [2400, Long.MAX_VALUE].
        val timeSpecParts = timeSpecConfig.split("_")
        if (timeSpecParts.size != 14) {
            applyConfigResult(false)
            return
        }
        val modelNewTimedFiles =
            newWatchModel(0L, 100L, NumberUtils2.parseFloat(timeSpecParts[0]))
        episodeWeights.add(modelNewTimedFiles)
        var timePartIndex = 1
        for (i in 1 until 13) {
            if (i == 12) {
                val watchWeight = newWatchModel(
                    i * 100L + 1L,
                    2399L,
                    NumberUtils2.parseFloat(timeSpecParts[timePartIndex])
                )
                episodeWeights.add(watchWeight)
            } else {
                val watchWeight = newWatchModel(
                    i * 100L + 1L,
                    (i + 1) * 100L,
                    NumberUtils2.parseFloat(timeSpecParts[timePartIndex])
                )
                episodeWeights.add(watchWeight)
            }
            timePartIndex++
        }
        val watchWeight = newWatchModel(2400L, Long.MAX_VALUE, NumberUtils2.parseFloat(timeSpecParts[timePartIndex]))
        episodeWeights.add(watchWeight)
        // The seven episode-position weights go into the same list as the duration buckets. A
        // score therefore sums the one matching duration bucket and every matching position model.
        val episodeSpecParts = episodeSpecConfig.split("_")
        if (episodeSpecParts.size != 7) {
            applyConfigResult(false)
            return
        }
        var model = newEpisodeModel(WatchWeight.WeightType.FIRST, NumberUtils2.parseFloat(episodeSpecParts[0]))
        episodeWeights.add(model)
        model = newEpisodeModel(WatchWeight.WeightType.SECOND, NumberUtils2.parseFloat(episodeSpecParts[1]))
        episodeWeights.add(model)
        model = newEpisodeModel(WatchWeight.WeightType.THIRD, NumberUtils2.parseFloat(episodeSpecParts[2]))
        episodeWeights.add(model)
        model = newEpisodeModel(WatchWeight.WeightType.FOURTH, NumberUtils2.parseFloat(episodeSpecParts[3]))
        episodeWeights.add(model)
        model = newEpisodeModel(WatchWeight.WeightType.FIFTH, NumberUtils2.parseFloat(episodeSpecParts[4]))
        episodeWeights.add(model)
        model = newEpisodeModel(WatchWeight.WeightType.SIXTH, NumberUtils2.parseFloat(episodeSpecParts[5]))
        episodeWeights.add(model)
        model = newEpisodeModel(WatchWeight.WeightType.SEVENTH, NumberUtils2.parseFloat(episodeSpecParts[6]))
        episodeWeights.add(model)


        // The old-vod list gets only position weights and no duration buckets, so duration never
        // affects scores computed from it.
        val historyEpisodeSpecParts = historyEpisodeSpecConfig.split("_")
        if (historyEpisodeSpecParts.size != 7) {
            applyConfigResult(false)
            return
        }
        var historyModel = newEpisodeModel(WatchWeight.WeightType.FIRST, NumberUtils2.parseFloat(historyEpisodeSpecParts[0]))
        episodeWeightsBackup.add(historyModel)
        historyModel = newEpisodeModel(WatchWeight.WeightType.SECOND, NumberUtils2.parseFloat(historyEpisodeSpecParts[1]))
        episodeWeightsBackup.add(historyModel)
        historyModel = newEpisodeModel(WatchWeight.WeightType.THIRD, NumberUtils2.parseFloat(historyEpisodeSpecParts[2]))
        episodeWeightsBackup.add(historyModel)
        historyModel = newEpisodeModel(WatchWeight.WeightType.FOURTH, NumberUtils2.parseFloat(historyEpisodeSpecParts[3]))
        episodeWeightsBackup.add(historyModel)
        historyModel = newEpisodeModel(WatchWeight.WeightType.FIFTH, NumberUtils2.parseFloat(historyEpisodeSpecParts[4]))
        episodeWeightsBackup.add(historyModel)
        historyModel = newEpisodeModel(WatchWeight.WeightType.SIXTH, NumberUtils2.parseFloat(historyEpisodeSpecParts[5]))
        episodeWeightsBackup.add(historyModel)
        historyModel = newEpisodeModel(WatchWeight.WeightType.SEVENTH, NumberUtils2.parseFloat(historyEpisodeSpecParts[6]))
        episodeWeightsBackup.add(historyModel)
        applyConfigResult(true)
    }

    /**
     * On failure, every parsed list is emptied, so the hour, weight and threshold lookups all
     * return false or 0.
     */
    private fun applyConfigResult(success: Boolean) {
        if (!success) {
            episodeWeights.clear()
            episodeWeightsBackup.clear()
            allowedHours.clear()
            hourThresholds.clear()
            hourWeights.clear()
            hourRolls.clear()
            probabilityStarts.clear()
            probabilityStep.clear()
        } else {
            Logger2.log(TAG, "预下载配置模型加载 成功！！！！")
        }
    }

    /**
     * Duration buckets use type NONE, so their weightFor depends only on watchTime falling within
     * [min, max].
     */
    private fun newWatchModel(min: Long, max: Long, probability: Float): FreeTimeWatchModel {
        return FreeTimeWatchModel(WatchWeight.WeightType.NONE, probability, min, max)
    }

    private fun newEpisodeModel(type: Int, probability: Float): WatchEpisodeNumModel {
        return WatchEpisodeNumModel(type, probability)
    }

    fun setListener(listener: FreeTimeListener?) {
        this.listener = listener
    }

    /**
     * Flushes at most about once a second, and the first call only stamps the time while keeping
     * its amount. Example with 400 ms per call at t = 0, 500, 1000 and 1600: t = 0 stamps, the
     * deltas at 500 and 1000 are not above 1000, and at 1600 a message carries 1600.
     */
    private fun accumulatePlay(elapsedRealtime: Long) {
        if (!isEnabled()) return
        playAccumulator += elapsedRealtime
        val nowMs = System.currentTimeMillis()
        val delta = nowMs - lastTickTime
        if (lastTickTime <= 0) {
            lastTickTime = nowMs
        } else if (abs(delta) > 1000L) {
            calendar.setTimeInMillis(nowMs)
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
            lastTickTime = System.currentTimeMillis()
            val msg = handler.obtainMessage()
            msg.what = addMessageId
            // The accumulated amount travels in the downloaded field, tagged with the hour and day
            // of the flush moment; mergeDownloadCache adds it to that hour's total.
            msg.obj = FreeDurationCache(hour, 0L, playAccumulator, 0L, dayOfYear)
            handler.sendMessage(msg)
            playAccumulator = 0L
        }
    }

    /**
     * A new hour entry starts with the current threshold as maxDuration. A day change resets the
     * entry, which also clears isLimit, so totals count per calendar day and per hour.
     */
    private fun mergeDownloadCache(downloadCache: FreeDurationCache) {
        val cacheLog = freeDurationCaches
            .getOrPut(
                key = downloadCache.hour,
                defaultValue = {
                    FreeDurationCache(
                        downloadCache.hour,
                        getHourThreshold(downloadCache.hour),
                        0L,
                        System.currentTimeMillis(),
                        downloadCache.dayOfYear
                    )
                }
            )
        if (cacheLog.dayOfYear != downloadCache.dayOfYear) {
            cacheLog.reset()
            cacheLog.lastUpdateTime = System.currentTimeMillis()
            cacheLog.dayOfYear = downloadCache.dayOfYear
        }
        cacheLog.downloaded += downloadCache.downloaded
        val downloadedText = SizeFormatter.formatSize(cacheLog.downloaded)
        val incrementText = SizeFormatter.formatSize(downloadCache.downloaded)
        Logger2.log(
            TAG,
            "累计下载量=$downloadedText ,本次=$incrementText , 配置闲时下载最大时长=" + cacheLog.maxDuration + ", hour=" + cacheLog.hour + " dayOfYear=" + cacheLog.dayOfYear + " " + Thread.currentThread().name
        )
    }

    /**
     * Recomputes the local hour on every call, unlike isAllowedHourNow, which caches its answer.
     */
    fun isAllowedHour(): Boolean {
        if (!isEnabled()) return false
        if (allowedHours.isEmpty()) return false
        val hour = currentHour()
        for (allowed in allowedHours) {
            if (allowed == hour) {
                return true
            }
        }
        return false
    }

    fun isAllowedHourNow(): Boolean {
        if (!isEnabled()) return false
        if (allowedHours.isEmpty()) return false
        val nowMs = System.currentTimeMillis()
        // The cache key is the hour count since the epoch modulo 24, while membership uses the
        // local hour. The answer is reused until the key changes, so allowedHours replaced within
        // the same key is not seen.
        val hn = (nowMs / 3600000) % 24
        if (hn.toInt() == lastHour) {
            return inFreeSlot
        }
        lastHour = hn.toInt()
        val c = Calendar.getInstance()
        c.setTimeInMillis(nowMs)
        val hour = c[Calendar.HOUR_OF_DAY]
        inFreeSlot = allowedHours.contains(hour)
        return inFreeSlot
    }

    /**
     * Returns true when history is empty or has no entry for the uuid. For the first matching
     * entry it compares its creation day with today, each encoded as year * 1000 + dayOfYear, so
     * day 45 of year Y gives Y*1000+45.
     */
    private fun isWatchedToday(uuid: String?): Boolean {
        if (historyLogs.isEmpty()) return true
        for (log in historyLogs) {
            if (!TextUtils.equals(log.vodUuid, uuid)) {
                continue
            }
            val logCal = Calendar.getInstance()
            logCal.setTimeInMillis(log.createTime)
            val logDay = logCal[Calendar.YEAR] * 1000 + logCal[Calendar.DAY_OF_YEAR]
            logCal.setTimeInMillis(System.currentTimeMillis())
            val today = logCal[Calendar.YEAR] * 1000 + logCal[Calendar.DAY_OF_YEAR]
            return logDay == today
        }
        return true
    }

    fun shouldPreloadNow(): Boolean {
        val hour = currentHour()
        return isHourWeightActive(hour)
    }

    /**
     * A weight of 0 is always off and 1 is always on; otherwise the hour is on when 100 * weight
     * >= roll. With a weight of 0.3, rolls 0..30 pass, that is 31 of the 100 possible values.
     */
    private fun isHourWeightActive(hour: Int): Boolean {
        if (allowedHours.isEmpty() || hourWeights.isEmpty() || hourRolls.isEmpty() || hourWeights.size != hourRolls.size || allowedHours.size != hourWeights.size) {
            return false
        }
        for (i in allowedHours.indices) {
            if (allowedHours[i] == hour) {
                val hourWeight = hourWeights[i]
                return if (hourWeight == 0.0f) {
                    false
                } else if (hourWeight == 1.0f) {
                    true
                } else {
                    100.0f * hourWeights[i] >= hourRolls[i]
                }
            }
        }
        return false
    }

    /**
     * Rejects the call when both arguments are at most 0 or minutes is below minStartTime.
     * Otherwise it needs seconds - minEndTime >= minutes. With the defaults 100 and 300, minutes
     * 150 and seconds 600 give a remaining value of 300, so the result is true.
     */
    fun inPreloadRange(minutes: Int, seconds: Int): Boolean {
        if (!isEnabled()) return false
        if (minutes <= 0 && seconds <= 0) return false
        val config = configParams ?: return false
        if (minutes < config.minStartTime) return false
        val remaining = seconds - config.minEndTime
        return remaining >= 0 && minutes <= remaining
    }

    /**
     * Returns 0 when the hour is not allowed or the lists differ in size, and callers such as
     * needsDownload treat 0 as no allowance.
     */
    fun getHourThreshold(hour: Int): Long {
        if (allowedHours.isEmpty()) return 0
        if (hourThresholds.isEmpty()) return 0
        if (allowedHours.size != hourThresholds.size) return 0
        for (i in allowedHours.indices) {
            if (allowedHours[i] == hour) {
                return hourThresholds[i]
            }
        }
        return 0
    }

    /**
     * Holds the playbackRecords monitor for the scan; addPlaybackRecord calls this while holding
     * the same monitor, which is allowed because JVM monitors are reentrant.
     */
    fun findPlayback(uuid: String?): FreeTimeDownTaskLog? {
        synchronized(playbackRecords) {
            if (playbackRecords.isEmpty()) return null
            for (log in playbackRecords) {
                if (TextUtils.equals(log.episodeUuid, uuid)) {
                    return log
                }
            }
            return null
        }
    }

    private fun findTodayWatch(uuid: String): FreeTimeWatchLogData? {
        val log = findFreeInfo(uuid) ?: return null
        val logDay = DateUtils2.formatDate(log.createTime)
        val today = DateUtils2.formatDate(System.currentTimeMillis())
        return if (TextUtils.equals(logDay, today)) log else null
    }

    fun findHistory(uuid: String?): WatchHistoryLogData? {
        if (uuid == null) return null
        if (TextUtils.isEmpty(uuid)) return null
        if (historyLogs.isEmpty()) return null
        for (log in historyLogs) {
            if (TextUtils.equals(log.vodUuid, uuid)) {
                return log
            }
        }
        return null
    }

    fun findFreeInfo(uuid: String?): FreeTimeWatchLogData? {
        if (uuid == null) return null
        if (TextUtils.isEmpty(uuid)) return null
        if (freeTimeInfos.isEmpty()) return null
        for (log in freeTimeInfos) {
            if (TextUtils.equals(log.vodUuid, uuid)) {
                return log
            }
        }
        return null
    }

    /**
     * A duplicate episodeUuid is not added: only the existing record's updateTime is copied and
     * false is returned.
     */
    fun addPlaybackRecord(playLog: FreeTimeDownTaskLog):Boolean{
        synchronized(playbackRecords) {
            val playbackRecord = findPlayback(playLog.episodeUuid)
            if (playbackRecord != null) {
                playbackRecord.updateTime = playLog.updateTime
                return false
            }
            playbackRecords.add(playLog)
            return true
        }
    }
    /**
     * The lookup and the removal take the lock separately, and remove matches by data-class
     * equality.
     */
    fun removePlayback(uuid: String?) {
        val log = findPlayback(uuid) ?: return
        synchronized(playbackRecords) {
            playbackRecords.remove(log)
        }
    }

    /**
     * Does nothing when the current hour has no cache entry. Setting maxDuration equal to the
     * threshold together with isLimit makes needsDownload return false for this hour until the day
     * changes or the threshold grows.
     */
    fun markWatchedNow() {
        val cache = freeDurationCaches[currentHour()] ?: return
        cache.isLimit = true
        cache.maxDuration = getHourThreshold(cache.hour)
        scheduleSaveState(true)
    }

    fun currentDurationBytes(): Long {
        val cache = freeDurationCaches[currentHour()] ?: return 0L
        return cache.downloaded
    }

    /**
     * Feeds both the daily free-time log and the rolling history, and returns true whenever the
     * manager is enabled, whatever either step does.
     */
    fun recordUsage(
        vodUuid: String?,
        title: String?,
        usedTimeMs: Long,
        playbackDurationMs: Long,
        episodeIndex: Int,
        episodeListSize: Int
    ): Boolean {
        if (!isEnabled()) return false
        recordFreeWatch(vodUuid, title, usedTimeMs, playbackDurationMs, episodeIndex, episodeListSize)
        recordHistory(vodUuid, title, usedTimeMs, playbackDurationMs, episodeIndex, episodeListSize)
        return true
    }

    /**
     * Keeps one entry per vod. Reaching a stored entry from an earlier day zeroes its counters and
     * restamps it before the new amounts are added.
     */
    private fun recordFreeWatch(
        vodUuid: String?,
        vodName: String?,
        usedTimeMs: Long,
        playbackDurationMs: Long,
        episodeIndex: Int,
        episodeListSize: Int
    ): Boolean {
        if (!isEnabled()) return false
        if (usedTimeMs <= 0 || playbackDurationMs <= 0) return false
        if (vodUuid == null) return false
        if (TextUtils.isEmpty(vodUuid)) return false
        var watchLog = findFreeInfo(vodUuid)
        if (watchLog == null) {
            watchLog = FreeTimeWatchLogData(
                vodUuid,
                vodName,
                episodeIndex,
                episodeListSize,
                System.currentTimeMillis(),
                0L,
                0L
            )
            freeTimeInfos.add(watchLog)
        } else if (!watchLog.isCreatedToday()) {
            watchLog.resetCreateTime()
        }
        watchLog.update(usedTimeMs, playbackDurationMs, episodeIndex, episodeListSize)
        return true
    }

    /**
     * Each call restarts the timer from a full interval and discards any remaining delay saved
     * earlier.
     */
    fun startTracking() {
        initOnce()
        if (!isEnabled()) return
        cancelTicks()
        scheduleTick(defaultIntervalMillis)
    }

    /**
     * The guard on lastScheduled means a pending tick is never replaced; callers run cancelTicks
     * first to reschedule.
     */
    private fun scheduleTick(remainingTime: Long = defaultIntervalMillis) {
        if (!isEnabled()) return
        if (lastScheduled > 0) return
        lastScheduled = System.currentTimeMillis()
        pendingDelay = 0L
        handler.removeMessages(tickMessageId)
        handler.sendEmptyMessageDelayed(tickMessageId, remainingTime)
    }

    private fun cancelTicks() {
        if (!isEnabled()) return
        pendingDelay = 0L
        lastScheduled = 0L
        handler.removeMessages(tickMessageId)
    }

    /**
     * Runs on the main thread from the handler. The steps stop at the first failing check: enabled
     * config, a listener that is not suspended, non-empty vod and episode uuids, an episode not
     * downloading, cached or queued, and an allowed hour.
     */
    private fun tick() {
        if (!isEnabled()) return
        val config = configParams ?: return
        val cb = listener
        if (cb?.isSuspended() ?: true) return
        val vodUuid = cb?.currentVodUuid() ?: ""
        val episodeUuid = cb?.currentEpisodeUuid() ?: ""
        if (TextUtils.isEmpty(vodUuid) || TextUtils.isEmpty(episodeUuid)) {
            return
        }
        val isDownloading = cb?.isEpisodeDownloading(episodeUuid) ?: false
        val isCached = cb?.isEpisodeCached(episodeUuid) ?: false
        val isInQueue = cb?.isEpisodeQueued(episodeUuid) ?: false

        if (isDownloading || isCached || isInQueue) {
            return
        }
        if (!isAllowedHourNow()) {
            return
        }
        cb?.onCheck()


        // Scoring needs today's free-time log for the vod; without one the tick ends after
        // onCheck.
        val watchLog = findTodayWatch(vodUuid) ?: return

        // The backup weights apply only when the vod's history entry was created on an earlier
        // day.
        val epWeight = if (isWatchedToday(vodUuid)) sumWeights(
            episodeWeights,
            watchLog
        ) else sumWeights(episodeWeightsBackup, watchLog)

        // A sum of 0 gives a score of 0.5 and a sum of 2 gives about 0.88; with the default
        // modelThreshold of 0.5, any non-negative sum reaches the threshold.
        val rawBase = epWeight
        // 权重和经 sigmoid 转为 0~1 的预下载概率
        val score = 1.0f / (1.0f + kotlin.math.exp((-1.0f * rawBase).toDouble()).toFloat())

        predownloadCount++
        if (!isExcluded(episodeUuid)) {
            cb?.onPredownload(vodUuid, episodeUuid, score, config, watchLog)
        }
        if (score < config.modelThreshold) {
            return
        }
        addExcluded(episodeUuid)
        cb?.onPreloadTriggered(vodUuid)
    }

    fun isExcluded(uuid: String): Boolean {
        return excludedUuids.contains(uuid)
    }


    private fun addExcluded(uuid: String) {
        if (excludedUuids.contains(uuid)) return
        excludedUuids.add(uuid)
    }

    /**
     * Unlike recordFreeWatch, this accepts zero or negative times. A new entry is trimmed into the
     * list before its first update, and its updateTime of now keeps it among the newest.
     */
    private fun recordHistory(
        vodUuid: String?,
        title: String?,
        usedTimeMs: Long,
        playbackDurationMs: Long,
        episodeIndex: Int,
        episodeListSize: Int
    ): Boolean {
        if (!isEnabled()) return false
        if (vodUuid == null) return false
        if (TextUtils.isEmpty(vodUuid)) return false
        var watchLog = findHistory(vodUuid)
        if (watchLog == null) {
            val nowMs = System.currentTimeMillis()
            watchLog = WatchHistoryLogData(vodUuid, title, episodeIndex, episodeListSize, nowMs, nowMs, 0L, 0L)
            historyLogs.add(watchLog)
            trimHistory()
        }
        watchLog.update(usedTimeMs, playbackDurationMs, episodeIndex, episodeListSize)
        return true
    }

    /**
     * Each model returns its value when it matches the log and 0 otherwise, so the sum counts only
     * matching buckets and positions.
     */
    private fun sumWeights(list: List<WatchWeight>, watchLog: FreeTimeWatchLogData): Float {
        var sum = 0.0f
        for (weight in list) {
            sum += weight.weightFor(watchLog)
        }
        return sum
    }

    fun currentWeightPercent(): Int {
        return computeWeightPercent(currentHour(), currentMinute())
    }

    /**
     * Example: start 0.5, step 0.25 and gap 300 at minute 5 give 300 / 300 = 1 step, so 0.75
     * becomes 75; at minute 10 the result is 100. Results are capped at 100 with no lower clamp,
     * and mismatched list sizes or a gap of 0 or less give 0.
     */
    private fun computeWeightPercent(hour: Int, minutes: Int): Int {
        var percent = 0
        if (probabilityStarts.size == probabilityStep.size && probabilityStarts.size == allowedHours.size && allowedHours.isNotEmpty()) {
            val gap = probabilityGap
            if (gap > 0) {
                val totalSeconds = minutes * 60
                val steps = totalSeconds / gap
                for (i in allowedHours.indices) {
                    if (allowedHours[i] == hour) {
                        val value = probabilityStarts[i] + probabilityStep[i] * steps
                        percent = (value * 100).toInt()
                    }
                }
                if (percent > 100) {
                    percent = 100
                }
            }
        }
        return percent
    }

    /**
     * Sorts newest first by updateTime with historyComparator, then removes the entries from
     * position maxHistoryCount onward.
     */
    private fun trimHistory() {
        if (historyLogs.size <= maxHistoryCount) return
        Collections.sort(historyLogs, historyComparator)
        val toRemove = historyLogs.subList(maxHistoryCount, historyLogs.size)
        historyLogs.removeAll(toRemove)
    }

    /**
     * Returns the same value as currentDurationBytes: the current hour's merged total, or 0 when
     * the hour has no entry.
     */
    fun currentDownloadBytes(): Long {
        val currentHour = currentHour()
        val cache = freeDurationCaches[currentHour]
        return cache?.downloaded ?: return 0
    }

    fun currentThresholdBytes(): Long {
        return getHourThreshold(currentHour())
    }

    fun hourThresholdNow() = getHourThreshold(currentHour())


    fun clearPlaybackRecords() {
        synchronized(playbackRecords) {
            playbackRecords.clear()
        }
        scheduleSaveState(true)
    }

    /**
     * Also resets ProxyStats, unlike clearPlaybackRecords; the save waits for the main queue to go
     * idle.
     */
    fun clearPlaybackAndSave() {
        synchronized(playbackRecords) {
            playbackRecords.clear()
        }
        ProxyStats.reset()
        scheduleSaveState(true)
    }

    /**
     * Empties every persisted collection in memory and schedules a save, so the stored copies are
     * overwritten with empty data.
     */
    fun clearAll() {
        freeTimeInfos.clear()
        historyLogs.clear()
        playbackRecords.clear()
        freeDurationCaches.clear()
        ProxyStats.reset()
        scheduleSaveState(true)
    }




    /**
     * Produces one "[hour-weight>roll/100] , " group per allowed hour, for example "[20-0.3>0.45]
     * , ", or an empty string when the lists are inconsistent.
     */
    fun describeWeights() =
        if (allowedHours.isNotEmpty() && hourWeights.isNotEmpty() && hourRolls.isNotEmpty() && hourWeights.size == hourRolls.size && allowedHours.size == hourWeights.size) {
            val builder = StringBuilder()
            for (i in allowedHours.indices) {
                builder.append("[" + allowedHours[i] + "-" + hourWeights[i] + ">" + hourRolls[i].toFloat() / 100.0f + "] , ")
            }
            builder.toString()
        } else {
            ""
        }

    /**
     * Moves the shared calendar to now; needsDownload relies on this side effect.
     */
    private fun currentHour(): Int {
        calendar.setTimeInMillis(System.currentTimeMillis())
        return calendar[Calendar.HOUR_OF_DAY]
    }

    private fun currentMinute(): Int {
        calendar.setTimeInMillis(System.currentTimeMillis())
        return calendar[Calendar.MINUTE]
    }

    fun getListener(): FreeTimeListener? {
        return listener
    }

    /**
     * Uses a fixed 7-day window on updateTime rather than maxDays().
     */
    private fun pruneOldHistory() {
        if (historyLogs.isEmpty()) return
        val cutoff = System.currentTimeMillis() - 7L * 24 * 3600000
        val iterator = historyLogs.iterator()
        val toRemove = mutableListOf<WatchHistoryLogData>()
        while (iterator.hasNext()) {
            val log = iterator.next()
            if (log.updateTime < cutoff) {
                toRemove.add(log)
            }
        }
        historyLogs.removeAll(toRemove)
    }

    /**
     * rescheduleSave queues the save on an idle handler in either mode; async only hands that step
     * to IoExecutor's postToMain.
     */
    fun scheduleSave(async: Boolean) {
        val runnable = Runnable { rescheduleSave(this@MddVodFreeTimeAnalysisManager) }
        if (async) {
            IoExecutor.getInstance().postToMain(runnable)
        } else {
            runnable.run()
        }
    }

    private fun scheduleLoad(idle: Boolean) {
        if (!isEnabled()) return
        val runnable = Runnable { loadState(this@MddVodFreeTimeAnalysisManager) }
        // The load runs when the main queue (this manager's handler's) next goes idle, whichever
        // thread schedules it.
        if (idle) {
            handler.looper.queue.addIdleHandler { runIdleLoad(runnable) }
        } else {
            runnable.run()
        }
    }

    /**
     * Gated by isEnabled(), so changes made while disabled are not written until a later save runs
     * while enabled.
     */
    private fun scheduleSaveState(idle: Boolean) {
        if (!isEnabled()) return
        val runnable = Runnable { saveState(this@MddVodFreeTimeAnalysisManager) }
        if (idle) {
            handler.looper.queue.addIdleHandler { runIdleSave(runnable) }
        } else {
            runnable.run()
        }
    }

    fun isSpecialConfig(): Boolean = configParams?.bitrate == 2

    /**
     * Drops entries whose dayOfYear is not today and refreshes maxDuration to the current
     * threshold. isLimit is cleared when the threshold rose above the stored maxDuration.
     */
    private fun pruneFreeTimeCaches() {
        if (freeDurationCaches.isEmpty()) return
        calendar.setTimeInMillis(System.currentTimeMillis())
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
        val removeHours = mutableListOf<Int>()
        for (entry in freeDurationCaches.keys) {
            val freeDurationCache = freeDurationCaches[entry]
            if (freeDurationCache != null && freeDurationCache.dayOfYear != dayOfYear) {
                removeHours.add(entry)
            }
            if (freeDurationCache != null) {
                if (freeDurationCache.maxDuration < getHourThreshold(freeDurationCache.hour)) {
                    freeDurationCache.isLimit = false
                }
                freeDurationCache.maxDuration = getHourThreshold(freeDurationCache.hour)
            }
        }
        for (hour in removeHours) {
            freeDurationCaches.remove(hour)
        }
    }

    /**
     * Keeps only logs whose createTime formats to today's date string.
     */
    private fun pruneOldFreeTime() {
        if (freeTimeInfos.isEmpty()) return
        val todayStr = DateUtils2.formatDate(System.currentTimeMillis())
        val iterator = freeTimeInfos.iterator()
        val toRemove = mutableListOf<FreeTimeWatchLogData>()
        while (iterator.hasNext()) {
            val log = iterator.next()
            val logDayStr = DateUtils2.formatDate(log.createTime)
            if (!TextUtils.equals(todayStr, logDayStr)) {
                toRemove.add(log)
            }
        }
        freeTimeInfos.removeAll(toRemove)
    }

    /**
     * Builds one multi-line text block per history entry for display.
     */
    fun buildEpisodeSummaries(): java.util.ArrayList<String> {
        val summary = java.util.ArrayList<String>()
        for (log in historyLogs) {
            var text = "剧集UUID: " + log.vodUuid + "\n"
            text += "剧集标题: " + log.title + "\n"
            text += "首次记录时间: " + DateUtils2.formatDateTime(log.createTime) + "\n"
            text += "最后更新时间: " + DateUtils2.formatDateTime(log.updateTime) + ")\n"
            text += "分集总数=" + log.episodeListSize + " ， 播放数组Index=" + log.episodeIndex + "\n"
            summary.add(text)
        }
        return summary
    }

    /**
     * For each allowed hour it adds a heading line, a line of 60 minute:percent pairs from
     * computeWeightPercent, and a newline entry.
     */
    fun buildFreeTimeSummaries(): List<String> {
        val summary = java.util.ArrayList<String>()
        if (probabilityStarts.size == probabilityStep.size && probabilityStarts.size == allowedHours.size && allowedHours.isNotEmpty() && probabilityGap > 0) {
            for (hour in allowedHours) {
                summary.add("当前小时数为$hour")
                val builder = StringBuilder()
                for (minute in 0 until 60) {
                    builder.append("[" + minute + ":" + computeWeightPercent(hour, minute) + "],")
                }
                summary.add(builder.toString())
                summary.add("\n")
            }
        }
        return summary
    }

    /**
     * Builds one text block per free-time log, with watchTime and totalPlayTime shown as seconds
     * and as clock text.
     */
    fun buildFreeTimeSummariesList(): ArrayList<String> {
        val summary = java.util.ArrayList<String>()
        for (log in freeTimeInfos) {
            var text = "剧集UUID: " + log.vodUuid + "\n"
            text += "剧集标题: " + log.title + "\n"
            text += "首次记录时间: " + DateUtils2.formatDateTime(log.createTime) + "\n"
            text += "进度条走过时间(秒): " + log.watchTime + " (" + DateUtils2.formatClock(
                log.watchTime * 1000L
            ) + ")" + "\n"
            text += "时钟走过时间(秒): " + log.totalPlayTime + " (" + DateUtils2.formatClock(
                log.totalPlayTime * 1000L
            ) + ")" + "\n"
            summary.add(text)
        }
        return summary
    }

    /**
     * 检查当前小时是否还有闲时缓存名额
     */
    fun needsDownload(lastItem: Boolean): Boolean {
        // With no entry for the hour it returns true. For an existing entry it returns true when
        // the entry is not limited, or when lastItem is set and the stored maxDuration is below
        // the current threshold.
        if (!isEnabled()) return false
        val hour = currentHour()
        val limit = getHourThreshold(hour)
        if (limit <= 0) return false
        val free = freeDurationCaches[hour]
        if (free == null) {
            return true
        }
        // calendar was just set to now by currentHour(). An entry from another day is reset here,
        // and because reset clears isLimit, the method then returns true.
        if (calendar[Calendar.DAY_OF_YEAR] != free.dayOfYear) {
            free.reset()
            free.lastUpdateTime = System.currentTimeMillis()
            free.dayOfYear = calendar[Calendar.DAY_OF_YEAR]
        }
        //是否要缓存
        return (lastItem && free.maxDuration != limit && free.maxDuration < limit) || !free.isLimit
    }



    /**
     * Implemented by the player side: the query methods gate tick(), onPredownload reports every
     * score for episodes not yet excluded, and onPreloadTriggered fires when a score reaches
     * modelThreshold.
     */
    interface FreeTimeListener {
        fun isSuspended(): Boolean
        fun currentVodUuid(): String?
        fun currentEpisodeUuid(): String?
        fun isEpisodeDownloading(uuid: String): Boolean
        fun isEpisodeCached(uuid: String): Boolean
        fun onCheck()
        fun isEpisodeQueued(uuid: String): Boolean
        fun onPredownload(
            vodUuid: String,
            episodeUuid: String,
            rawProbability: Float,
            configData: PreDownConfigData,
            log: FreeTimeWatchLogData
        )

        fun onPreloadTriggered(vodUuid: String)

        fun onLog(item: DebugLogItem)

    }

    data class DebugLogItem(val time: Long, val tag: String?, val log: String?)


    /**
     * A weight model returns its value when it applies to a watch log and 0 otherwise; WeightType
     * names the episode positions, with NONE for duration buckets.
     */
    interface WatchWeight {
        companion object WeightType {
            val NONE = 0
            val FIRST = 1
            val SECOND = 2
            val THIRD = 3
            val FOURTH = 4
            val FIFTH = 5
            val SIXTH = 6
            val SEVENTH = 7
        }

        fun weightFor(watchLog: FreeTimeWatchLogData): Float
        val type: Int
        var value: Float
    }


    data class FreeTimeWatchModel(
        override var type: Int,  // 当前 weight 种类
        override var value: Float, // 权重
        var minTime: Long,
        var maxTime: Long
    ) : WatchWeight {

        /**
         * Both bounds are inclusive, so watchTime 100 matches the [0,100] bucket and 101 matches
         * the next one.
         */
        override fun weightFor(watchLog: FreeTimeWatchLogData): Float {
            if (minTime <= watchLog.watchTime && watchLog.watchTime <= maxTime) {
                return value
            } else {
                return 0.0f
            }
        }
    }


    data class WatchEpisodeNumModel(
        override var type: Int,
        override var value: Float
    ) : WatchWeight {

        /**
         * Positions can overlap: with 3 episodes at index 0, both THIRD (third to last) and FOURTH
         * (index 0) match, and both values are added to the sum.
         */
        override fun weightFor(watchLog: FreeTimeWatchLogData): Float {
            return if (type == WatchWeight.WeightType.FIRST) {
                if (watchLog.isLastEpisode()) value else 0.0f
            } else if (type == WatchWeight.WeightType.SECOND) {
                if (watchLog.isSecondToLast()) value else 0.0f
            } else if (type == WatchWeight.WeightType.THIRD) {
                if (watchLog.isThirdToLast()) value else 0.0f
            } else if (type == WatchWeight.WeightType.FOURTH) {
                if (watchLog.isIndexZero()) value else 0.0f
            } else if (type == WatchWeight.WeightType.FIFTH) {
                if (watchLog.isIndexOne()) value else 0.0f
            } else if (type == WatchWeight.WeightType.SIXTH) {
                if (watchLog.isIndexTwo()) value else 0.0f
            } else if (type == WatchWeight.WeightType.SEVENTH) {
                if (watchLog.isMiddleEpisode()) value else 0.0f
            } else {
                0.0f
            }
        }
    }

    /**
     * The list fields are underscore-separated strings that are split by the helpers below; the
     * index-aligned lists must match freeHour entry for entry.
     */
    data class PreDownConfigData(
        var devid: String? = null,
        var freeHour: String? = null,
        var freeDuration: String? = null,
        var freeProbability: String? = null,
        var bitrate: Int = 1,
        var minStartTime: Int = 100,
        var minEndTime: Int = 300,
        var gapTime: Int = 100,
        var maxDays: Int = 7,
        var maxSize: Int = 2,
        var modelThreshold: Float = 0.5f,
        var modelParaNewVodDuration: String? = null,
        var modelParaNewVodNum: String? = null,
        var modelParaOldVodNum: String? = null,
        var perFreeProbability: String? = null,
        var perFreeProbabilityAdd: String? = null,
        var perFreeProbabilityAddGap: Int = 300
    ) {
        fun freeHourList(): List<Int> {
            val list = ArrayList<Int>()
            if (TextUtils.isEmpty(freeHour)) return list
            freeHour?.split("_")?.forEach { part ->
                val hour = NumberUtils2.parseIntOrDefault(part, -1)
                // Unparsable parts become -1 and are dropped; values 0..24 are kept.
                if (hour in 0..24) {
                    list.add(hour)
                }
            }
            return list
        }

        fun freeDurationList(): List<Long> {
            val list = ArrayList<Long>()
            if (TextUtils.isEmpty(freeDuration)) return list
            // Each part goes through parseLongSafe; empty or null input gives an empty list.
            freeDuration?.split("_")?.forEach { value -> list.add(NumberUtils2.parseLongSafe(value)) }
            return list
        }

        fun freeProbabilityList(): List<Float> {
            val list = ArrayList<Float>()
            if (TextUtils.isEmpty(freeProbability)) return list
            freeProbability?.split("_")?.forEach { value -> list.add(NumberUtils2.parseFloat(value)) }
            return list
        }

        fun perFreeProbabilityAddList(): List<Float> {
            val list = ArrayList<Float>()
            if (TextUtils.isEmpty(perFreeProbabilityAdd)) return list
            perFreeProbabilityAdd?.split("_")?.forEach { value -> list.add(NumberUtils2.parseFloat(value)) }
            return list
        }

        fun perFreeProbabilityList(): List<Float> {
            val list = ArrayList<Float>()
            if (TextUtils.isEmpty(perFreeProbability)) return list
            perFreeProbability?.split("_")?.forEach { value -> list.add(NumberUtils2.parseFloat(value)) }
            return list
        }

        fun isBitrateTwo(): Boolean {
            return bitrate == 2
        }




    }

    data class FreeTimeDownTaskLog(
        val vodUuid: String,
        val title: String?,
        var episodeUuid: String?,
        var episodeNum: Int = 0,
        val createTime: Long = 0L,
        var updateTime: Long = 0L,
        var isStartDown: Boolean = false,
        var isFinish: Boolean = false,
        var downUrl: String? = null,
    )

    data class  FreeTimeWatchLogData(
        val vodUuid: String,
        val title: String?,
        var episodeIndex: Int = 0,
        var episodeListSize: Int = 0,
        var createTime: Long = 0L,
        var watchTime: Long = 0L,
        var totalPlayTime: Long = 0L,
    ) {
        /**
         * Adds the first argument to watchTime and the second to totalPlayTime, and overwrites the
         * episode position.
         */
        fun update(playbackDuration:Long,usedTimeMs: Long,episodeIndex: Int,episodeListSize: Int) {
            watchTime += playbackDuration
            totalPlayTime += usedTimeMs
            this.episodeIndex = episodeIndex
            this.episodeListSize = episodeListSize

        }

        /**
         * Compares formatted date strings, so "today" follows DateUtils2's date format.
         */
        fun isCreatedToday(): Boolean {
            val itemDay = DateUtils2.formatDate(createTime)
            val today = DateUtils2.formatDate(System.currentTimeMillis())
            return TextUtils.equals(itemDay, today)
        }

        fun resetCreateTime() {
            createTime = System.currentTimeMillis()
            watchTime = 0
            totalPlayTime = 0
        }

        fun isSecondToLast(): Boolean {
            return episodeIndex == episodeListSize - 2
        }

        fun isThirdToLast(): Boolean {
            return episodeIndex == episodeListSize - 3
        }

        fun isLastEpisode(): Boolean {
            return episodeIndex == (episodeListSize - 1)
        }

        /**
         * Strictly between index 2 and three from the end: with 10 episodes, indices 3 to 6 match.
         */
        fun isMiddleEpisode(): Boolean {
            return episodeIndex > 2 && episodeIndex < (episodeListSize - 3)
        }

        fun isIndexOne(): Boolean {
            return episodeIndex == 1
        }

        fun isIndexTwo(): Boolean {
            return episodeIndex == 2
        }

        fun isIndexZero(): Boolean {
            return episodeIndex == 0
        }
    }

    data class WatchHistoryLogData(
        val vodUuid: String,
        val title: String?,
        var episodeIndex: Int = 0,
        var episodeListSize: Int = 0,
        var createTime: Long = 0L,
        var updateTime: Long = 0L,
        var watchTime: Long = 0L,
        var totalPlayTime: Long = 0L,
    ) {
        /**
         * Also refreshes updateTime, which trimHistory and pruneOldHistory use for ordering and
         * expiry.
         */
        fun update(playbackDuration: Long,usedTimeMs: Long, episodeIndex: Int,episodeListSize: Int) {
            watchTime += playbackDuration
            totalPlayTime += usedTimeMs
            this.episodeIndex = episodeIndex
            this.episodeListSize = episodeListSize
            this.updateTime = System.currentTimeMillis()
        }
    }

    /**
     * One hour's running total for a single day; isLimit marks the hour as used up for
     * needsDownload.
     */
    data class FreeDurationCache(
        val hour: Int,
        var maxDuration: Long,
        var downloaded: Long,
        var lastUpdateTime: Long,
        var dayOfYear: Int,
        var isLimit: Boolean = false,
    ) {
        /**
         * Zeroes dayOfYear and lastUpdateTime, so callers set both again right after the reset.
         */
        fun reset() {
            downloaded = 0L
            lastUpdateTime = 0L
            dayOfYear = 0
            isLimit = false
        }

        override fun toString(): String {
            val downloadText = SizeFormatter.formatSize(downloaded)
            var text = "累计=$downloadText ,"
            text += " 最大下载时长 $maxDuration ,"
            text += " isLimit =$isLimit ,"
            text += " hour=$hour ,"
            text += " dayOfYear=$dayOfYear"
            return text
        }
    }


}
