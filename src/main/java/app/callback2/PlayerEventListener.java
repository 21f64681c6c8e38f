/*
 * Playback lifecycle events, each with its own callback: preparation, seek start and end,
 * buffering, position and duration updates, completion, error and release.
 */
package app.callback2;

/**
 * 视频播放回调
 */
public interface PlayerEventListener {

    /**
     * 当播放器视频 error
     */
    void onError();

    /**
     * 当播放器视频切换开始
     */
    void onSeekStart();

    /**
     * 当播放器视频切换完毕
     */
    void onSeekEnd();

    /**
     * 当播放器退出视频时
     */
    void onRelease();

    void onPositionChanged(int position);

    void onDurationChanged(int duration);

    void onBufferingChanged(boolean isBuffering);

    void onPrepared();

    void onCompletion();
}
