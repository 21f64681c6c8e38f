/*
 * Drives one shared short-drama video view across the items of the fragment's RecyclerView. It
 * finds the item whose bounds sit inside the list, allowing half an item of overhang, and records
 * that position as playingIndex. It then moves the single player into that item and passes
 * playback, speed, bitrate, progress, overlay alpha and bottom-sheet slides to it. Almost every
 * per-item operation starts from findCenteredItemPosition() and casts the holder's view to
 * ShortDramaItemView, doing nothing when the list, layout manager or item is missing. playingIndex
 * gates pause and resume and decides in releaseIfNotVisible() whether the player is torn down, so
 * an item must be attached or highlighted before playback toggles take effect.
 */
package com.veldato.maiduidui.viewmodel

import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.fragment.shortDrama.BaseShortDramaFragment
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.log.ShortDramaLogReporter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import com.veldato.maiduidui.view.shortDrama.MddShortDramaVideoView
import com.veldato.maiduidui.view.shortDrama.ShortDramaItemView
import ad.reward.BottomSheetSlideListener
import app.util5.ScreenUtil
import kotlin.math.abs

/**
 * 短剧播放器 UI 用例类
 * 封装与 RecyclerView、UI 及 Fragment 相关的操作。
 */
class ShortDramaPlayerUiCase(
    private val fragment: BaseShortDramaFragment,
    private val dataViewModel: ShortDramaDataViewModel,
    private val log: ShortDramaLogReporter
) : BottomSheetSlideListener {

    /**
     * Adapter position of the item holding the player; -1 means none, which makes togglePlayback()
     * a no-op and lets findNewPosition() treat any centered item as new.
     */
    private var playingIndex = -1
    /**
     * Reused by updateCurrentItemScale() so no Rect is allocated on each call.
     */
    private val visibleRect = Rect()

    /**
     * Builds the single player on first access of videoView. The player type from AppInfoModel
     * goes both to the constructor and to the view config, the player is created before its
     * controller is reset, and the logger is bound to it once.
     */
    private val videoViewLazy = lazy {
        val shortMasterPlayer = AppInfoModel.isUseShortMasterMddPlayer()
        MddShortDramaVideoView(fragment.context, shortMasterPlayer).apply {
            viewConfig.setUseOwnPlayer(shortMasterPlayer)
            viewConfig.setPageType(4)
            createVideoPlayer()
            videoControllerView.reset()
            setLimitMenuBtn(false)
            setEnableP2pProxy(true)
            setBackground()
            setEnableMddSwitchStream(false)
            log.bindMediaPlayer(this, dataViewModel)
        }
    }

    /**
     * Renames the JVM getter of this delegated property so it does not clash with the explicit
     * getVideoView() below.
     */
    @get:JvmName("videoViewValue")
    private val videoView: MddShortDramaVideoView by videoViewLazy

    fun getVideoView(): MddShortDramaVideoView = videoView

    /**
     * Moves the shared player into the item found by findCenteredItemPosition(). The index is
     * recorded first, the fragment detaches the player from every item, and then the item takes
     * it, shows its cover and switches to full-screen layout. No play call is made here, and if
     * the holder is absent or not a ShortDramaItemView nothing changes.
     */
    private fun attachAndPlayCurrentItem(rv: RecyclerView) {
        val position = findCenteredItemPosition()
        (rv.findViewHolderForAdapterPosition(position)?.itemView as? ShortDramaItemView)?.let {
            updatePlayingState(position)
            fragment.preDetachAllVodPlayView()
            fragment.detachAllVodPlayView()
            it.attachVideoView(videoView)
            it.bindVideoView(videoView)
            it.showCoverImage()
            it.setScreenWidth(ScreenUtil.getScreenWidth(fragment.context))
            it.setIsFullScreen(true)
            videoView.setFullScreenLayout()
        }
    }

    /**
     * Posting makes the lookup run on a later main-thread message, after work already queued
     * there; without a RecyclerView it returns silently.
     */
    fun postHighlightCurrentItem() {
        val rv = fragment.mRecyclerview ?: return
        rv.post {
            highlightCurrentItem(rv)
        }
    }

    /**
     * Stops and resets the player synchronously even when there is no RecyclerView, and defers the
     * attach to a posted task so the centered item is looked up later on the main thread.
     */
    fun scheduleAttachCurrentItem() {
        videoView.stopPlayback()
        videoView.resetPlayer()
        val rv = fragment.mRecyclerview ?: return

        rv.post {
            attachAndPlayCurrentItem(rv)
        }
    }

    /**
     * True only when the centered item exists, is a ShortDramaItemView and reports vodUuid as its
     * owner; false in every other case.
     */
    fun checkCurrentItemMatches(vodUuid: String?): Boolean {
        val rv = fragment.mRecyclerview ?: return false
        return (rv.findViewHolderForAdapterPosition(findCenteredItemPosition())?.itemView as? ShortDramaItemView)?.let {
            it.isOwnerUuid(vodUuid)
        } ?: false
    }

    /**
     * Progress is dropped unless the centered item owns episodeId, so an item showing another
     * episode is never updated; the item's own full-screen flag is passed back to it.
     */
    fun updateItemProgress(episodeId: String?, watchSeconds: Int) {
        val rv = fragment.mRecyclerview ?: return
        (rv.findViewHolderForAdapterPosition(findCenteredItemPosition())?.itemView as? ShortDramaItemView)?.let {
            if (it.isOwnerUuid(episodeId)) {
                it.onPlayStateChange(watchSeconds, it.isFullScreen)
            }
        }
    }

    /**
     * Applies the rate to the player and records it in shortDramaData.speed.
     */
    fun setPlaybackSpeed(rate: Float) {
        videoView.setPlaySpeed(rate)
        dataViewModel.shortDramaData.speed = rate
    }

    /**
     * Returns the centered position only when it differs from playingIndex, and -1 both when
     * nothing is centered and when it is the same item. For example, centered 3 with playingIndex
     * 3 gives -1, while centered 4 gives 4.
     */
    fun findNewPosition(): Int =
        findCenteredItemPosition().takeIf { it != playingIndex }
            ?: -1

    /**
     * A null bitrate leaves the player untouched but clears isSelected on every stored model;
     * otherwise the player switches to that type and only models of that type stay selected.
     */
    fun updateBitrateSelection(bitrate: MddBitrateModel?) {
        bitrate?.let {
            videoView.setBitrateByType(it.type, true)
        }
        dataViewModel.shortDramaData.bitrates?.forEach {
            it.isSelected = bitrate != null && it.type == bitrate.type
        }
    }

    /**
     * Walks only the children currently laid out, not every adapter position, restoring each
     * item's video layout.
     */
    fun resetAllItems() {
        val rv = fragment.mRecyclerview ?: return
        rv.children.forEach { item ->
            (item as? ShortDramaItemView)?.restoreVideoLayout()
        }
    }

    /**
     * Reports play-over to the logger before stopping and releasing; because videoView is lazy,
     * the player is created here if it was never accessed before.
     */
    fun stopAndRelease() {
        log.reportPlayOver()
        videoView.stopPlayback()
        videoView.release()
    }

    /**
     * Ignored while no item holds the player (playingIndex -1), so a resume cannot start a
     * detached view.
     */
    fun togglePlayback(isPlaying: Boolean) {
        if (playingIndex == -1) return
        if (isPlaying) {
            videoView.resumePlayback()
        } else {
            videoView.pausePlayer()
        }
    }

    fun resumePlayback() = togglePlayback(true)
    fun pausePlayback() = togglePlayback(false)

    /**
     * Sets the centered item's overlay alpha from how much of it is clipped: hidden = height minus
     * the visible rect's height, s = 5 * hidden / height capped at 0.6, and alpha = 1 - max(s, 0).
     * With height 1000 and 900 visible, hidden is 100, s is 0.5 and alpha is 0.5; a fully visible
     * item gives 1, and 200 or more hidden gives 0.4.
     */
    fun updateCurrentItemScale() {
        val rv = fragment.mRecyclerview ?: return
        val centerPosition = findCenteredItemPosition()
        val item = (rv.findViewHolderForAdapterPosition(centerPosition)
            ?.itemView as? ShortDramaItemView) ?: return
        // getLocalVisibleRect returns false when no part is visible, and then the alpha is left as
        // it was.
        if (item.getLocalVisibleRect(visibleRect)) {
            val itemHeight = item.height
            // Avoids dividing by zero before the item has been measured.
            if (itemHeight > 0) {
                val visibleHeight = itemHeight - abs(visibleRect.top - visibleRect.bottom)
                val s = (scaleFactor * visibleHeight / itemHeight).coerceAtMost(1f - scaleThreshold)
                val scale = 1 - s.coerceAtLeast(1f - maxVisibility)
                item.setOverlayAlpha(scale)
            }
        }
    }

    /**
     * Only records the index and re-runs the item's sizing 300 ms later; the player is not
     * attached here.
     */
    private fun highlightCurrentItem(rv: RecyclerView) {
        val centerPosition = findCenteredItemPosition()
        val item = (rv.findViewHolderForAdapterPosition(centerPosition)?.itemView
            ?: return) as? ShortDramaItemView ?: return
        updatePlayingState(centerPosition)
        item.postSeekReset(300L)
    }

    /**
     * Every change to playingIndex goes through here.
     */
    private fun updatePlayingState(newIndex: Int) {
        playingIndex = newIndex
    }

    /**
     * Returns false until the player has a VideoInfo. Otherwise it asks the episode, passing a
     * format label and the last selected bitrate type when the encode type is known, and using the
     * no-argument check for any other type.
     */
    fun shouldShowWatermark(): Boolean {
        val videoInfo = videoView.videoInfo ?: return false
        val bitRateType = videoInfo.lastRateType
        val episode = videoView.videoEpisode
        // 编码类型：1 为 MP4，2 为 HLS
        return when (episode.videoEncodeType) {
            1 -> episode.canShowWatermark("MP4", bitRateType)
            2 -> episode.canShowWatermark("HLS", bitRateType)
            else -> episode.canShowWatermark()
        }
    }

    /**
     * 从 VideoContentModel 填充码率和 VideoInfo，并应用到视频视图。
     */
    fun prepareVideoInfo() {
        // Does nothing when no content model is loaded, leaving the player's previous VideoInfo in
        // place.
        val data = dataViewModel.shortDramaData.contentModel ?: return

        val videoInfo = VideoInfo().apply {
            this.setVideoUuid(data.vodUuid)
            this.setVideoName(data.name)
            this.setVodCacheType(data.cacheType)
            this.setCoverImage(data.coverImage)
            this.setVodType(data.vodType)
            multiRateOpen = data.multiRateOpen
            // This writes to the shared content model itself, not to the VideoInfo, so the
            // overwritten VIP setting persists for later readers and is what initBitrateData
            // receives.
            data.vipRateSetting = ""
            initBitrateData(
                data.totalRateSetting,
                data.rateSetting,
                data.vipRateSetting,
                data.notLoginRateSetting,
                data.yearCardVipRateSetting,
                data.rateSettingVoList
            )
            // Applies the user's last chosen bitrate type after the models have been built from
            // the settings.
            setLastRateType(VideoInfo.getUserLastBitrateType())
        }
        // Copies the bitrate models and the multi-rate flag into shared data so
        // updateBitrateSelection() can mark the selection; the flag is true only when
        // multiRateOpen equals 1.
        dataViewModel.shortDramaData.bitrates = videoInfo.bitrateModels
        dataViewModel.shortDramaData.isMultiRateOpen = videoInfo.multiRateOpen == 1
        // 应用到视频视图
        videoView.setVodInfo(videoInfo)
    }


    // 返回第一个完整处于 RecyclerView 范围内（上下各允许半个条目高度）的条目位置，没有则返回 -1
    fun findCenteredItemPosition(): Int {
        val linearLayoutManager = fragment.mLayoutManager ?: return -1
        val rv = fragment.mRecyclerview ?: return -1
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return -1

        // itemCount is last minus first, so the loop below visits itemCount + 1 positions,
        // inclusive of both ends.
        val itemCount = lastVisibleItemPosition - firstVisibleItemPosition
        var result = -1
        var position: Int
        val location = IntArray(2)
        rv.getLocationOnScreen(location)
        val rvBottom = location[1] + rv.height
        val rvTop = location[1]

        for (i in 0..itemCount) {
            position = firstVisibleItemPosition + i
            val viewHolder = rv.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val view = viewHolder.itemView
                if (view is ShortDramaItemView) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val childHeight = view.getHeight()
                    val rec2 = location[1]

                    val threshold = childHeight * 0.5f
                    // Example: list top 0 and bottom 2000 with item height 1800 gives threshold
                    // 900. An item at top 100 passes (100 > -900 and 2900 > 1900), while one at
                    // top 1200 fails because 2900 > 3000 is false.
                    if (rec2 > (rvTop - threshold).toInt() && (rvBottom + threshold).toInt() > rec2 + childHeight) {
                        result = position
                        break
                    }
                }
            }
            // Reached only when no position matched, so the last visited position ends the search
            // with -1.
            if (i == itemCount) {
                result = -1
                break
            }
        }

        return result
    }

    // 将底部面板滑动事件转发给正在播放 vodUuid 的当前条目
    override fun onBottomSheetSlide(
        offset: Int,
        vodUuid: String?,
        totalOffset: Float
    ) {
        val rv = fragment.mRecyclerview ?: return
        (rv.findViewHolderForAdapterPosition(findCenteredItemPosition())?.itemView as? ShortDramaItemView)?.let { item ->
            if (item.isOwnerUuid(vodUuid)) {
                item.onBottomSheetSlide(offset, vodUuid, totalOffset)
            }
        }
    }


    /**
     * Delegates to playVideoEpisodeInternal with the lazily created shared player.
     */
    fun playEpisode(episode: VideoEpisode, progress: Int) {
       playVideoEpisodeInternal(videoView, episode, progress)
    }

    // 播放节目内部
    fun playVideoEpisodeInternal(
        mddVideoView: MddShortDramaVideoView,
        videoEpisode: VideoEpisode,
        progress: Int
    ) {
        // The logger is pointed at the view first, then the episode is set and any current
        // playback is stopped. historyProgress is assigned before play() so it is in place when
        // playback starts.
        log.setVideoView(mddVideoView)
        mddVideoView.setCurrentEpisode(videoEpisode)
        mddVideoView.stopPlayback()
        mddVideoView.historyProgress = progress
        mddVideoView.play()
    }

    fun onPlaybackIdle() {}

    /**
     * 若当前播放位置已不在可见区域，则释放播放器。
     */
    fun releaseIfNotVisible() {
        val lm = fragment.mLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // Nothing happens while the layout manager reports no visible items.
        if (first < 0 || last < 0) return
        // playingIndex -1 also falls outside the range, so this branch runs whenever no item holds
        // the player.
        if (playingIndex !in first..last) {
            // The fragment is told before the detach, play-over is reported before the stop, and
            // playingIndex is cleared so later togglePlayback() calls are ignored.
            fragment.preDetachAllVodPlayView()
            log.reportPlayOver()
            videoView.stopPlayback()
            updatePlayingState(-1)
            fragment.detachAllVodPlayView()
        }
    }

    /**
     * scaleFactor, scaleThreshold and maxVisibility shape the overlay alpha curve in
     * updateCurrentItemScale().
     */
    companion object {
        const val DEBUG_ENABLED = true
        private const val scaleFactor = 5f
        private const val scaleThreshold = 0.4f
        private const val maxVisibility = 1f
    }
}
