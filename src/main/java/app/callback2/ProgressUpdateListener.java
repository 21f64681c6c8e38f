/*
 * One int-only callback that delivers all three progress values together on each update.
 */
package app.callback2;

/**
 * 播放进度更新监听器。
 * 提供当前位置、总时长和缓冲进度。
 */
public interface ProgressUpdateListener {
    void onProgressUpdate(int currentPos, int total, int bufferPercent);
}
