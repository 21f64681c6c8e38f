// Stand-in for the wangmai ad SDK's native video player (com.wangmai, not served by any registry).
package com.wangmai.common.nativepot;

import android.view.View;

public interface WMVideoBean {
    interface VideoControl {
        void start();

        void pause();

        void resume();

        void stop();

        void setSilence(boolean silence);
    }

    View getVideoView();

    VideoControl getVideoControl();
}
