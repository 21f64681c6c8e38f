/*
 * Accumulates on-demand video play time on top of PlaybackStats by adding each onJump amount to
 * elapsedMs. fromPlayer takes the instance kept in the player's vod analysis and calls
 * flushSegment on it before returning it. Unlike AdTimer, it returns null when the view, player or
 * stored timer is missing, so callers must check.
 */
package app.playback;

import com.veldato.maiduidui.videoplayer.MddVideoView;

public class VideoTimer extends PlaybackStats {
    public long elapsedMs = 0;

    public VideoTimer() {
        super(VideoTimer.class.getSimpleName());
    }

    public static VideoTimer fromPlayer(MddVideoView mddVideoView) {
        if (mddVideoView == null) {
            return null;
        }
        if (mddVideoView.getMediaPlayer() == null) {
            return null;
        }

        VideoTimer videoTimer = mddVideoView.getMediaPlayer()
                .getVodAnalysis().getPlayStats();
        if (videoTimer == null) {
            return null;
        }
        videoTimer.flushSegment();
        return videoTimer;
    }

    @Override
    public void clear() {
        // Zeroing elapsedMs after the base clear makes the accumulated total restart along with
        // the base stats.
        super.clear();
        elapsedMs = 0;
    }

    // -------------------- 覆写核心方法 --------------------
    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
    }

    @Override
    public void flushSegment() {
        super.flushSegment();
    }

    // -------------------- 对外结果 --------------------

    /**
     * 累计“实际已播放”的秒数
     */
    public long getElapsedSeconds() {
        // Truncates; for example, 59999 ms gives 59.
        return elapsedMs / 1000;
    }

    public long getElapsedMs() {
        return elapsedMs;
    }

    @Override
    public void onJump(int elapsedMs) {
        this.elapsedMs += elapsedMs;
    }
}
