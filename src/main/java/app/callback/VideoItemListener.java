/*
 * Receives playback lifecycle events for an AutoVideoItem, from readiness and preparation through
 * play, buffering, pause, seek, stop, completion and end, plus loading changes and errors carrying
 * a code and message.
 */
package app.callback;

import com.veldato.maiduidui.http.model.AutoVideoItem;

public interface VideoItemListener {
    void onVideoReady(AutoVideoItem player);
    void onLoadingChanged(boolean isLoading);

    void onVideoPrepared(AutoVideoItem item);
    void onVideoPlay(AutoVideoItem item);

    void onVideoBuffer(AutoVideoItem item);
    void onVideoPause(AutoVideoItem item);
    void onVideoStop(AutoVideoItem policy);
    void onVideoComplete(AutoVideoItem policy);
    void onVideoEnd(AutoVideoItem item);
    void onVideoError(AutoVideoItem item, int errorCode, String errorMessage);

    void onVideoSeek(AutoVideoItem item);
}
