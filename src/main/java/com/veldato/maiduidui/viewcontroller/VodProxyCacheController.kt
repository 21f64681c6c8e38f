/*
 * Tracks the background ("free-time") cached copies of the current video's episodes and decides
 * whether playback may go through the local proxy. refreshCacheLists runs on an IO thread and
 * loads the vod's M3U8 task records, MP4 file records and their progress into shared lists, which
 * the lookup methods then read. Playback goes shouldStartCache, then addProxySession, then
 * recordLastEpisodeUuid, which stops the same episode being proxied again until onEpisodeChanged
 * clears it. onVodUuidEvent starts a background download once every filter passes, and onDestroy
 * tears down sessions and tasks. Most public entry points do nothing when free-time analysis is
 * disabled.
 */
package com.veldato.maiduidui.viewcontroller

import android.os.Bundle
import android.text.TextUtils
import app.account.LifecycleListener
import util.CacheHelper
import app.cache.db2.M3u8Master
import app.cache.db2.Mp4Cache
import app.common.toast.ToastUtils
import app.download8.DownloadManager
import app.event.VodPlayEvent
import app.event.VodUuidEvent
import app.hls.cache.M3u8Utils
import playback.NetworkUtils
import app.playback.SmartBitrateController
import app.util5.IoExecutor
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager
import com.veldato.maiduidui.downloader.FreeTimeDownTaskManager
import com.veldato.maiduidui.entry.VodDetailData
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.util.proxy.MddFreeTimeCacheFileProvider
import com.veldato.maiduidui.util.proxy.MddM3U8ProxyFileSessionProvider
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import java.util.concurrent.CopyOnWriteArrayList

class VodProxyCacheController(val activity: BaseVideoPlayActivity) : LifecycleListener {

    /**
     * Both lists are replaced by refreshCacheLists on an IO thread and read from the caller's
     * thread. Copy-on-write lets find, none and count run over a snapshot without a lock.
     */
    private val m3u8Caches: CopyOnWriteArrayList<M3u8Master> = CopyOnWriteArrayList()
    private val mp4Caches: CopyOnWriteArrayList<Mp4Cache> = CopyOnWriteArrayList()
    /**
     * A plain ArrayList, so every read and write happens inside synchronized(processes).
     */
    private val processes: ArrayList<CacheProcessData> by lazy { ArrayList() }
    /**
     * Lowest progress percent at which a cache counts as ready. A record at 4 is not ready; one at
     * 5 is.
     */
    private val minCachePercent: Int = 5
    private val tag: String = ""
    /**
     * Set by recordLastEpisodeUuid and cleared by onEpisodeChanged. While it equals the current
     * episode, shouldStartCache returns false.
     */
    private var lastCacheEpisodeUuid: String? = null

    /**
     * One progress row per cache record. process is a percentage, and 100 means complete (see
     * isCacheComplete). type keeps an M3U8 row and an MP4 row with the same uuid apart.
     */
    data class CacheProcessData(
        val process: Int = 0,
        val uuid: String? = null,
        val type: Int = TYPE_DEFAULT,
        val title: String? = null
    ) {
        companion object {
            const val TYPE_DEFAULT: Int = 0
            const val TYPE_M3U8: Int = 1
            const val TYPE_MP4: Int = 2
        }
    }


    /**
     * True only when all of these hold: analysis is enabled, the player's open URL is non-empty
     * and contains PROXY_KEY, and a proxy session exists for the current episode. Each `== true`
     * or `!= null` turns a null link in the chain into false.
     */
    fun isPlayingFromProxyCache(): Boolean {
        return isFreeTimeAnalysisEnabled() && this.activity.videoView?.mediaPlayer?.openUrl?.run {
            !TextUtils.isEmpty(this)
        } == true && this.activity.videoView?.mediaPlayer?.openUrl?.contains(PROXY_KEY) == true && this.activity.vodData?.currentEpisodeUuid?.run {
            MddM3U8ProxyFileSessionProvider.getInstance().findByEpisodeId(this)
        } != null
    }

    override fun onCreate(savedInstanceStated: Bundle?) {}

    /**
     * Clears the notified episode, then drops every proxy session, cancels all free-time tasks and
     * releases the cache helper.
     */
    override fun onDestroy() {
        if (!isFreeTimeAnalysisEnabled()) return
        FreeTimeDownTaskManager.notifyVod(null)
        MddM3U8ProxyFileSessionProvider.getInstance().clearSessions()
        FreeTimeDownTaskManager.getInstance().cancelAllTasks()
        CacheHelper.getInstance().release()
    }

    /**
     * Returns 0 when no row matches, the same as a row at 0 percent. TextUtils.equals treats two
     * nulls as equal, so a null uuid matches rows whose uuid is null.
     */
    fun getProgressOf(uuid: String?, type: Int): Int {
        synchronized(processes) {
            return processes.find { TextUtils.equals(uuid, it.uuid) && type == it.type }?.process ?: 0
        }
    }

    fun checkWifiForFreeTime() {
        if (!isFreeTimeAnalysisEnabled()) return
        FreeTimeDownTaskManager.checkWifiNetwork()
    }

    /**
     * 无阻塞
     */
    fun scheduleCacheRefresh() {
        if (!isFreeTimeAnalysisEnabled()) return
        // The refresh runs off the caller's thread, so the lists may still hold old data right
        // after this returns.
        IoExecutor.getInstance().executeSingle(this::refreshCacheLists)
    }

    /**
     * 切换集
     */
    fun onEpisodeChanged(episode: VideoEpisode?) {
        if (!isFreeTimeAnalysisEnabled()) return
        // The newly selected episode is announced and its free-time task cancelled. Clearing
        // lastCacheEpisodeUuid lets shouldStartCache consider the proxy again.
        FreeTimeDownTaskManager.notifyVod(episode?.uuid)
        FreeTimeDownTaskManager.getInstance().cancelTask(episode?.uuid)
        lastCacheEpisodeUuid = null
    }

    fun onPlayUrlChanged(url: String?) {}

    fun onVodPlayEvent(event: VodPlayEvent) {
        if (!isFreeTimeAnalysisEnabled()) return
        // An event with an empty vodUuid counts as global and always triggers a refresh. Otherwise
        // only events for this activity's vod do.
        if (TextUtils.isEmpty(event.vodUuid)) {
            scheduleCacheRefresh()
        } else {
            if (event.vodUuid == this.activity.vodUuid) {
                scheduleCacheRefresh()
            }
        }
    }

    /**
     * A chain of filters in which the first failing check returns. Only when all of them pass does
     * a free-time download start for the playing episode.
     */
    fun onVodUuidEvent(event: VodUuidEvent) {
        if (!isFreeTimeAnalysisEnabled()) return
        if (event.vodUuid != this.activity.vodUuid) return
        if (!NetworkUtils.isWifiConnected(activity)) return  //非wifi
        if (MddDlnaManager.getInstance().selectedDevice != null) return  //连接设备
        val playedTime = this.activity.videoView?.playerProgress ?: 0
        val duration = this.activity.videoView?.duration ?: 0
        if (!MddVodFreeTimeAnalysisManager.getInstance().inPreloadRange(playedTime, duration)) return  //没到缓存阀值
        // Any cacheType other than 0, 2 or 3 (for example 1) passes with no membership check. A
        // null vodData also passes these three checks, because null == 0 is false.
        if (this.activity.vodData?.cacheType == 0) return  //非缓存
        if ((this.activity.vodData?.cacheType == 2) && !UserSession.isVodVip()) return  //非账号包月会员
        if ((this.activity.vodData?.cacheType == 3) && !UserSession.isYearCardVip()) return  //非账号年卡会员
        if (!hasBitratePermission()) return  //无码率权限
        val episode = this.activity.vodData?.findPlayingEpisode() ?: return  //无播放集
        val model = this.activity.vodData?.videoContent ?: return  //无下载入参
        if (episode.videoType != 1) return  //非单集
        if (episode.isVipSaction == 3 && !UserSession.isYearCardVip()) return  //非年卡包月会员
        if (this.activity.vodData?.tabType == VodDetailData.MultiTabType.SHORT_VOD) return  //短剧禁掉
        //--[ 下载过滤 ]----------------------------------------------------------------------------
        if (DownloadManager.getInstance().hasTaskById(episode.uuid)) return  //在下载
        if (DownloadManager.getInstance().hasFinishedTask(episode.uuid)) return  //有下载记录
        //--[ 缓存过滤 ]----------------------------------------------------------------------------
        if (isEpisodeCacheFinished(episode.uuid)) return  //有完整缓存
        // The index is fixed at -1, and the episode's isFreeLimit and isVipSaction are passed
        // unchanged as bitrate and priority.
        FreeTimeDownTaskManager.getInstance().startDownload(
            episodeId = episode.uuid,
            index = -1,
            bitrate = episode.isFreeLimit,
            priority = episode.isVipSaction,
            content = model
        )
    }


    /**
     * Releases the cache helper on every enabled call, before any check. A PCDN type other than 0
     * or 1 refuses; for example, 2 returns false. Otherwise a ready cache must match the URL.
     */
    fun shouldStartCache(url: String?): Boolean {
        if (!isFreeTimeAnalysisEnabled()) return false
        CacheHelper.getInstance().release()
        val episode = this.activity.vodData ?: return false
        if (lastCacheEpisodeUuid == episode.currentEpisodeUuid) {
            return false
        }
        val type = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(episode.currentEpisodeUuid)
        if (!(type == 0 || type == 1)) {
            return false
        }
        return shouldCache(url)
    }

    /**
     * Uses the same PCDN type filter as shouldStartCache. The session id is the current time in
     * milliseconds. Removing by proxyUrl before adding keeps one session per proxy URL.
     */
    fun addProxySession(url: String?, openUrl: String?, proxyUrl: String?): Boolean {
        if (!isFreeTimeAnalysisEnabled()) return false
        val data = this.activity.vodData ?: return false
        val type = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(data.currentEpisodeUuid)
        if (!(type == 0 || type == 1)) {
            return false
        }
        val bitrateType = VideoInfo.getUserLastBitrateType()
        val sessionBean = MddM3U8ProxyFileSessionProvider.Companion.SessionBean(
            sessionId = "${System.currentTimeMillis()}",
            vodUuid = data.vodUuid,
            bitrateType = bitrateType,
            episodeId = data.currentEpisodeUuid,
            videoURL = url,
            pcdnUrl = openUrl,
            proxyUrl = proxyUrl
        )
        val session = MddM3U8ProxyFileSessionProvider.getInstance()
        session.removeByProxyUrl(proxyUrl)
        session.addSession(sessionBean)
        return true
    }

    /**
     * True if either the M3U8 record or the MP4 record for the current episode is ready.
     */
    private fun shouldCache(url: String?): Boolean {
        return isBelbeToReady(url) || isMp4CacheReady(url)
    }

    /**
     * Only exactly 100 counts. A record that has no progress row reports 0.
     */
    fun isCacheComplete(url: String?): Boolean {
        return getCacheProgress(url) == 100
    }


    /**
     * Builds all progress rows first, outside any lock, then swaps each list under its own lock.
     * The three swaps are separate, so a reader can briefly see new records beside old progress
     * rows.
     */
    private fun refreshCacheLists() {
        // Skips the disk lookups once the activity is closing.
        if (this.activity.isFinishing) {
            return
        }
        val vodUuid = this.activity.vodUuid
        val m3u8 = MddFreeTimeCacheFileProvider.instance.findCacheTasks(vodUuid)
        val mp4 = MddFreeTimeCacheFileProvider.instance.findCacheFiles(vodUuid)
        val ps = ArrayList<CacheProcessData>()
        m3u8?.run {
            this.forEach {
                val process = MddFreeTimeCacheFileProvider.instance.getTaskProgress(it)
                val d = CacheProcessData(process, it.uuid, CacheProcessData.TYPE_M3U8, "${it.vodName} 集数:[${it.episodeNum}]")
                ps.add(d)
            }
        }
        mp4?.run {
            this.forEach {
                val process = MddFreeTimeCacheFileProvider.instance.getFileProgress(it)
                val d = CacheProcessData(process, it.uuid, CacheProcessData.TYPE_MP4, "${it.vodName} 集数:[${it.episodeNum}]")
                ps.add(d)
            }
        }
        synchronized(m3u8Caches) {
            m3u8Caches.clear()
            if (m3u8 != null) {
                // addAllAbsent drops records equal to ones already added, while the MP4 list below
                // keeps duplicates.
                m3u8Caches.addAllAbsent(m3u8)
            }
        }
        synchronized(mp4Caches) {
            mp4Caches.clear()
            if (mp4 != null) {
                mp4Caches.addAll(mp4)
            }
        }
        synchronized(processes) {
            processes.clear()
            processes.addAll(ps)
        }
    }

    /**
     * shouldIgnore is true when a ready cache matches the player's current URL. It is false when
     * analysis is disabled or the URL is null.
     */
    val condition: SmartBitrateController.Condition = object : SmartBitrateController.Condition {
        override fun shouldIgnore(): Boolean {
            if (!isFreeTimeAnalysisEnabled()) {
                return false
            }
            return this@VodProxyCacheController.shouldCache((activity.videoView?.videoPlayUrl ?: return false))
        }
    }

    /**
     * No bitrate list counts as permitted. Otherwise the maximum model is checked under the
     * special config, or the default model if not, and a missing model is refused.
     */
    private fun hasBitratePermission(): Boolean {
        val info = this.activity.videoView?.videoInfo ?: return false
        if (!info.hasBitrateArr()) return true  //码率为空
        val model = if (MddVodFreeTimeAnalysisManager.getInstance().isSpecialConfig()) {
            info.maxBitrateModel
        } else {
            info.getDefaultBitrateModel(MddApplication.app)
        }
        if (model == null) return false
        return info.hasBitratePermission(model)
    }

    /**
     * The first matching M3U8 record decides, even if a finished MP4 record exists. For example,
     * an unfinished M3U8 record plus a finished MP4 record gives false.
     */
    fun isEpisodeCacheFinished(episodeId: String?): Boolean {
        this.m3u8Caches.find { it.episodeId == episodeId }?.apply {
            return this.isFinish == 1
        }
        this.mp4Caches.find { it.episodeId == episodeId }?.apply {
            return this.isFinish == 1
        }
        return false
    }

    /**
     * Requires a non-null vodData. A record is ready when its vod and episode ids match, its URL
     * path equals the requested one, and its progress is at least minCachePercent. For example,
     * the same path at 3 percent gives false.
     */
    private fun isBelbeToReady(url: String?): Boolean {
        val vodId = this.activity.vodData!!.vodUuid
        val episodeId = this.activity.vodData!!.currentEpisodeUuid
        val cache = m3u8Caches.find { it.vodId.equals(vodId) && it.episodeId.equals(episodeId) }
        if (cache == null) return false
        val same = M3u8Utils.getUrlPath(cache.url) == M3u8Utils.getUrlPath(url)
        val p = getProgressOf(cache.uuid, CacheProcessData.TYPE_M3U8)
        val enough = p >= this.minCachePercent
        return same && enough
    }

    private fun isMp4CacheReady(url: String?): Boolean {
        val vodId = this.activity.vodData!!.vodUuid
        val episodeId = this.activity.vodData!!.currentEpisodeUuid
        val cache = mp4Caches.find { it.vodId.equals(vodId) && it.episodeId.equals(episodeId) }
        if (cache == null) return false
        val same = M3u8Utils.getUrlPath(cache.url) == M3u8Utils.getUrlPath(url)
        val p = getProgressOf(cache.uuid, CacheProcessData.TYPE_MP4)
        val enough = p >= this.minCachePercent
        return same && enough
    }

    /**
     * Looks up the M3U8 record by URL path first and falls back to MP4 only when that gives 0 or
     * less. For example, M3U8 at 0 and MP4 at 40 gives 40.
     */
    private fun getCacheProgress(url: String?): Int {
        val path = M3u8Utils.getUrlPath(url)
        val p = getProgressOf(m3u8Caches.find { M3u8Utils.getUrlPath(it.url) == path }?.uuid, CacheProcessData.TYPE_M3U8)
        if (p <= 0) {
            return getProgressOf(mp4Caches.find { M3u8Utils.getUrlPath(it.url) == path }?.uuid, CacheProcessData.TYPE_MP4)
        }
        return p
    }

    /**
     * Records the episode only while it is actually playing through the proxy, so a direct play
     * leaves shouldStartCache open.
     */
    fun recordLastEpisodeUuid() {
        if (isPlayingFromProxyCache()) {
            this.lastCacheEpisodeUuid = this.activity.vodData?.currentEpisodeUuid
        }
    }

    /**
     * No vodData gives false. An episode the vod doesn't list gives true. A listed episode is true
     * when its downloadStatus is non-zero.
     */
    fun needsDownload(uuid: String): Boolean {
        val data = this.activity.vodData ?: return false
        data.findEpisodeByUuid(uuid)?.let {
            return it.downloadStatus != 0
        }
        return true
    }

    /**
     * M3U8 records are checked before MP4 records, and -1 means no record of either kind.
     */
    fun findAnyBitrateType(episodeUuid: String?): Int {
        m3u8Caches.find { it.episodeId == episodeUuid }?.apply { return this.bitrateType }
        mp4Caches.find { it.episodeId == episodeUuid }?.apply { return this.bitrateType }
        return -1
    }

    fun findBitrateType(episodeUuid: String?): Int {
        m3u8Caches.find { it.episodeId == episodeUuid }?.apply { return this.bitrateType }
        mp4Caches.find { it.episodeId == episodeUuid }?.apply { return this.bitrateType }
        return -1
    }

    /**
     * The episode's free-time cache: 0 none, 1 started but not complete, 2 complete.
     */
    fun getPreloadStatus(episodeUuid: String?): Int {
        if (m3u8Caches.none { it.episodeId == episodeUuid } && mp4Caches.none { it.episodeId == episodeUuid }) return 0
        return if (isEpisodeCacheFinished(episodeUuid)) 2 else 1
    }

    /**
     * How many complete caches (M3U8 and MP4 records) the episode has.
     */
    fun getDownloadedEpisodeCount(episodeUuid: String?): Int {
        // The result can be 2 when the episode has a finished record in both formats.
        return m3u8Caches.count { it.episodeId == episodeUuid && it.isFinish == 1 } +
            mp4Caches.count { it.episodeId == episodeUuid && it.isFinish == 1 }
    }

    fun isFreeTimeAnalysisEnabled(): Boolean {
        return MddVodFreeTimeAnalysisManager.isEnabled()
    }

    companion object {
        /**
         * Marker substring that isPlayingFromProxyCache looks for in the player's open URL.
         */
        private const val PROXY_KEY = "mddCacheProxyKey_"

        /**
         * Shows one toast for each failed condition, so both appear when the URL changed and the
         * cached share is too low.
         */
        private fun showCacheStatusToast(isResURL: Boolean, controller: VodProxyCacheController, finish: Boolean, target: Int) {
            if (!isResURL) ToastUtils.showPlaceholder(controller.activity, "资源变更，代理停止")
            if (!finish) ToastUtils.showPlaceholder(controller.activity, "资源缓存比例不足(目前$target%)")
        }
    }
}
