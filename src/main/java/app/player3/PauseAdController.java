/*
 * Contract for a pause ad drawn into a VideoBasePauseAdView: showing and loading it into a view;
 * visibility, countdown, dismissal and position updates; pause, resume and destroy; and muting.
 * Close and end events go to two nested single-method listeners registered through
 * setCloseListener and setEndListener.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView;

public interface PauseAdController {

    void onVisibilityChanged(int visibility, int from, boolean fromUser);

    void onCountdownTick(int remainSeconds);

    void onAdDismissed(int from);

    interface PauseAdCloseListener {
        void onClose();
    }

    interface PauseAdEndListener {
        void onEnd();
    }

    void setCloseListener(PauseAdCloseListener listener);

    void setEndListener(PauseAdEndListener listener);

    void showAd(VideoBasePauseAdView target, int showType);

    void onAdLoaded(VideoBasePauseAdView targetView, boolean isClick);

    void onPositionChanged(int position);

    void onDestroy();

    void onPause();

    void onResume();

    void setMute(boolean mute);

}
