/*
 * Drives automatic bitrate switching for one MddVideoView based on buffering. checkBufferingStall
 * and onBufferingEnded count buffering in state 4 and post a delayed message on the main-looper
 * handler. That message runs runAutoSwitch, which picks a target index or toggles local playback,
 * or applyUserSelectedBitrate, which retries a user-chosen bitrate. recordPlayingState before a
 * user switch and consumeSwitchResult after a switch decide whether another check is scheduled.
 * reset clears the counters and drops both pending messages.
 */
package app.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 智能码率切换控制器
 * - 使用 handler 延迟消息执行判定
 */
public final class SmartBitrateController {

    /**
     * Optional guard checked by isConditionClear; when shouldIgnore returns true,
     * checkBufferingStall exits early.
     */
    public static interface Condition {
        boolean shouldIgnore();
    }

    // ===== 常量 =====
    public final String tag;
    /**
     * The two message codes select the task in handleMessage and let removeMessages cancel just
     * one kind of pending task.
     */
    public final int MSG_CHECK_BITRATE;          // 自动切码率检查消息
    public final int MSG_APPLY_SELECTED;         // 应用用户选择的码率消息
    /**
     * Rescheduling removes the pending message first, so repeated triggers within 1000 ms collapse
     * into one run.
     */
    public final long messageDelayMs;            // 消息延迟防抖

    // ===== 状态字段 =====
    @NotNull
    public final MddVideoView videoView;
    /**
     * Grows while state 4 is observed; onBufferingEnded schedules a check only when it is above 0.
     */
    public int bufferingCount;                   // 当前缓冲次数
    /**
     * Stamped when runAutoSwitch issues a switch; outside orientations 1 and 2, a new switch is
     * refused until ignoreTimeMs has passed since this stamp.
     */
    public long lastSwitchTime;                 // 上一次切换时间戳
    public long ignoreTimeMs;                   // 忽略时间（两次切换最小间隔）
    /**
     * Caps applyUserSelectedBitrate at maxRetryCount attempts. consumeSwitchResult with both flags
     * clear zeroes it, and so does reset.
     */
    public int retryCount;                      // 重试次数
    public final int maxRetryCount;             // 最大重试次数
    public long lastActionTime;                 // 上一次执行动作时间
    public boolean enabled;                  // 控制器是否可用
    /**
     * Set to true when the player was paused at the auto-switch decision, so consumeSwitchResult
     * schedules another auto check.
     */
    public boolean currentWasPlaying;          // 自动切码率时播放器是否已暂停
    /**
     * Set to true by recordPlayingState when the player was paused, so consumeSwitchResult
     * schedules applyUserSelectedBitrate.
     */
    public boolean userSelectWasPlaying;       // 用户选择码率时播放器是否已暂停
    /**
     * Holds switchBitrate's return value; consumeSwitchResult reports it and clears it.
     */
    public boolean switching;                  // 是否已发起自动码率切换
    @NotNull
    public final ArrayList<String> history = new ArrayList<>();

    @NotNull
    public final Handler handler;

    @Nullable
    public Condition guard;

    public SmartBitrateController(@NotNull MddVideoView videoView) {
        this.tag = SmartBitrateController.class.getSimpleName();
        this.enabled = true;
        this.videoView = videoView;
        this.MSG_CHECK_BITRATE = 342;
        this.MSG_APPLY_SELECTED = 837;
        this.messageDelayMs = 1000L;
        this.ignoreTimeMs = 5000L;  // 默认忽略时间
        this.maxRetryCount = 1;
        // Bound to the main looper, so both scheduled tasks run on the main thread whatever thread
        // scheduled them.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_CHECK_BITRATE) {
                    runAutoSwitch();
                } else if (msg.what == MSG_APPLY_SELECTED) {
                    applyUserSelectedBitrate();
                }
            }
        };
        // The setting is in seconds with a default of 6, giving 6000 ms; this overrides the 5000
        // assigned above.
        this.ignoreTimeMs = LegacySpUtil.getInt("SMALLSCREEN_SMART_BITRATE_IGNORE_TIME_ANDROID", 6) * 1000L;
    }

    public void setCondition(@Nullable Condition condition) {
        this.guard = condition;
    }

    @Nullable
    public Condition getCondition() {
        return guard;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the video view is in full screen; the view tells it on every change. */
    public boolean fullScreen;

    /**
     * Only stored; runAutoSwitch decides by getVideoOrientation, not by this flag.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @NotNull
    public ArrayList<String> getHistory() {
        return history;
    }

    @NotNull
    public MddVideoView getVideoView() {
        return videoView;
    }

    // ==================== 主动调用：缓冲检测 ====================

    /**
     * 主动检测缓冲状态并判断是否需要触发码率切换
     */
    public void checkBufferingStall(int durationMs) {
        // 1. 检查控制器是否可用
        if (!canSwitchBitrate()) {
            return;
        }
        if (!isConditionClear()) {
            return;
        }
        // 2. 检查码率是否已加载
        MddBitrateItem current = videoView.getCurrentBitrateModel();
        // A downloaded episode stops here only when its local bitrate is already applied, and it
        // continues even with no current bitrate model. Otherwise a missing current model ends the
        // check.
        if (isLocalDownloaded()) {
            if (isLocalBitrateApplied()) {
                return;
            }
        } else if (current == null) {
            return;
        }

        // 3. 时间窗口防抖：操作后500ms内不判定
        if (Math.abs(System.currentTimeMillis() - lastActionTime) < 500) {
            // Zeroing means only the first check after markActionTime is suppressed; the next call
            // passes even within 500 ms.
            lastActionTime = 0;
            return;
        }

        // 5. 缓冲次数统计
        if (videoView.getCurrentState() == 4) {
            // In state 4 the count grows without scheduling. Any other state zeroes the count and
            // posts a delayed runAutoSwitch.
            bufferingCount += 1;
        } else {
            bufferingCount = 0;
            scheduleAutoSwitch();  // 消息中执行判定逻辑
        }
    }

    // ==================== 缓冲事件：判定逻辑 ====================

    /**
     * 执行码率切换判定逻辑
     * 当缓冲持续时发送消息，在handler中执行
     */
    public void runAutoSwitch() {
        if (!canSwitchBitrate()) {
            return;
        }

        // 判定是否全屏/竖屏
        int orientation = videoView.getVideoOrientation();
        // Orientations 1 and 2 select one branch and skip the time throttle.
        boolean isFullOrPortrait = orientation == 1 ||
                orientation == 2;

        // 忽略时间检查：全屏/竖屏忽略此条件
        if (!isFullOrPortrait) {
            // Example: with ignoreTimeMs 6000 and the last switch 4000 ms ago, this returns
            // without acting.
            if (Math.abs(System.currentTimeMillis() - lastSwitchTime) < ignoreTimeMs) {
                return;
            }
        }

        // 当前是否正在缓冲
        if (videoView.getCurrentState() == 4) {
            // If the player is still in state 4 when the message fires, this only counts;
            // onBufferingEnded reschedules because the count is above 0.
            bufferingCount += 1;
            return;
        }

        // 判定是否需要切码率：如果存在本地视频
        boolean isLocalDownloaded = isLocalDownloaded();
        // In orientation 1 or 2, a downloaded episode with no current bitrate model and no applied
        // local bitrate turns local playback off and restarts at the current progress.
        if (isFullOrPortrait && isLocalDownloaded && videoView.getCurrentBitrateModel() == null && !isLocalBitrateApplied()) {
            if (videoView.getVideoInfo() != null) {
                videoView.getVideoInfo().setPlayLocalVideo(false);
            }
            videoView.setHistoryProgress(videoView.getVideoPlayProgress());
            videoView.play();
            return;
        }
        // The current, user-selected and mini bitrate models must all exist, or no switch is
        // attempted.
        MddBitrateItem current = videoView.getCurrentBitrateModel();
        if (current == null) return;
        MddBitrateModel targetBitrateModel = videoView.getUserSelectBitrateModel();
        if (targetBitrateModel == null) return;
        MddBitrateModel miniBitrateModel = null;
        if (videoView.getVideoInfo()!=null) {
            miniBitrateModel = videoView.getVideoInfo().getMiniBitrateModel();
        }
        if (miniBitrateModel == null) return;
        // Outside orientations 1 and 2, a downloaded episode switches to local playback at the
        // current progress. If the episode has a local bitrate type, it is copied to lastRateType,
        // so isLocalBitrateApplied becomes true on later checks.
        if (!isFullOrPortrait && isLocalDownloaded) {
            // 非全屏/竖屏时改为播放本地视频
            if (videoView.getVideoInfo() != null) {
                videoView.getVideoInfo().setPlayLocalVideo(true);
            }
            videoView.setHistoryProgress(videoView.getVideoPlayProgress());
            videoView.play();
            int lastRateType = videoView.getVideoEpisode() != null ? videoView.getVideoEpisode().getLocalBitrateType() : -1;
            if (lastRateType != -1) {
                if (videoView.getVideoInfo() != null) {
                    videoView.getVideoInfo().setLastRateType(lastRateType);
                }
                videoView.applyBitrateModel(videoView.getVideoInfo() != null ? videoView.getVideoInfo().getDefaultBitrateModel(videoView.getContext()) : null, false);
            }
            return;
        }
        int bitrateIndex;
        // The target is the user-selected index in orientation 1 or 2, and the mini model's index
        // otherwise. Example: user 3, mini 0, current 3 in orientation 0 gives target 0, so a
        // switch runs.
        if (isFullOrPortrait) {
            bitrateIndex = targetBitrateModel.getIndex();
        } else {
            bitrateIndex = miniBitrateModel.getIndex();
        }

        // 检查播放器是否已暂停
        boolean isPaused = videoView.getMediaPlayer() != null &&
                videoView.getMediaPlayer().isPaused();

        // lastSwitchTime is stamped before the call; switching ends up false when there is no
        // media player or switchBitrate returns false.
        if (bitrateIndex != current.index) {
            currentWasPlaying = false;
            switching = true;
            lastSwitchTime = System.currentTimeMillis();
            switching = videoView.getMediaPlayer() != null && videoView.getMediaPlayer().switchBitrate(bitrateIndex, true);
            // 播放器已暂停时，切换结束后重新检查
            if (isPaused) {
                currentWasPlaying = true;
            }
        } else {
            // Even without a switch, a paused player flags a follow-up check for
            // consumeSwitchResult.
            if (isPaused) {
                currentWasPlaying = true;
            }
        }
    }

    /**
     * 记录用户选择码率前播放器是否已暂停。
     */
    public void recordPlayingState(@NotNull MddBitrateModel targetBitrateModel) {
        // The flag ends up true only if a media player exists and reports paused.
        boolean isPaused = videoView.getMediaPlayer() != null &&
                           videoView.getMediaPlayer().isPaused();
        if (isPaused) {
            userSelectWasPlaying = true;
            return;
        }
        userSelectWasPlaying = false;
    }

    /**
     * 判定码率切换结果。
     */
    public boolean consumeSwitchResult() {
        // The user flag wins over the auto flag; if neither is set, retries reset to 0. Example:
        // switching true with both flags false zeroes retryCount, clears switching and returns
        // true.
        if (userSelectWasPlaying) {
            scheduleUserSelectedSwitch();  // 用户选择码率切换前是暂停的
        } else if (currentWasPlaying) {
            scheduleAutoSwitch();          // 自动码率切换前是暂停的
        } else {
            retryCount = 0;
        }
        currentWasPlaying = false;
        userSelectWasPlaying = false;
        if (switching) {
            switching = false;
            return true;
        }
        return false;
    }

    // ==================== 重置入口（锁定码率时）====================

    /**
     * 重置 SmartBitrateController 状态
     */
    public void reset() {
        // Clears every counter and flag and cancels both pending messages, so no stale task runs
        // after the reset.
        bufferingCount = 0;
        lastSwitchTime = 0;
        retryCount = 0;
        currentWasPlaying = false;
        switching = false;
        userSelectWasPlaying = false;
        handler.removeMessages(MSG_CHECK_BITRATE);
        handler.removeMessages(MSG_APPLY_SELECTED);
    }

    // ==================== 内部方法 ====================

    /**
     * 判断是否允许切码率
     */
    public boolean canSwitchBitrate() {
        // enabled is read only here; checkBufferingStall and runAutoSwitch consult it through this method.
        return enabled && isSwitchable();
    }

    /**
     * 记录动作时间（用于防抖）
     */
    public void markActionTime(boolean bitrateChanged) {
        // checkBufferingStall measures its 500 ms quiet window from this timestamp.
        lastActionTime = System.currentTimeMillis();
    }

    /**
     * 判断码率是否允许切换
     */
    public boolean isSwitchable() {
        // Switching requires an episode whose video type is 1 and whose try-watch value is 0.
        return videoView.getVideoEpisode() != null
                && videoView.getVideoEpisode().getVideoType() == 1
                && videoView.getVideoEpisode().getIsTryWatch() == 0;
    }

    public boolean isLocalDownloaded() {
        // Downloaded means the episode exists and its download status equals 2.
        return videoView.getVideoEpisode() != null && videoView.getVideoEpisode().getDownloadStatus() == 2;
    }

    public boolean isLocalBitrateApplied() {
        // Missing objects read as -1. Example: local 2 and last 2 gives true, while both -1 gives
        // false.
        int localRateType = videoView.getVideoEpisode() != null ? videoView.getVideoEpisode().getLocalBitrateType() : -1;
        int lastRateType = videoView.getVideoInfo() != null ? videoView.getVideoInfo().getLastRateType() : -1;
        return localRateType == lastRateType && localRateType != -1;
    }

    /**
     * 验证当前状态是否满足执行逻辑
     * @return true=可以执行逻辑, false=应该忽略
     */
    public boolean isConditionClear() {
        // With no guard set, the condition is always clear.
        return guard == null || !guard.shouldIgnore();
    }

    /**
     * 日志格式化，当前始终返回空字符串
     */
    public String formatMessage(String message) {
        return "";
    }

    public void onBitrateListUpdated(@Nullable List<MddBitrateItem> list, boolean updated, @Nullable MddBitrateModel model) {
    }

    public void onPlayerStart() {
    }

    public void onPlayerStop() {
    }

    /**
     * Schedules a check only if buffering was counted, then zeroes the count either way.
     */
    public void onBufferingEnded() {
        if (bufferingCount > 0) {
            scheduleAutoSwitch();
        }
        bufferingCount = 0;
    }

    /**
     * 发送延迟消息：通知检查自动码率
     */
    public void scheduleAutoSwitch() {
        // At most one check is pending, and it fires 1000 ms after the most recent call.
        handler.removeMessages(MSG_CHECK_BITRATE);
        handler.sendEmptyMessageDelayed(MSG_CHECK_BITRATE, this.messageDelayMs);
    }

    /**
     * 发送延迟消息：通知应用用户选择的码率
     */
    public void scheduleUserSelectedSwitch() {
        handler.removeMessages(MSG_APPLY_SELECTED);
        handler.sendEmptyMessageDelayed(MSG_APPLY_SELECTED, this.messageDelayMs);
    }

    /**
     * 应用用户选择的码率
     */
    public void applyUserSelectedBitrate() {
        // The current and user-selected models must both exist.
        MddBitrateItem current = videoView.getCurrentBitrateModel();
        if (current == null) return;
        MddBitrateModel user = videoView.getUserSelectBitrateModel();
        if (user == null) return;

        // User-selected bitrates are reapplied only in orientation 1 or 2.
        boolean isVertical =
                videoView.getVideoOrientation() == 1 ||
                        videoView.getVideoOrientation() == 2;
        if (!isVertical) return;

        // With maxRetryCount 1, only one attempt runs until retryCount is reset.
        if (retryCount >= maxRetryCount) return;

        // Nothing to do when the current index already matches the user's choice.
        if (current.index == user.getIndex()) return;

        // Each attempt increments retryCount, which enforces the cap on later messages.
        videoView.switchBitrate(user, false);
        retryCount += 1;
    }
}
