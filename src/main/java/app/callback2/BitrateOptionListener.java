package app.callback2;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

/**
 * Listener of the player's option panels (bitrate, play rate, episode list) for the ad slot they
 * carry. The panel passes its area id (2 bitrate, 3 episode list, 4 play rate): the container is
 * handed over when the panel shows, and the region when it hides or a choice is made.
 * The rest are the player's option events that VideoPlayerCallbackAdapter answers.
 */
public interface BitrateOptionListener {

    void onAdContainerReady(int adArea, @Nullable FrameLayout container, @Nullable AdViewHost host,
                            @Nullable IndexListener retrySession);

    void onRegionChange(int area, int value, @Nullable AdViewHost host);

    String getExtraInfo();

    void onSubtitleShow();

    void onSubtitleHide();

    void onDanmuToggle(int danmuState);

    void onDanmuUpdate(DanmuModel model);

    void onShare(String panelType);

    void onSeekAction(int seconds);

    void onProgressSeek(int seekProgress);

    void onBufferStart();

    void onBufferEnd();
}
