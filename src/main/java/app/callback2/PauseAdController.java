/*
 * Drives a pause ad: showing it in a given view with a type, toggling its visibility, sizing and
 * positioning its container, muting it, and following the host's pause, resume and destroy. Click
 * and close events go back through the nested PauseAdCallback and PauseAdListener2, set with
 * setCallback and setListener.
 */
package app.callback2;

import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView;

public interface PauseAdController {
    void showPauseAd(VideoBasePauseAdView videoBasePauseAdView, int type);

    void onPauseAdHidden(int purpose);

    void onPauseAdShown(int purpose);

    void setCallback(PauseAdCallback pauseAdCallback);

    void setListener(PauseAdListener2 pauseAdListener2);

    void setMute(boolean mute);

    void setPauseAdContainerSize(int width, int height, boolean force);

    void setPauseAdPosition(int position);

    void setPauseAdVisible(VideoBasePauseAdView videoBasePauseAdView, boolean visible);


    void onDestroy();

    void onPause();

    void onResume();

    interface PauseAdCallback {
        void onPauseAdClick();
    }

    interface PauseAdListener2 {
        void onPauseAdClosed();
    }



}
