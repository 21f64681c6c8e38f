/*
 * State callbacks for playback finish, seek completion and play mode changes; the loading and
 * buffer-progress callbacks are deprecated.
 */
package app.callback2;

/**
 * 播放状态监听
 */
public interface PlayerStateListener {


    @Deprecated
    void onLoadingChanged(boolean playLoading);

    /**
     * 播放完成
     */
    void onPlaybackFinished();

    @Deprecated
    void onBufferProgress(int current, int total);

    void onSeekComplete(int seekTo);

    void onPlayModeChanged(boolean fullscreen, int orientation);

}
