/*
 * Switches an MddVideoView between the user-selected bitrate and the lowest one depending on
 * orientation, and between a downloaded local copy and online playback. onProgressTick, driven
 * from outside, queues a delayed checkSmartBitrate on the main looper whenever the view is not in
 * state 4 with isLoadingUrlFlag set. checkSmartBitrate then picks a target index and asks the
 * media player to switch. consumeSwitchFlag, called after a switch, decides whether to check
 * again, to reapply the user's bitrate through applyUserBitrate, or to clear the auto-switch
 * count, and reports whether this controller started the switch. All of this is gated by
 * isEnabled().
 */
package app.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.common2.PreferenceUtils
import com.veldato.maiduidui.player.MddBitrateItem
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel

/**
 * 移动设备用户码流策略
 */
class SmartBitrateController(private val videoView: MddVideoView) {
    private val tag = SmartBitrateController::class.java.simpleName
    /**
     * In orientations other than 1 and 2, checks within ignoreTimeMs of this time are skipped.
     */
    private var lastSwitchTimeMs = 0L
    /**
     * True only when a switch was issued here and the media player accepted it; consumeSwitchFlag
     * reads and clears it.
     */
    private var bitrateSwitching = false
    /**
     * Copied from the player's isChangingBitrate by updatePlayingState; when set,
     * consumeSwitchFlag schedules applyUserBitrate.
     */
    private var playing = false
    /**
     * Set when a check finds the player already switching, so that consumeSwitchFlag queues
     * another check afterwards.
     */
    private var pendingRestore = false
    /**
     * Limits applyUserBitrate to maxAutoSwitches switch until consumeSwitchFlag or reset clears
     * this count.
     */
    private var autoSwitchCount = 0
    private var lastSeekTimeMs = 0L
    private var bufferingCount = 0
    private var guard: SwitchGuard? = null

    private var enabled = true
    /**
     * Only these two codes are handled, and they only need to differ from each other.
     */
    private val checkWhat = 342
    private val applyWhat = 837
    private val retryDelayMs: Long = 1000L
    /**
     * init always overwrites this with the preference value in seconds, 6 by default, so 6000ms
     * unless configured.
     */
    private var ignoreTimeMs = 5000L
    private val maxAutoSwitches = 1
    private val bitrateLog = ArrayList<String>()

    /**
     * Bound to the main looper, so checks and applies run on the main thread whichever thread
     * scheduled them.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                checkWhat -> checkSmartBitrate()
                applyWhat -> applyUserBitrate()
            }
        }
    }

    init {
        ignoreTimeMs = PreferenceUtils.getInt("SMALLSCREEN_SMART_BITRATE_IGNORE_TIME_ANDROID", 6) * 1000L
    }

    fun setGuard(guard: SwitchGuard?) {
        this.guard = guard
    }

    /**
     * progress is not used. Returns early when disabled, when the guard blocks, when a local
     * episode already plays its stored rate, or when an online episode has no current bitrate
     * model.
     */
    fun onProgressTick(progress: Int) {
        if (!isEnabled()) {
            return
        }

        val currentGuard = guard
        if (currentGuard != null && currentGuard.isBlocked()) {
            return
        }

        val currentBitrateModel = videoView.currentBitrateModel
        if (isLocalEpisode()) {
            if (isLocalRateSameAsLast()) {
                return
            }
        } else if (currentBitrateModel == null) {
            return
        }

        // A tick within 500ms of markSeekTime is skipped and clears the mark, so only the first
        // tick after a seek is swallowed.
        if (Math.abs(System.currentTimeMillis() - lastSeekTimeMs) < 500L) {
            lastSeekTimeMs = 0L
            return
        }

        // Outside the loading condition, the count is cleared and a check is queued 1s out. Each
        // new tick replaces the pending check, so it runs only once ticks stop or come more than
        // 1s apart. While loading, ticks only increase the count for onPlayStopped.
        if (videoView.currentState != 4 || !videoView.isLoadingUrlFlag) {
            bufferingCount = 0
            scheduleCheck()
            return
        }

        bufferingCount++
    }

    private fun checkSmartBitrate() {
        if (!isEnabled()) {
            return
        }

        val videoOrientation = videoView.videoOrientation
        val isLandscape = videoOrientation == 1 || videoOrientation == 2
        // Only non-landscape orientations are throttled: with the 6000ms default, a check 4s after
        // the last switch does nothing.
        if (!isLandscape && Math.abs(System.currentTimeMillis() - lastSwitchTimeMs) < ignoreTimeMs) {
            return
        }

        // Still loading: the check only counts, and a later tick or onPlayStopped schedules the
        // next one.
        if (videoView.currentState == 4 && videoView.isLoadingUrlFlag) {
            bufferingCount++
            return
        }

        // In landscape, a downloaded episode with no bitrate model that is not on its stored rate
        // leaves local playback and restarts through playEpisodeDefault from the current progress.
        if (isLandscape && isLocalEpisode() && videoView.currentBitrateModel == null && !isLocalRateSameAsLast()) {
            videoView.videoInfo?.isPlayLocalVideo = false
            videoView.historyProgress = videoView.videoPlayProgress
            videoView.playEpisodeDefault()
            return
        }

        // All three models must exist, or nothing is switched.
        val currentBitrateModel = videoView.currentBitrateModel ?: return
        val userSelectBitrateModel = videoView.userSelectBitrateModel ?: return
        val miniBitrateModel = videoView.videoInfo?.miniBitrateModel ?: return

        // In other orientations, a downloaded episode goes back to local playback at the current
        // progress. If it has a stored localBitrateType, that becomes lastRateType and its default
        // model is applied.
        if (!isLandscape && isLocalEpisode()) {
            videoView.videoInfo?.isPlayLocalVideo = true
            videoView.historyProgress = videoView.videoPlayProgress
            videoView.playEpisodeDefault()
            val localBitrateType = videoView.videoEpisode?.localBitrateType ?: -1
            if (localBitrateType != -1) {
                videoView.videoInfo?.lastRateType = localBitrateType
                videoView.applyBitrateModel(videoView.videoInfo?.getDefaultBitrateModel(videoView.context), false)
            }
            return
        }

        // 横屏使用用户选择的码流, 否则使用最低码流
        val bitrateIndex = if (isLandscape) userSelectBitrateModel.index else miniBitrateModel.index
        val isChangingBitrate = videoView.mediaPlayer?.isChangingBitrate ?: false
        // If the target is already current, the method only records that a switch is in flight, so
        // that consumeSwitchFlag checks again afterwards.
        if (bitrateIndex == currentBitrateModel.index) {
            if (isChangingBitrate) {
                pendingRestore = true
            }
            return
        }

        pendingRestore = false
        // lastSwitchTimeMs moves forward even if the player refuses the switch. bitrateSwitching
        // ends as the player's answer, or false when there is no player. For example, in portrait
        // with current index 3 and lowest index 0, the target is index 0.
        lastSwitchTimeMs = System.currentTimeMillis()
        bitrateSwitching = true
        bitrateSwitching = videoView.mediaPlayer?.switchBitrate(bitrateIndex) ?: false
        if (isChangingBitrate) {
            pendingRestore = true
        }
    }

    /**
     * bitrateModel is not used; only the player's isChangingBitrate at this moment is stored.
     */
    fun updatePlayingState(bitrateModel: MddBitrateModel) {
        playing = videoView.mediaPlayer?.isChangingBitrate ?: false
    }

    /**
     * Applies the user's choice only in orientation 1 or 2, at most once until the count is
     * cleared, and only when it differs from the current one.
     */
    private fun applyUserBitrate() {
        val currentBitrateModel = videoView.currentBitrateModel ?: return
        val userSelectBitrateModel = videoView.userSelectBitrateModel ?: return

        val videoOrientation = videoView.videoOrientation
        if ((videoOrientation != 1 && videoOrientation != 2) || autoSwitchCount >= maxAutoSwitches) {
            return
        }

        if (currentBitrateModel.index == userSelectBitrateModel.index) {
            return
        }

        videoView.switchBitrate(userSelectBitrateModel, false)
        autoSwitchCount++
    }

    /**
     * Both fields must match exactly; when the episode is missing, both comparisons are false.
     */
    private fun isSmartBitrateAllowed(): Boolean {
        return videoView.videoEpisode?.videoType == 1 && videoView.videoEpisode?.isTryWatch == 0
    }

    /**
     * When either value is missing it defaults to -1, and two missing values do not count as
     * equal.
     */
    private fun isLocalRateSameAsLast(): Boolean {
        val localBitrateType = videoView.videoEpisode?.localBitrateType ?: -1
        val lastRateType = videoView.videoInfo?.lastRateType ?: -1
        return localBitrateType == lastRateType && localBitrateType != -1
    }

    /**
     * Checked in order: a stored playing flag schedules an apply, otherwise a pending restore
     * schedules a check, otherwise the auto-switch count resets. Both flags are then cleared, and
     * true is returned once for each switch this controller issued.
     */
    fun consumeSwitchFlag(): Boolean {
        if (playing) {
            scheduleApply()
        } else if (pendingRestore) {
            scheduleCheck()
        } else {
            autoSwitchCount = 0
        }
        pendingRestore = false
        playing = false
        if (!bitrateSwitching) {
            return false
        }
        bitrateSwitching = false
        return true
    }

    private fun scheduleApply() {
        handler.removeMessages(applyWhat)
        handler.sendEmptyMessageDelayed(applyWhat, retryDelayMs)
    }

    private fun scheduleCheck() {
        handler.removeMessages(checkWhat)
        handler.sendEmptyMessageDelayed(checkWhat, retryDelayMs)
    }

    /**
     * Removes both pending messages so no check or apply runs after the reset.
     */
    fun reset() {
        bufferingCount = 0
        lastSwitchTimeMs = 0L
        autoSwitchCount = 0
        pendingRestore = false
        bitrateSwitching = false
        playing = false
        handler.removeMessages(checkWhat)
        handler.removeMessages(applyWhat)
    }

    /**
     * If ticks counted loading time, a check is queued now, because onProgressTick queues none
     * while loading.
     */
    fun onPlayStopped() {
        if (bufferingCount > 0) {
            scheduleCheck()
        }
        bufferingCount = 0
    }

    fun describe(text: String): String {
        return ""
    }

    interface SwitchGuard {
        fun isBlocked(): Boolean
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getGuard(): SwitchGuard? {
        return guard
    }

    fun getBitrateLog(): ArrayList<String> {
        return bitrateLog
    }

    fun getVideoView(): MddVideoView {
        return videoView
    }

    fun isLocalEpisode(): Boolean {
        return videoView.videoEpisode?.downloadStatus == 2
    }

    fun isNotBlocked(): Boolean {
        return !(guard?.isBlocked() ?: false)
    }

    fun isEnabled(): Boolean {
        return enabled && isSmartBitrateAllowed()
    }

    /**
     * flag is unused; the timestamp makes the next progress tick within 500ms a no-op.
     */
    fun markSeekTime(flag: Boolean) {
        lastSeekTimeMs = System.currentTimeMillis()
    }

    fun onBitrateListChanged(list: List<MddBitrateItem>?, flag: Boolean, model: MddBitrateModel?) {}

    fun onResume() {}

    fun onPause() {}
}
