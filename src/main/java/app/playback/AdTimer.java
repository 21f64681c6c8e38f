/*
 * Accumulates ad play time on top of PlaybackStats by adding each amount passed to onJump into
 * elapsedMs. fromPlayer takes the instance stored on the view's media player and calls
 * flushSegment on it before returning it. If the view, its player or the stored timer is null, it
 * returns a new timer tagged "AD_def" instead, so it never returns null.
 */
package app.playback;

import com.veldato.maiduidui.videoplayer.MddVideoView;

public class AdTimer extends PlaybackStats {
    public long elapsedMs = 0;

    public AdTimer(String tag) {
        super(tag);
    }

    public static AdTimer fromPlayer(MddVideoView mddVideoView) {
        if (mddVideoView == null) {
            return new AdTimer("AD_def");
        }
        if (mddVideoView.getMediaPlayer() == null) {
            return new AdTimer("AD_def");
        }

        AdTimer adTimer = mddVideoView.getMediaPlayer().getAdAnalysis();
        if(adTimer == null){
            return new AdTimer("AD_def");
        }
        adTimer.flushSegment();
        return adTimer;
    }

    public void resetAndCount(){
        clear();
        elapsedMs = 0;
    }

    @Override
    public void clear() {
        super.clear();
        elapsedMs = 0;
    }

    // -------------------- 对外结果 --------------------

    /** 累计“实际已播放”的秒数 */
    public long getElapsedSeconds() {
        // Integer division drops the remainder; for example, 2500 ms gives 2.
        return elapsedMs / 1000;
    }

    public long getElapsedMs() {
        return elapsedMs;
    }

    // -------------------- 覆写核心方法 --------------------
    @Override
    public void onJump(int elapsedMs) {
        this.elapsedMs += elapsedMs;
    }
}
