/*
 * Drives playback for a vertical, paged RecyclerView of video cells, using one lazily built
 * VerticalMddVideoView that moves from cell to cell. Callers hand in a position through
 * scheduleDelayedPlay. After a 50 ms debounce on the main looper, the cell nearest the
 * RecyclerView's vertical center is chosen and written into vodData as currentVideo and
 * selectedIndex. The shared view is then attached to that cell, and a pooled player obtained by
 * uuid is started. releaseCurrent cancels any pending play and clears the selection. The remaining
 * methods push partial updates such as pendants, payloads and progress into visible cells, and a
 * pendant auto-hide timer runs through the activity's UI task queue.
 */
package com.veldato.maiduidui.uicase

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.callback.VerticalVideoController
import app.callback2.VerticalVideoListener
import playback.NetworkUtils
import app.playback.PlayerPool
import app.util5.NumberUtils2
import app.event.ToggleEvent3
import ad.shortvideo.pendant.AutoVideoState
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.VerticalVideoPlayFragment
import com.veldato.maiduidui.http.model.AutoVideoItem
import com.veldato.maiduidui.log.MinuteBitDownloadLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.videoplayer.MddVideoPlayer
import com.veldato.maiduidui.videoplayer.vertical.VerticalMddVideoView
import com.veldato.maiduidui.view.VerticalVideoPlayContentView

class VerticalVideoPlayerUiCase(
    val vodData: AutoVideoState,
    val fragment: VerticalVideoPlayFragment
) : VerticalVideoController() {
    private val tag = VerticalVideoPlayerUiCase::class.java.simpleName

    /**
     * Read once at construction and passed both to the view and to every obtainPlayerDefault call,
     * so the view and the pooled players agree on player type.
     */
    private val useShortMasterPlayer = AppInfoModel.isUseShortMasterMddPlayer()

    /**
     * Built on first access, which needs fragment.context at that moment. Every method shares this
     * single instance, and attachPlayerView moves it between cells.
     */
    val videoView: VerticalMddVideoView by lazy {
        VerticalMddVideoView(fragment.context, useShortMasterPlayer).apply {
            viewConfig.setUseOwnPlayer(useShortMasterPlayer)
            viewConfig.setPageType(2)
            videoControllerView.reset()
            setLimitMenuBtn(false)
            setEnableP2pProxy(true)
        }
    }

    /**
     * Bound to the main looper, so playRunnable always runs on the UI thread where view holders
     * can be read.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) // 延迟播放
    /**
     * Acts only as a pending flag and as the index checked against dataList; the item actually
     * played comes from findCenteredPosition.
     */
    private var pendingIndex = -1
    /**
     * Reads pendingIndex when it runs and plays the currently centered position; -1 means nothing
     * is pending.
     */
    private val playRunnable = Runnable {
        val itemIndex = pendingIndex
        if (itemIndex == -1) {
            return@Runnable
        }
        val recyclerView = fragment.recyclerview ?: return@Runnable
        val autoVideoItems = fragment.dataList
        if (autoVideoItems == null || !NumberUtils2.isValidIndex(itemIndex, autoVideoItems)) {
            return@Runnable
        }
        // The data item, the view holder and selectedIndex all come from the currently centered
        // position.
        val computePosition = findCenteredPosition()
        if (!NumberUtils2.isValidIndex(computePosition, autoVideoItems)) return@Runnable
        val autoVideoItem = autoVideoItems[computePosition]
        val holder = recyclerView.findViewHolderForAdapterPosition(computePosition) ?: return@Runnable
        if (holder.itemView !is VerticalVideoPlayContentView) return@Runnable
        vodData.currentVideo = autoVideoItem
        vodData.selectedIndex = computePosition
        val itemView = holder.itemView as VerticalVideoPlayContentView

        // The pool is reset and every cell detached before attaching, so only one cell holds the
        // shared view.
        PlayerPool.getInstance().resetAll()

        fragment.detachAllVodPlayView()

        val players = getPlayerForUuid(vodData.currentVideo?.uuid ?: "")
        // True when the pooled player for this uuid is already prepared or active;
        // attachPlayerView receives it to decide how to attach.
        val attacheToCurrPlayer = players?.isPreparedOrActive ?: false
        itemView.attachPlayerView(videoView, attacheToCurrPlayer)
        itemView.bindPlayer(this, videoView)

        videoView.videoControllerView.hideController()

        PlayerPool.getInstance().resetAll()
        playItem(computePosition, autoVideoItem)

        //当前没有网络
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            videoView.setCoverVisible(true)
            videoView.videoControllerView.reset()
        }
    }

    var lastPosition = -1
    /**
     * Set by pauseForState and read by playItem, which pauses the freshly started player when it
     * is true.
     */
    var resumeAfterPause = false

    private var autoHideCancelled = false  // 标记动画已被外部取消
    private val autoHideDelayMs = 5000L
    /**
     * The runnable removes itself from the activity's queue, then animates out the cell at
     * selectedIndex, which can differ from the position showPendant bound. It clears the cancelled
     * flag so resumeAutoHide will not repost it.
     */
    private val autoHideRunnable = object : Runnable {
        override fun run() {
            getBaseActivity()?.removeUiTask(this)

            val itemView = getCurrentItemView() ?: return
            itemView.animateSactionOut()
            autoHideCancelled = false
        }
    }

    /**
     * 显示挂件并定时隐藏
     */
    fun showPendant(vodData: AutoVideoState, position: Int) {
        val recyclerView = fragment.recyclerview ?: return
        val vod = vodData.getVideoAt(position) ?: return
        val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        if (holder.itemView !is VerticalVideoPlayContentView) return

        // Only items with a short pendant get bound, followed by a hide timer 5000 ms later.
        if (vod.hasShortVodPendant()) {
            (holder.itemView as VerticalVideoPlayContentView).bindSaction(vod, vod.vodPendantVo)
            getBaseActivity()?.postUiTask(autoHideRunnable, autoHideDelayMs)
        }
    }

    /**
     * The counterpart of showPendant for items without a short pendant: it binds detail from
     * vodDetailMap keyed by uuid, and does nothing when the uuid is empty or has no entry.
     */
    fun updateItemInfo(vodData: AutoVideoState, position: Int) {
        val recyclerView = fragment.recyclerview ?: return
        val vod = vodData.getVideoAt(position) ?: return
        if (vod.hasShortVodPendant()) {
            return
        }
        val videoId = vod.uuid
        if (TextUtils.isEmpty(videoId)) {
            return
        }
        if (vodData.vodDetailMap.containsKey(videoId)) {
            val pendant = vodData.vodDetailMap[videoId] ?: return
            val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
            if (holder.itemView !is VerticalVideoPlayContentView) return
            (holder.itemView as VerticalVideoPlayContentView).bindPendant(pendant)
        }
    }

    /**
     * Each call replaces the pending index and restarts the 50 ms timer. For example, calls at 0,
     * 20 and 40 ms give a single run at 90 ms.
     */
    fun scheduleDelayedPlay(position: Int) {
        pendingIndex = position
        mainHandler.removeCallbacks(playRunnable)
        mainHandler.postDelayed(playRunnable, 50)
    }

    fun isCurrentItemUuid(uuid: String?): Boolean {
        val recyclerView = fragment.recyclerview ?: return false
        // Compares against the centered cell, not against vodData.currentVideo.
        val holder = recyclerView.findViewHolderForAdapterPosition(findCenteredPosition()) ?: return false
        if (holder.itemView !is VerticalVideoPlayContentView) return false
        return (holder.itemView as VerticalVideoPlayContentView).isCurrentVideo(uuid)
    }

    fun isPlaybackActive(): Boolean {
        return videoView.isPlayerReady()
    }

    fun updateByPayload(position: Int, payload: String) {
        val recyclerView = fragment.recyclerview ?: return
        val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        val itemView = (holder.itemView as? VerticalVideoPlayContentView) ?: return
        // A payload outside the listed strings leaves the cell unchanged.
        when (payload) {
            "update_follow" -> itemView.bindFollowButton()
            "update_like" -> itemView.bindLikeState()
            "update_comment" -> itemView.bindCommentCount()
            "update_share" -> {}
        }
    }

    fun updateProgress(position: Int, targetPosition: Float) {
        val recyclerView = fragment.recyclerview ?: return
        val holder = recyclerView.findViewHolderForAdapterPosition(findCenteredPosition()) ?: return
        if (holder.itemView !is VerticalVideoPlayContentView) return
        val currentUuid = vodData.currentVideo?.uuid
        val itemView = holder.itemView as VerticalVideoPlayContentView
        // Updates only when the centered cell shows currentVideo, so a progress callback arriving
        // mid-scroll does not reach a neighbouring cell.
        if (itemView.isCurrentVideo(currentUuid)) {
            itemView.updatePlaybackHint(position, currentUuid, targetPosition)
        }
    }

    fun refreshCurrentItem() {
        val recyclerView = fragment.recyclerview ?: return
        // Posted so the lookup runs after the RecyclerView's pending layout pass.
        recyclerView.post {
            val childHolder = recyclerView.findViewHolderForAdapterPosition(findCenteredPosition()) ?: return@post
            if (childHolder.itemView !is VerticalVideoPlayContentView) {
                return@post
            }
            (childHolder.itemView as VerticalVideoPlayContentView).setPlayPosition(300)
        }
    }

    fun pauseForState() {
        // The flag is true only when the view state is 4 and the player is ready; playItem uses it
        // later.
        resumeAfterPause = videoView.getCurrentState() == 4 && videoView.isPlayerReady()
        setMuted(false)
    }

    // 取消自动隐藏任务
    fun cancelAutoHide() {
        // The flag lets resumeAutoHide repost the timer later.
        autoHideCancelled = true
        getBaseActivity()?.removeUiTask(autoHideRunnable)
    }

    fun onAutoHideTick() {
    }

    fun resumeAutoHide() {
        if (autoHideCancelled) {
            // Reposts the full 5000 ms delay, not the time that was left.
            getBaseActivity()?.postUiTask(autoHideRunnable, autoHideDelayMs)
        }
    }

    fun releaseAndClear() {
        releaseCurrent()
    }

    // 刷新指定uuid的item
    fun refreshItemByUuid(vodUuid: String) {
        val recyclerView = fragment.recyclerview ?: return
        // Walks only attached child views, so off-screen items are skipped. Like updateItemInfo,
        // it skips items that carry a short pendant.
        recyclerView.children.forEach { childView ->
            val itemView = childView as? VerticalVideoPlayContentView
            if (itemView != null && itemView.autoVideoItem?.uuid.orEmpty() == vodUuid) {
                if (itemView.autoVideoItem?.hasShortVodPendant() == false) {
                    itemView.bindPendant(vodData.getVodDetail(vodUuid))
                }
            }
        }
    }

    /**
     * Returns false when there is no current video or no pooled player. When attacheToCurrPlayer
     * is true, the player is only bound to the view, without calling playSelected.
     */
    fun startCurrentPlayer(attacheToCurrPlayer: Boolean): Boolean {
        if (vodData.currentVideo == null) {
            return false
        }
        val player = getPlayerForUuid(vodData.currentVideo?.uuid ?: "") ?: return false
        videoView.attachePlayTime = System.currentTimeMillis()
        videoView.setVideoPlayer(player)

        if (!attacheToCurrPlayer) {
            PlayerPool.getInstance().playSelected(player, vodData.currentVideo?.videoUrl)
        }
        return true
    }

    fun playItem(itemIndex: Int, autoVideoItem: AutoVideoItem) {
        PlayerPool.getInstance().resetAll()
        // The player is chosen by vodData.currentVideo, not by the arguments, so playRunnable must
        // set currentVideo before calling this.
        val player = getPlayerForUuid(vodData.currentVideo?.uuid ?: "") ?: return

        player.resetStats()
        player.setMute(false)
        videoView.setVideoPlayer(player)

        // isPreparing is captured before syncPlayerState runs.
        val isRecreated = player.isPreparing
        videoView.syncPlayerState()
        MinuteBitDownloadLogger.companion.attach(
            "VerticalVideoPlayerHandler_statistic",
            autoVideoItem.uuid,
            -1,
            player
        )
        val isPlaying = player.isPreparedOrActive

        //锁定播放时间开始
        videoView.attachePlayTime = System.currentTimeMillis()
        // Loading is hidden only for a player that is already active and not preparing. For
        // example, a reused active player gives isPlaying true and isRecreated false, so no
        // spinner is shown.
        if (!isPlaying || isRecreated) { // 播放器没有准备
            videoView.videoControllerView.setLoadingVisible(true)
        }
        videoView.resetController()

        PlayerPool.getInstance().playSelected(player, vodData.currentVideo?.videoUrl)
        if (resumeAfterPause) {
            player.pause(resumeAfterPause)
        }

        fragment.activityLog.logStartPlay(autoVideoItem, player.firstFrameMs)
    }

    fun releaseCurrent() {
        // Cancelling the pending run first stops a queued playRunnable from reattaching the view
        // after release.
        mainHandler.removeCallbacks(playRunnable)
        pendingIndex = -1
        fragment.detachAllVodPlayView()
        if (vodData.selectedIndex != -1) {
            // Called only when something was selected, with the activity's hash code, or 0 when
            // there is no BaseActivity.
            PlayerPool.getInstance().onPlayerCodeChanged(getBaseActivity()?.hashCode() ?: 0)
        }
        vodData.selectedIndex = -1
        vodData.currentVideo = null
    }

    fun releaseAndResetPlayers() {
        PlayerPool.getInstance().resetAll()
        PlayerPool.getInstance().clearAll()
    }

    override fun seekTo(position: Int) {
        videoView.seekToSecond(position)
    }

    override fun release() {
        startCurrentPlayer(false)
    }

    override fun isPlaying(): Boolean {
        return videoView.isPlaying()
    }

    /**
     * Paused means the view has started but is not playing now.
     */
    override fun isPaused(): Boolean = (videoView.hasStarted() && !videoView.isPlaying())

    override fun setOnVerticalVideoViewListener(listener: VerticalVideoListener?) {
    }

    fun hideControls() {
        videoView.release()
    }

    fun pauseIfOffscreen() {
        val layoutManager = fragment.linearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Pauses only when the selected index lies outside the visible range; when nothing is
        // visible (-1), nothing happens.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0 &&
            (vodData.selectedIndex < firstVisiblePosition || vodData.selectedIndex > lastVisiblePosition)
        ) {
            videoView.pausePlayback(false)
        }
    }

    override fun setMuted(mute: Boolean) {
        // Forwards the flag to pausePlayback, and does nothing before the view has started.
        if (videoView.hasStarted()) {
            videoView.pausePlayback(mute)
        }
    }

    fun onPlayerEvent(event: ToggleEvent3) {
        // Events are ignored unless the activity reports isResume. State 0 acts while the player
        // is playing, and state 1 acts when the player is paused but the view is not ready.
        if (getBaseActivity()?.isResume != true) return
        val mediaPlayer = videoView.mediaPlayer ?: return
        val isPlayStarted = videoView.isPlayerReady()
        when (event.state) {
            0 -> {
                if (mediaPlayer.isPlaying) {
                    setMuted(false)
                }
            }
            1 -> {
                if (!isPlayStarted && mediaPlayer.isPaused) {
                    setMuted(false)
                }
            }
        }
    }

    // ------------------ 辅助方法 ------------------
    fun getAlternatePosition(): Int {
        val position = findCenteredPosition()
        // Returns the centered position only when it differs from selectedIndex. For example,
        // centered 3 with selected 2 gives 3, while centered 2 gives -1. It also gives -1 when no
        // cell is centered.
        val result = if (position == vodData.selectedIndex) {
            -1 // 不需要切换
        } else position
        return result
    }

    /**
     * 直接计算获取RecyclerView中心位置
     * @return 中心位置的adapter position，没找到返回-1
     */
    fun findCenteredPosition(): Int {
        val layoutManager = fragment.linearLayoutManager ?: return RecyclerView.NO_POSITION
        val centralView = fragment.recyclerview ?: return RecyclerView.NO_POSITION

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (firstVisibleItem < 0 || lastVisibleItem < 0) return RecyclerView.NO_POSITION

        val centralViewLocation = IntArray(2)
        centralView.getLocationOnScreen(centralViewLocation)
        val viewTop = centralViewLocation[1]
        val viewBottom = viewTop + centralView.height

        for (i in 0..(lastVisibleItem - firstVisibleItem)) {
            val position = firstVisibleItem + i
            val viewHolder =
                centralView.findViewHolderForAdapterPosition(position) ?: continue
            val childView = viewHolder.itemView

            // 确保是VerticalVideoPlayContentView类型
            if (childView is VerticalVideoPlayContentView) {
                val location = IntArray(2)
                childView.getLocationOnScreen(location)
                val childHeight = childView.height
                val childTop = location[1]

                // A cell counts as centered when its top is below viewTop minus half its height
                // and its bottom is above viewBottom plus half its height. With viewTop 100, a
                // list height of 2000 and a cell height of 2000, a cell at 100 passes (100 > -900
                // and 3100 > 2100). A cell at 1200 fails (3200 is not below 3100). The first match
                // in visible order wins.
                val MAX_OFFSET_THRESHOLD = childHeight * 0.5f
                if (childTop > (viewTop - MAX_OFFSET_THRESHOLD).toInt()
                    && (viewBottom + MAX_OFFSET_THRESHOLD).toInt() > (childTop + childHeight)
                ) {
                    return position // 找到目标位置，直接返回
                }
            }
        }
        return RecyclerView.NO_POSITION // 未找到中心位置
    }

    private fun getBaseActivity(): BaseActivity? {
        // Null when the fragment is detached or its activity is not a BaseActivity.
        val activity = fragment.activity ?: return null
        return activity as? BaseActivity
    }

    private fun getCurrentItemView(): VerticalVideoPlayContentView? {
        val recyclerView = fragment.recyclerview ?: return null
        // Looks up the cell by selectedIndex, not by the centered position.
        val holder = recyclerView.findViewHolderForAdapterPosition(vodData.selectedIndex) ?: return null
        return holder.itemView as? VerticalVideoPlayContentView
    }

    private fun getPlayerForUuid(strVideoUuid: String): MddVideoPlayer? {
        // Null when the pool has no context; callers then skip starting playback.
        if (!PlayerPool.getInstance().hasContext()) {
            return null
        }
        return PlayerPool.getInstance().obtainPlayerDefault(strVideoUuid, useShortMasterPlayer)
    }
}
