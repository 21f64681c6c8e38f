/*
 * Contract for a video display: choose fill or aspect-preserving mode, rotate, detach and destroy.
 */
package com.veldato.maiduidui.player;

public interface MDDPlayerDisplayer {
    int RENDER_MODE_FULL_FILL_SCREEN = 0;//拉伸全屏
    int RENDER_MODE_ADJUST_RESOLUTION = 1;//按原始比例居中

    void setRenderMode(int mode);

    void setRenderRotation(int rotation);

    void removeVideoView();

    void onDestroy();
}
