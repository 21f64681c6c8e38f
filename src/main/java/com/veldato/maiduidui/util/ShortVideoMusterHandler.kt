/*
 * Wraps the single VirtualMddVideoView of the collection page. Calls flow from the page into the
 * view, and the view's callbacks go back out through PlaybackListener. An episode is first bound,
 * then played over a start/end range by seekNow. applyProgress replays that range. attachToItem
 * moves the one view between item containers and hooks the item's controls to it. Play reports go
 * to LogManager. The "play over" report is sent at most once per bound episode, and the
 * playOverReported flag is rearmed when a different episode is bound or the range is replayed.
 */
package com.veldato.maiduidui.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Size
import android.view.ViewGroup
import app.callback2.VideoPlayerCallbackAdapter
import app.playback.PlaybackStats
import app.util5.DisplayUtils
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.videoplayer.virtual.VirtualMddVideoView
import com.veldato.maiduidui.view.ShortVideoMusterItemView

/**
 * Owns the one player of the collection page. The player view moves into whichever item is
 * attached, plays the bound episode between its start and end times, and tells the page through
 * [PlaybackListener] when the range ends, the first frame shows or the user asks to retry.
 */
class ShortVideoMusterHandler(private val context: Context) {

    interface PlaybackListener {
        fun playNext()

        fun onReceiveFirstFrame()

        fun onRetryPlay()
    }

    /** Episode identifiers the play reports are written for. */
    class VodLog {
        /**
         * When set, these values take precedence over the bound episode and the content model in
         * every report.
         */
        var vodUuid: String = ""
        var episode: VideoEpisode? = null

        fun initEpisode2(vodUuid: String, episode: VideoEpisode) {
            this.vodUuid = vodUuid
            this.episode = episode
        }
    }

    private val videoView: VirtualMddVideoView = VirtualMddVideoView(context)
    private val vodLog = VodLog()
    private var listener: PlaybackListener? = null
    private var episode: VideoEpisode = VideoEpisode()
    private var contentModel: VideoContentModel? = null
    private var speedValue = 0f

    /** Adapter position whose episode is bound, -1 when none. */
    private var updateMode = -1
    private var startTime = 0
    private var endTime = Int.MAX_VALUE
    private var logPlayActionType = 0
    /**
     * Starts as true, so nothing is reported as "over" until an episode with a different uuid is
     * bound.
     */
    private var playOverReported = true

    val playSpeed: Float
        get() = speedValue

    init {
        videoView.setOnVideoViewCallback(object : VideoPlayerCallbackAdapter() {
            override fun playNext() {
                listener?.playNext()
            }

            override fun onBufferStart() {
                // The player calls this once the first frame is shown.
                listener?.onReceiveFirstFrame()
            }

            override fun onErrorRetryClick() {
                listener?.onRetryPlay()
            }
        })
    }

    fun setListener(listener: PlaybackListener) {
        this.listener = listener
    }

    fun setPlaySpeed(speed: Float) {
        speedValue = speed
    }

    fun getVideoView(): VirtualMddVideoView = videoView

    fun getVodLogUtil(): VodLog = vodLog

    fun setContentModel(model: VideoContentModel) {
        contentModel = model
    }

    fun setUpdateMode(position: Int) {
        updateMode = position
    }

    fun getUpdateMode(): Int = updateMode

    fun isSameEpisode(episode: VideoEpisode): Boolean =
        TextUtils.equals(this.episode.getUuid(), episode.getUuid())

    fun bindEpisode(episode: VideoEpisode) {
        // Binding the same uuid again keeps the flag, so that episode is not reported as "over" a
        // second time.
        if (!isSameEpisode(episode)) {
            playOverReported = false
        }
        this.episode = episode
    }

    fun hasVideoUrl(): Boolean = !TextUtils.isEmpty(episode.getUrl())

    /** Moves the player into the item and lets the item's seek bar and buttons drive it. */
    fun attachToItem(itemView: ShortVideoMusterItemView) {
        val container = itemView.layoutShortVideoVertical
        // A view has only one parent, so it is removed from the previous item's container before
        // being added to this one. If the view is already in this container, only the callbacks
        // below are rewired.
        if (videoView.parent !== container) {
            (videoView.parent as? ViewGroup)?.removeView(videoView)
            container.addView(
                videoView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        videoView.setVirtualSeekBarCallback(itemView.virtualSeekBarListener)
        itemView.itemCallBack = object : ShortVideoMusterItemView.ItemCallback {
            override fun onScreenChange() {
                // With a context that is not an Activity, the tap does nothing. Otherwise it
                // switches to the orientation opposite the current one.
                val activity = context as? Activity ?: return
                activity.requestedOrientation = if (DisplayUtils.isPortrait(context)) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            override fun seekTo(position: Int) {
                videoView.convertVirtualProgress(position)
            }

            override fun getVideoSize(): Size = Size(videoView.width, videoView.height)
        }
    }

    /** Plays the bound episode from [start] to [end] (ms). */
    fun seekNow(start: Int, end: Int) {
        startTime = start
        endTime = end
        // Clears any play-next state left from the last range before the new range is set and the
        // episode is played.
        videoView.setPlayNextFlag(false)
        videoView.setVirtualRange(start, end)
        videoView.setLogPlayActionType(logPlayActionType)
        videoView.playEpisode(episode)
    }

    /** Plays the bound range again from its start. */
    fun applyProgress() {
        // The range that just ended is reported first. The flag is then rearmed so the replay gets
        // its own "play over" report.
        reportPlayOver()
        playOverReported = false
        seekNow(startTime, endTime)
    }

    fun setLogPlayActionType2(type: Int) {
        logPlayActionType = type
        videoView.setLogPlayActionType(type)
    }

    fun setPlayNextFlag(flag: Boolean) {
        videoView.setPlayNextFlag(flag)
    }

    /** Back on the network, a play-next that was held offline is no longer pending. */
    fun resumeOnNetwork() {
        videoView.setPlayNextFlag(false)
    }

    fun pausePlayback() {
        videoView.pausePlayback(false)
    }

    fun pausePlayer() {
        videoView.pausePlayer()
    }

    fun resumePlayer() {
        // Without a URL for the bound episode, the call does nothing.
        if (hasVideoUrl()) {
            videoView.resumePlayback()
        }
    }

    fun stopAndLog() {
        reportPlayOver()
        videoView.stopPlayback()
    }

    fun resetView() {
        videoView.resetVirtualState()
    }

    fun resetFrame() {
        videoView.hideSnapshot()
        videoView.showCenterBgView()
    }

    /** In landscape, back returns to portrait and is consumed. */
    fun handleBack(): Boolean {
        if (!DisplayUtils.isPortrait(context)) {
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }
        return videoView.handleBackPress()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // Full-screen mode follows the new orientation: landscape turns it on and portrait turns
        // it off.
        videoView.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        videoView.onConfigurationChanged(newConfig)
    }

    fun onActivityFinish() {
        stopAndLog()
    }

    fun cancelAndRelease() {
        // The listener is cleared before the view is released, so callbacks fired during the
        // release reach no page.
        listener = null
        videoView.release()
    }

    fun finishPlayReport() {
        reportPlayOver()
    }

    fun reportPlayState(state: Int) {
        report("vod_play_state", state, watchSeconds())
    }

    fun reportSuspend(reason: Int, ended: Boolean) {
        report("vod_play_suspend", reason, if (ended) 1 else 0)
    }

    /** Once per bound episode: the watch time of the episode that played. */
    fun reportPlayOver() {
        // Nothing is sent when the report is already done or no episode with a uuid is bound.
        if (playOverReported || TextUtils.isEmpty(episode.getUuid())) {
            return
        }
        playOverReported = true
        report("vod_play_over", logPlayActionType, watchSeconds())
    }

    /**
     * Integer division truncates, so 2999 ms of watching counts as 2 seconds.
     */
    private fun watchSeconds(): Int = (PlaybackStats.fromView(videoView).totalWatchMs / 1000).toInt()

    private fun report(action: String, value1: Int, value2: Int) {
        // The report prefers vodLog's episode and uuid. Without a vodLog uuid it uses the content
        // model's, and an empty string when neither is set. The last field is the bound adapter
        // position, or -1 when none is bound.
        val current = vodLog.episode ?: episode
        val content = LogFormatter.joinObjects7(
            current.getUuid(),
            vodLog.vodUuid.ifEmpty { contentModel?.getVodUuid().orEmpty() },
            current.playStartTime,
            current.playEndTime,
            value1,
            value2,
            updateMode
        )
        LogManager.logEvent(context, "vod_collection_play_page", action, content, LogFormatter.emptyLogRecord())
    }
}
