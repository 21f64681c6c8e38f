/*
 * Accumulates total playback time in milliseconds on top of PlaybackStats. Each onJump call adds
 * its millisecond argument to the total, and clear zeroes it along with the base state.
 * findForView walks from a video view to its media player's tracker, flushes the current segment,
 * and returns the tracker.
 */
package app.playback;

import com.veldato.maiduidui.videoplayer.MddVideoView;

/**
 * 播放时长统计器
 */
public class PlayTimeTracker extends PlaybackStats {
    public long elapsedMillis = 0;

    /**
     * 从视频播放控制器获取计时器
     */
    public static PlayTimeTracker findForView(MddVideoView controller) {
        // Returns null if the view, its media player or the tracker is missing, so callers must
        // null-check the result.
        if (controller == null) return null;
        if (controller.getMediaPlayer() == null) return null;
        PlayTimeTracker playTimeTracker = controller.getMediaPlayer().getVodAnalysis().getTabStats();
        if (playTimeTracker == null) return null;
        // The segment is flushed before the tracker is handed out.
        playTimeTracker.flushSegment();
        return playTimeTracker;
    }

    public PlayTimeTracker() {
        super(PlayTimeTracker.class.getSimpleName());
    }

    @Override
    public void clear() {
        super.clear();
        elapsedMillis = 0;
    }

    /**
     * Integer division truncates, so 2999 ms reads as 2 seconds.
     */
    public long getElapsedSeconds() { return elapsedMillis / 1000; }
    public long getElapsedMillis() { return elapsedMillis; }

    @Override
    public void onJump(int millis) {
        // 增加播放总计时的时间
        elapsedMillis += millis;
    }
}
