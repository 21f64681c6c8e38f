// Stand-in for the HMS ads SDK's native video control (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

public interface VideoOperator {
    class VideoLifecycleListener {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }

    boolean hasVideo();

    void play();

    void pause();

    void stop();

    void mute(boolean mute);

    void setVideoLifecycleListener(VideoLifecycleListener listener);
}
