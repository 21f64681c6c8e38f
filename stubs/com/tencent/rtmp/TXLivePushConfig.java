// Stand-in for the LiteAV SDK's push configuration (com.tencent.liteav LiteAVSDK_Professional): the
// served class carries no stack map frames and fails the JVM's verifier. It keeps the values that the
// app sets; nothing reads them but the pusher stand-in.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    boolean frontCamera = true;
    int homeOrientation = 1;
    boolean touchFocus = true;
    int videoEncodeGop = 3;
    int pauseFlag;
    Bitmap pauseImg;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    boolean aec;
    Bitmap watermark;
    int beautyStyle;
    int beautyLevel;
    int whiteningLevel;

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setVideoEncodeGop(int gop) {
        this.videoEncodeGop = gop;
    }

    public void setPauseFlag(int pauseFlag) {
        this.pauseFlag = pauseFlag;
    }

    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        this.connectRetryInterval = interval;
    }

    public void enableAEC(boolean enable) {
        this.aec = enable;
    }

    public void setWatermark(Bitmap watermark, float x, float y, float width) {
        this.watermark = watermark;
    }

    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
    }
}
