/*
 * Manages the multi-episode tabs of a video detail screen. It loads the tab list for a vod uuid
 * and caches each tab's resource list, and it plays a chosen resource either in the host's video
 * view or on a DLNA device. State lives in the activity-scoped vodData and reaches the UI through
 * VodDetailTabViewModel live data. loadVod fills the tabs and selectTab fills resourceCache, which
 * playNextEpisode, hasNextEpisode, isTabExpired and isLastResource then read. When a tab is not
 * yet cached, auto-advance parks a PendingAutoPlay that selectTab's load result later resumes or
 * ends. Stale results are dropped by comparing vodUuid, the selected tab or the playing item with
 * the values the request started from.
 */
package com.veldato.maiduidui.viewcontroller

import app.analytics.VideoPlayTracker
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager
import com.veldato.maiduidui.entry.VodDetailData
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabListParam
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabResourceListParam
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager
import com.veldato.maiduidui.viewmodel.MultiEpisodeTabViewModel
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel
import com.veldato.maiduidui.viewmodel.VodDetailTabViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.account.LifecycleListener
import app.dlna2.mergeTabResources

/**
 * Receives host lifecycle callbacks; only onDestroy does work, cancelling jobs and clearing every
 * cache and pending state.
 */
class MultiEpisodeTabController(private val hostActivity: BaseVideoPlayActivity) :
    LifecycleListener {

    /**
     * Records a tab whose resources are being loaded for auto-advance, plus the callback to run if
     * no later tab turns out to be playable.
     */
    data class PendingAutoPlay(
        val tabId: Long,
        val onAllPlayEnd: Runnable
    )

    /**
     * At most one pending auto-play exists. clearPending wipes it, and selectTab, loadVod and
     * playResource all call clearPending, so any user-driven selection or play cancels
     * auto-advance.
     */
    private var pendingAutoPlay: PendingAutoPlay? = null

    /**
     * The ViewModels come from the host activity's ViewModelStore, so this controller and anything
     * else using the same activity share one vodData instance.
     */
    private val vodData by lazy {
        ViewModelProvider(hostActivity).get(VideoDetailPageViewModel::class.java).vodData
    }

    private val viewModel by lazy {
        ViewModelProvider(hostActivity).get(MultiEpisodeTabViewModel::class.java)
    }

    private val tabViewModel by lazy {
        ViewModelProvider(hostActivity).get(VodDetailTabViewModel::class.java)
    }

    /**
     * Each launch replaces and cancels the previous job of its kind. vodUuid is the id of the
     * latest loadVod call, used to discard tab-list results from older requests.
     */
    private var tabListJob: Job? = null
    private var resourceListJob: Job? = null
    private var vodUuid: String? = null

    /**
     * 排连剧资源缓存（tabId -> 资源列表）
     */
    private val resourceCache = HashMap<Long, ResourceCacheEntry>()

    /**
     * createTime is in milliseconds and feeds isTabExpired. An entry with an empty list means the
     * tab loaded with no content, which callers treat differently from a missing entry (not loaded
     * yet).
     */
    data class ResourceCacheEntry(
        val resources: List<MultiEpisodeTabResourceModel>,
        val createTime: Long
    )


    /**
     * refreshJob re-fetches a tab whose signatures have expired; pendingExpiredRefresh keeps the
     * tab and item of a failed refresh so retryPendingExpiredRefresh can play it again.
     */
    private var refreshJob: Job? = null
    private var pendingExpiredRefresh: PendingExpiredRefresh? = null

    data class PendingExpiredRefresh(val tabId: Long, val item: MultiEpisodeTabResourceModel)

    override fun onDestroy() {
        /**
         * Jobs are cancelled before vodData is reset so that no collector writes into the shared
         * data after it has been cleared.
         */
        cancelAllJobs()
        vodUuid = null
        resourceCache.clear()
        pendingAutoPlay = null
        pendingExpiredRefresh = null
        vodData.reset()
    }

    /** 当前资源列表 */
    fun getResources(): List<MultiEpisodeTabResourceModel> {
        return vodData.multiTabResources
    }

    /** 当前 Tab 列表*/
    fun getTabs(): List<MultiEpisodeTabModel> {
        return vodData.multiEpisodeTabs
    }

    /** 当前资源列表加载状态 */
    fun getResourceLoadState(): Int {
        // Returns 0 (idle) while the live data has never been set.
        return tabViewModel.getMultiEpisodeResourceLoadStateData().value ?: 0
    }

    fun isShortVod(): Boolean {
        return vodData.tabType == VodDetailData.MultiTabType.SHORT_VOD
    }

    fun playNextEpisode(onAllPlayEnd: Runnable): PlayNextResult {
        // Short-vod mode advances within the cached list of the current tab and then moves to
        // later tabs; episode mode enters the tabs only after the last regular episode. PLAYED is
        // also returned when playback is merely waiting for a tab to load.
        if (!vodData.hasMultiEpisodeTabs()) return PlayNextResult.NOT_HANDLED

        if (isShortVod()) {
            val currentTabId = vodData.shortVodId
            val currentResource = vodData.shortVodResource
            // No current tab or resource is treated as the end: the callback runs immediately.
            if (currentTabId == 0L || currentResource == null) {
                onAllPlayEnd.run()
                return PlayNextResult.ALL_PLAY_END
            }

            // Check next resource within current tab (from cache)
            val resources = resourceCache[currentTabId]?.resources
            // Example: tab A cached with 3 resources and the current one at index 2; since 2 is
            // not below size-1, playback moves on to playFromTab(indexOfA + 1). An uncached
            // current tab yields -1 and also moves on.
            val index = resources?.indexOfFirst { it.uuid == currentResource.uuid } ?: -1
            if (index >= 0 && resources != null && index < resources.size - 1) {
                doPlay(currentTabId, resources[index + 1], 0, false)
                return PlayNextResult.PLAYED
            }

            // End of resources, to next tab
            return playFromTab(indexOfTab(currentTabId) + 1, onAllPlayEnd)
        }

        if (vodData.tabType == VodDetailData.MultiTabType.EPISODE) {
            val episodes = vodData.episodes
            val currentEpisodeUuid = vodData.currentEpisodeUuid
            if (episodes.isNullOrEmpty() || currentEpisodeUuid.isNullOrEmpty()) return PlayNextResult.NOT_HANDLED
            // Returns NOT_HANDLED while the current episode is not the last one; only after the
            // last episode are the playing flags cleared and the tabs entered from index 0.
            if (episodes.last().uuid != currentEpisodeUuid) return PlayNextResult.NOT_HANDLED

            vodData.clearPlayingFlags()
            return playFromTab(0, onAllPlayEnd)
        }

        return PlayNextResult.NOT_HANDLED
    }

    fun hasNextEpisode(): Boolean {
        // Mirrors the decisions of playNextEpisode without side effects. Because uncached tabs
        // count as playable, this can return true for a tab that later loads empty.
        if (!vodData.hasMultiEpisodeTabs()) return false

        if (isShortVod()) {
            val currentTabId = vodData.shortVodId
            val currentResource = vodData.shortVodResource
            if (currentTabId == 0L || currentResource == null) return false

            // Check next resource within current tab (from cache)
            val resources = resourceCache[currentTabId]?.resources
            val index = resources?.indexOfFirst { it.uuid == currentResource.uuid } ?: -1
            if (index >= 0 && resources != null && index < resources.size - 1) return true

            // Check if any subsequent tab has content
            return hasPlayableTabFrom(indexOfTab(currentTabId) + 1)
        }

        if (vodData.tabType == VodDetailData.MultiTabType.EPISODE) {
            return hasPlayableTabFrom(0)
        }

        return false
    }

    /** 从指定索引开始，检查是否存在有内容的 Tab（无缓存或缓存非空都算可播放） */
    private fun hasPlayableTabFrom(start: Int): Boolean {
        // Example: from index 0 with tab 0 cached empty and tab 1 uncached, tab 0 is skipped and
        // tab 1 returns true; all later tabs cached empty returns false.
        val tabs = vodData.multiEpisodeTabs
        for (i in start until tabs.size) {
            val resources = resourceCache[tabs[i].id]?.resources
            if (resources == null) return true // 资源未加载，尝试播放时会触发加载
            if (resources.isNotEmpty()) return true
        }
        return false
    }

    /** 从指定索引的 Tab 开始，逐个尝试播放；遇到资源未加载的 Tab 时设置自动连播并触发加载 */
    private fun playFromTab(startIndex: Int, onAllPlayEnd: Runnable): PlayNextResult {
        val tabs = vodData.multiEpisodeTabs
        // Tabs are tried in order: uncached tabs trigger a load, non-empty cached tabs play their
        // first resource, empty cached tabs are skipped.
        for (i in startIndex until tabs.size) {
            val tabId = tabs[i].id
            val resources = resourceCache[tabId]?.resources

            if (resources == null) {
                // 资源未缓存 → 选中 Tab 触发加载，加载完成后自动连播
                selectTab(false, tabId)
                // Must be assigned after selectTab, because selectTab calls clearPending and would
                // otherwise wipe it. The cache miss makes selectTab start a request, and
                // resumePendingAutoPlay continues once it succeeds.
                pendingAutoPlay = PendingAutoPlay(tabId, onAllPlayEnd)
                return PlayNextResult.PLAYED
            }

            if (resources.isNotEmpty()) {
                // 有缓存且非空 → 直接播放
                selectTab(false, tabId)
                doPlay(tabId, resources.first(), 0, false)
                return PlayNextResult.PLAYED
            }
            // 空缓存 → 跳过，继续下一个 Tab
        }
        // 全部 Tab 已播放完毕
        onAllPlayEnd.run()
        return PlayNextResult.ALL_PLAY_END
    }

    private fun indexOfTab(tabId: Long): Int {
        // 0 means no tab. The -1 for an unknown tab becomes index 0 when callers add 1, so
        // auto-advance then restarts from the first tab.
        if (tabId == 0L) return -1
        val tabs = vodData.multiEpisodeTabs
        for (i in tabs.indices) {
            if (tabs[i].id == tabId) return i
        }
        return -1
    }

    /**
     * 清除待处理的自动连播与过期刷新状态
     */
    private fun clearPending() {
        // Leaves resourceListJob running, so a tab load in progress still fills the cache and the
        // UI.
        pendingAutoPlay = null
        pendingExpiredRefresh = null
        cancelRefreshJob()
    }

    /** 取消所有请求 */
    private fun cancelAllJobs() {
        tabListJob?.cancel()
        tabListJob = null
        cancelResourceJob()
        cancelRefreshJob()
    }

    private fun cancelRefreshJob() {
        refreshJob?.cancel()
        refreshJob = null
    }

    private fun resumePendingAutoPlay(tabId: Long) {
        // Only the tab that was awaited can resume; a result for any other tab leaves the pending
        // state untouched.
        val pending = pendingAutoPlay ?: return
        if (pending.tabId != tabId) return // 不是等待中的 Tab，放弃本次连播
        pendingAutoPlay = null

        // Reads the list that selectTab's success branch has just stored for this tab. When that
        // list is empty, auto-advance continues with the tabs after this one.
        val resources: List<MultiEpisodeTabResourceModel> = vodData.multiTabResources
        val first = resources.firstOrNull()
        if (first != null) {
            // 资源非空 → 播放第一个资源
            doPlay(tabId, first, 0, false)
        } else {
            // 空列表 → 继续尝试播放下一个 Tab
            playFromTab(indexOfTab(tabId) + 1, pending.onAllPlayEnd)
        }
    }

    /** 通知自动连播流程结束 */
    private fun notifyAllPlayEnd(tabId: Long) {
        // A failed load ends the whole chain here instead of trying later tabs.
        val pending = pendingAutoPlay ?: return
        if (pending.tabId != tabId) return
        pendingAutoPlay = null
        pending.onAllPlayEnd.run()
    }

    /**
     * 根据 vodUuid 清空当前数据并开始加载 Tab
     */
    fun loadVod(vodUuid: String) {
        // Blank ids are ignored and the current state is kept. Otherwise all pending state, the
        // shared data, the load state and the cache are cleared before the new request starts.
        if (vodUuid.isBlank()) return

        // 清除残留的连播回调
        clearPending()
        this.vodUuid = vodUuid
        vodData.reset()
        setResourceLoadState(0)
        // 清空资源缓存
        resourceCache.clear()
        cancelResourceJob()
        tabListJob?.cancel()
        // The flow may emit several times (loading, then a result). The vodUuid check drops
        // emissions that belong to an earlier call.
        tabListJob = hostActivity.lifecycleScope.launch {
            viewModel.getTabList(MultiEpisodeTabListParam(vodUuid)).collect { result ->
                // 校验 vodUuid 未变
                if (this@MultiEpisodeTabController.vodUuid != vodUuid) return@collect

                when (result.status) {
                    Status.SUCCESS -> {
                        vodData.multiEpisodeTabs = result.data
                        // The tab list is pushed to the UI only on success; an error clears the
                        // data without posting anything.
                        tabViewModel.getMultiEpisodeTabsData().value = vodData.multiEpisodeTabs
                        vodData.multiEpisodeTabs.size
                    }
                    Status.ERROR, Status.TOKEN_EXPIRED -> {
                        vodData.multiEpisodeTabs = null
                    }
                    else -> { /* loading — do nothing */ }
                }
            }
        }
    }

    fun selectTab(isShowLog: Boolean, tabId: Long) {
        // 0 is rejected as "no tab". The click is reported only when the tab actually changes, and
        // any pending auto-play or expired refresh is dropped.
        if (tabId == 0L) return

        if (isShowLog && tabId != vodData.multiTabId) {
            hostActivity.activityLog?.reportSactionTabClick(tabId)
        }
        clearPending()

        vodData.multiTabId = tabId

        // 先查缓存（UI 刷新 & 自动连播使用同一套缓存）
        val cache = resourceCache[tabId]
        // A cache hit is served synchronously and marked idle without any expiry check;
        // isTabExpired is consulted only when playing.
        if (cache != null) {
            vodData.setMultiTabResources(cache.resources)
            setResourceLoadState(0) // IDLE
            tabViewModel.getMultiEpisodeResourceData().value = vodData.multiTabResources
            cache.resources.size
            cache.createTime
            return
        }

        // 缓存未命中：loading + API
        vodData.setMultiTabResources(null)
        setResourceLoadState(1) // LOADING
        resourceListJob?.cancel()
        resourceListJob = hostActivity.lifecycleScope.launch {
            viewModel.getResourceList(MultiEpisodeTabResourceListParam(tabId)).collect { result ->
                if (vodData.multiTabId != tabId) return@collect

                when (result.status) {
                    Status.SUCCESS -> {
                        vodData.setMultiTabResources(result.data)
                        // Null data is cached as an empty list, so the tab counts as loaded but
                        // empty: selectTab will not request it again and playFromTab skips it.
                        // Errors are not cached, so selecting the tab again retries.
                        resourceCache[tabId] = ResourceCacheEntry(
                            result.data ?: emptyList(),
                            System.currentTimeMillis()
                        )
                        tabViewModel.getMultiEpisodeResourceData().value = vodData.multiTabResources
                        setResourceLoadState(0) // IDLE
                        vodData.multiTabResources.size
                        resourceCache[tabId]?.createTime
                        // Runs after the list and the idle state have been published, so an
                        // auto-played resource is already visible in the list.
                        resumePendingAutoPlay(tabId)
                    }
                    Status.ERROR, Status.TOKEN_EXPIRED -> {
                        vodData.setMultiTabResources(null)
                        setResourceLoadState(2) // ERROR
                        // 若处于自动连播状态，加载失败则结束自动连播
                        notifyAllPlayEnd(tabId)
                    }
                    else -> { /* loading — do nothing */ }
                }
            }
        }
    }

    fun setResourceLoadState(state: Int) {
        // Values used by this class: 0 idle, 1 loading, 2 error.
        tabViewModel.getMultiEpisodeResourceLoadStateData().value = state
    }

    private fun cancelResourceJob() {
        resourceListJob?.cancel()
        resourceListJob = null
    }

    /** 检查排连剧中是否是当前资源 */
    fun isCurrentResource(tabId: Long, item: MultiEpisodeTabResourceModel?): Boolean {
        // A match needs both the short-vod tab id and the resource uuid to equal the current ones.
        if (item == null) return false
        if (vodData.shortVodId != tabId) {
            return false
        }
        if (vodData.shortVodResource?.uuid != item.uuid) {
            return false
        }
        return true
    }

    fun isTabExpired(tabId: Long): Boolean {
        // Uncached tabs, tab 0 and a missing play controller all count as not expired. Example:
        // signExpireSeconds 600 and a cache entry created 600000 ms ago gives 600000 >= 600000, so
        // the tab is expired.
        if (tabId == 0L) return false
        val cache = resourceCache[tabId] ?: return false
        val expireSeconds = hostActivity.videoPlayController?.signExpireSeconds ?: return false
        return System.currentTimeMillis() - cache.createTime >= expireSeconds * 1000L
    }


    fun isCurrentTabExpired(): Boolean {
        // Only the tab of the playing short vod is checked, and only in short-vod mode.
        return isShortVod() && isTabExpired(vodData.shortVodId)
    }

    /** 当前播放项是否是最后一集，是则需要展示片尾推荐 */
    private fun isLastResource(tabId: Long, item: MultiEpisodeTabResourceModel): Boolean {
        // True only when the tab is the last tab and the item's uuid matches the last resource
        // cached for it; an uncached tab gives false.
        if (tabId == 0L) {
            return false
        }
        val tabList = vodData.multiEpisodeTabs
        if (tabList.isEmpty() || (tabList.last().id != tabId)) {
            return false
        }
        val cache = resourceCache[tabId]
        if (cache != null) {
            return cache.resources.lastOrNull()?.uuid == item.uuid
        }

        return false
    }

    /**
     * 上报排连剧资源列表
     * @param resources 需要上报的资源列表
     */
    fun reportResourceList(
        showPosition: Int,
        resources: List<MultiEpisodeTabResourceModel>,
        startIndex: Int,
        endIndex: Int
    ) {
        // Nothing is reported while no tab is selected.
        vodData.multiTabId.takeIf { it != 0L } ?: return
        hostActivity.activityLog?.reportMultiTabShow(
            showPosition,
            vodData,
            vodData.multiTabId,
            resources,
            startIndex,
            endIndex
        )
    }

    fun clearSelectedTab(notify: Boolean = false) {
        // Clears only the selected tab id; the resource list and cache stay. The report and the UI
        // reset happen only when notify is set and a tab had been selected.
        val hadTab = vodData.multiTabId != 0L
        vodData.multiTabId = 0
        if (notify && hadTab) {
            hostActivity.activityLog?.reportSactionTabClickSeq(-99, "正片", 1)
            tabViewModel.getMultiEpisodeSelectedTabData().value = 0
        }
    }

    /**
     * 排连剧播放
     */
    @JvmOverloads
    fun playResource(
        showPosition: Int,
        tabId: Long,
        item: MultiEpisodeTabResourceModel?,
        replay: Boolean = false
    ): Boolean {
        // The click is reported first, even when the call then returns false. It returns false
        // only for the current item without replay. playActionType is 1 for a non-negative
        // showPosition and 5 otherwise, so retry and replay calls, which pass -1, use 5.
        hostActivity.activityLog?.reportMultiTabClick(showPosition, tabId, item)
        VodUploadErrorRecordHelper.checkAndUpload(hostActivity.getVideoView())
        clearPending()
        if (!replay) {
            if (isCurrentResource(tabId, item)) {
                return false
            }
        }
        val dlnaManager = MddDlnaManager.getInstance()
        if (dlnaManager.hasDLNADevice()) {
            val controller = hostActivity.getVideoPlayController()
            // With a DLNA device connected, a visible error view is hidden before the new playback
            // starts.
            if (controller != null && hostActivity.getVideoView()?.videoControllerView?.isErrorViewShowing == true) {
                hostActivity.getVideoView()?.videoControllerView?.showErrorState(false)
            }
        }

        val playActionType = if (showPosition >= 0) 1 else 5
        // An expired tab is refreshed first. The call still returns true, although playback starts
        // only after the refresh succeeds.
        if (tabId != 0L && item != null && isTabExpired(tabId)) {
            refreshExpiredResourceThenPlay(tabId, item, playActionType, replay)
            return true
        }

        doPlay(tabId, item, playActionType, replay)
        return true
    }

    /** 排连剧签名过期，刷新资源后播放 */
    private fun refreshExpiredResourceThenPlay(
        tabId: Long,
        item: MultiEpisodeTabResourceModel,
        playActionType: Int,
        replay: Boolean = false
    ) {
        // Without a video view nothing happens and the loading indicator is not shown.
        val player = hostActivity.getVideoView() ?: return
        player.videoControllerView?.setLoadingVisible(true)

        // Snapshots of the playing items; if either changes before the result arrives (some other
        // playback started), the result is ignored.
        val episodeUuidAtRequest = vodData.currentEpisodeUuid
        val shortVodUuidAtRequest = vodData.shortVodResource?.uuid
        refreshJob?.cancel()
        refreshJob = hostActivity.lifecycleScope.launch {
            viewModel.getResourceList(MultiEpisodeTabResourceListParam(tabId)).collect { result ->
                    if (vodData.currentEpisodeUuid != episodeUuidAtRequest ||
                        vodData.shortVodResource?.uuid != shortVodUuidAtRequest) return@collect

                    when (result.status) {
                        Status.SUCCESS -> {
                            // The fresh list is merged into the cached one, or into just the item
                            // when the tab was never cached, and stored with a new timestamp so
                            // the tab is no longer expired.
                            val currentList = resourceCache[tabId]?.resources ?: listOf(item)
                            val mergedList = mergeTabResources(currentList, result.data ?: emptyList())
                            resourceCache[tabId] = ResourceCacheEntry(mergedList, System.currentTimeMillis())

                            if (vodData.multiTabId == tabId) {
                                vodData.setMultiTabResources(mergedList)
                            }
                            mergedList.size
                            item.uuid

                            // Plays the refreshed copy of the item found by uuid, falling back to
                            // the original item when the merged list lacks it.
                            val newItem = mergedList.find { it.uuid == item.uuid } ?: item

                            doPlay(tabId, newItem, playActionType, replay)
                        }
                        Status.ERROR, Status.TOKEN_EXPIRED -> {
                            // Playback is stopped and a network error is shown; the stored tab and
                            // item let retryPendingExpiredRefresh repeat the attempt.
                            pendingExpiredRefresh = PendingExpiredRefresh(tabId, item)
                            suspendPlaybackRecord(player)
                            player.setCurrentEpisode(null)
                            player.stopPlayback()
                            player.videoControllerView?.showNetworkError()
                        }
                        else -> { /* loading — do nothing */ }
                    }

            }
        }
    }

    /** 重试过期资源的刷新并播放 */
    fun retryPendingExpiredRefresh(): Boolean {
        // Replays with replay = true, so the item is played even if it is still marked current.
        // playResource's clearPending clears the stored state first, but the local copy is used.
        // Tracking runs only when playResource returns true.
        val pending = pendingExpiredRefresh ?: return false
        pending.tabId
        pending.item.uuid

        val result = playResource(-1, pending.tabId, pending.item, true)
        if (result) {
            trackShortVodPlay()
        }
        return result
    }

    /** 重播当前短剧 */
    fun tryReplayShortVod(): Boolean {
        // Only in short-vod tab mode with a current tab and resource. playResource's result is not
        // checked, so tracking always follows.
        val shortVodId = vodData.shortVodId
        val shortVodResource = vodData.shortVodResource
        if (vodData.hasMultiEpisodeTabs() && vodData.tabType == VodDetailData.MultiTabType.SHORT_VOD && shortVodId != 0L && shortVodResource != null) {
            playResource(-1, shortVodId, shortVodResource, true)
            trackShortVodPlay()
            return true
        }
        return false
    }

    /** 上报数据 */
    private fun trackShortVodPlay() {
        VideoPlayTracker.getInstance(hostActivity).addEvent("5501")
        VideoPlayTracker.getInstance(hostActivity)
            .reportVideoPlay(hostActivity, "drama_detail_page", hostActivity.getVodUuid(), vodData.getPlayingEpisodeNum(), hostActivity.getLogExpendJson())
    }

    private fun releasePlayback(playActionType: Int) {
        // Tears down ads and reports and saves the outgoing playback before the next resource
        // replaces it. The exit reason is 3 for action type 5 and 0 otherwise.
        if (hostActivity.videoLShapeAdUiCase?.isAdShowing() == true) {
            hostActivity.videoLShapeAdUiCase?.wantToAnimHide(
                hostActivity.isVideoViewFullStyle(),
                false
            )
        }

        hostActivity.videoPlayOtherController?.removeHideAd()
        hostActivity.activityLog?.reportUserExit(if (playActionType == 5) 3 else 0)
        hostActivity.videoSusAdController?.onStop()
        hostActivity.tsAdController?.onStop()
        hostActivity.videoLShapeAdController?.reset()
        hostActivity.getVideoPlayController().cancelVideoAds()

        hostActivity.videoAdController?.hideAdLayout()

        TsAdLimitController.INSTANCE.saveSnapshot()
        if (MddDlnaManager.getInstance().hasDLNADevice()) {
            MddDlnaManager.getInstance().changeStatus(4)
        }
        hostActivity.activityLog?.resetPlayTime()
        MddVodFreeTimeAnalysisManager.stopTicks()
        hostActivity.handlerUpWatchTaskTime(true)
        hostActivity.getVideoPlayController()?.savePlayHistory(false)
        hostActivity.saveStuckRecord()
        hostActivity.tsAdController?.onVideoProgressAd()

        val videoView = hostActivity.getVideoView() ?: return
        // The play-over report and vodSuspend happen only if the outgoing video accumulated play
        // time.
        if (videoView.getTotalPlayTime() > 0L) {
            hostActivity.vodSuspend(7, true)
            hostActivity.activityLog?.reportVodPlayOver(
                hostActivity,
                vodData,
                videoView,
                null
            )
        }
    }

    private fun prepareDanmu() {
        // Danmus are always cleared; configs are applied only when the list is non-empty, after
        // filtering.
        hostActivity.getVideoView()?.let { videoView ->
            videoView.clearDanmus()
            val danmuAnimConfigs = vodData.danmuAnimConfigs
            if (danmuAnimConfigs.isEmpty()) return@let
            val filteredConfigs = filterDanmuConfigs(danmuAnimConfigs)
            videoView.setDanmuAnimConfigList(filteredConfigs)
            videoView.updateDanmuAnimCaches(vodData.danmuAnimCaches)
        }
    }

    fun filterDanmuConfigs(
        configs: List<DanmuAnimConfigModel>
    ): List<DanmuAnimConfigModel> {
        val filtered = ArrayList<DanmuAnimConfigModel>()
        // Keeps every config whose isAppointVod is not 1, e.g. values 1, 0, 2 keep the configs
        // with 0 and 2.
        for (config in configs) {
            val ok  = config.isAppointVod != 1
            if (ok) {
                filtered.add(config)
            }
        }
        return filtered
    }

    fun applyDanmuConfig(){
        // 未选择排连剧资源时不应用弹幕配置
        if (vodData.shortVodResource == null) {
            return
        }
        val configs = vodData.danmuAnimConfigs
        if (configs.isEmpty()) return
        val videoView = hostActivity.getVideoView() ?: return
        videoView.setDanmuAnimConfigList(configs)
        videoView.updateDanmuAnimCaches(vodData.danmuAnimCaches)
    }

    /**
     * 执行播放
     */
    private fun doPlay(
        tabId: Long,
        item: MultiEpisodeTabResourceModel?,
        playActionType: Int,
        replay: Boolean = false
    ) {
        // Skips the current item unless replaying. The order is: release the old playback, update
        // the shared selection and the UI, build the episode, reset the view, then play locally or
        // on DLNA.
        if (!replay && isCurrentResource(tabId, item)) {
            return
        }
        releasePlayback(playActionType)
        hostActivity.setLogPlayActionType(playActionType)

        // Captured before selectMultiTabResource changes the selection.
        val isShortVodMode = isShortVod()
        vodData.selectMultiTabResource(tabId, item)
        if (item != null) {
            vodData.clearPlayingFlags()
        }

        // 通知 UI 更新选中状态
        tabViewModel.getMultiEpisodePlayResourceData().value = item

        // 更新选集列表高亮
        if (item != null) {
            tabViewModel.getSelectEpisodeData().value = VodDetailTabViewModel.SelectEpisodeBean(
                item.uuid, -1, 1, "${tabId}_${item.uuid ?: ""}"
            )
        }

        // A null item returns here, after the selection and UI updates but before the video is
        // touched. For the last resource of the last tab the recommendation list is loaded.
        if (isLastResource(tabId, item ?: return)) {
            // 生成排连剧的推荐列表
            hostActivity.getVideoPlayController()?.loadRecommend()
        }

        // 更新视频
        val videoView = hostActivity.getVideoView() ?: return
        // The resource is mapped onto a VideoEpisode: sactionUuid becomes uuid and the resource
        // uuid becomes vodUuid, with num and videoType set to -1.
        val episode = VideoEpisode().apply {
            uuid = item.sactionUuid
            vodUuid = item.uuid
            name = item.name
            num = -1
            oriUrl = item.oriUrl
            duration = item.duration
            setSize(item.size)
            width = item.width
            height = item.height
            videoType = -1
            isMultiTabShortVodEpisode = true
        }

        // 上报数据
        VideoPlayTracker.getInstance(hostActivity).addEvent("5502")
        VideoPlayTracker.getInstance(hostActivity).reportVideoPlay(hostActivity, "drama_detail_page", episode.vodUuid, -1, hostActivity.getLogExpendJson())
        // Progress, trial status and skip times are reset so the resource starts from 0 with no
        // history.
        videoView.setHistoryProgress(0)
        videoView.setVideoPlayProgress(0)
        videoView.setTryWatchStatus(0)
        videoView.setSkipTimes(0, 0)
        videoView.videoInfo.isPlayLocalVideo = false
        videoView.setVideoApiDuration(item.duration)
        videoView.clearDanmuCache()
        videoView.resetPlayerControls(false)
        // Danmu configs are prepared only outside short-vod mode.
        if (!isShortVodMode) {
            prepareDanmu()
        }

        // The old stream is stopped before the new episode is set. A DLNA device receives the URL
        // for the selected bitrate starting at position 0; otherwise the local view plays.
        videoView.stopPlay()
        videoView.setCurrentEpisode(episode)

        val dlnaManager = MddDlnaManager.getInstance()
        if (dlnaManager.hasDLNADevice()) {
            dlnaManager.startDLNA(
                episode.getShareScreenUrlByBitrateType(videoView.videoInfo.selectedBitrateType),
                0,
                item.duration,
                episode,
                item.name
            )
        } else {
            videoView.play()
        }

        hostActivity.updateCurrentEpisodeNum()
        hostActivity.getVideoPlayController()?.updateVideoPlayable()
        hostActivity.vodTicketAdTaskController?.clearTask()
    }

    companion object {
        const val TAG = "MultiEpisodeTabController"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * PLAYED also covers a pending tab load whose playback starts later.
     */
    enum class PlayNextResult {
        PLAYED,
        ALL_PLAY_END,
        NOT_HANDLED
    }

    private fun suspendPlaybackRecord(videoView: MddVideoView) {
        // Saves the stuck record, runs the progress ad callback and, if anything was watched,
        // suspends and reports the outgoing playback; used when a refresh fails, and unlike
        // releasePlayback it does no ad teardown.
        hostActivity.saveStuckRecord()
        hostActivity.tsAdController?.onVideoProgressAd()
        if (videoView.getTotalPlayTime() > 0L) {
            hostActivity.vodSuspend(7, true)
            hostActivity.activityLog?.reportVodPlayOver(hostActivity, vodData, videoView, null)
        }
    }
}
