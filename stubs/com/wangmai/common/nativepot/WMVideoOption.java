// Stand-in for the wangmai ad SDK's native video options (com.wangmai, not served by any registry).
package com.wangmai.common.nativepot;

public class WMVideoOption {
    private boolean autoPlay;
    private boolean silence;

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }
}
