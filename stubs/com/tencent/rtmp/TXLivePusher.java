// Stand-in for the LiteAV SDK's live pusher (com.tencent.liteav LiteAVSDK_Professional): the served
// classes carry no stack map frames and fail the JVM's verifier, and the camera, the encoder and the
// RTMP push are native device parts. A pusher that keeps its config, listener, preview view and push
// address and says whether it is pushing, but captures, encodes and sends nothing: no push event is
// ever sent to the listener, and the background music, beauty and camera calls change nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    private final Context context;
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private OnBGMNotify bgmNotify;
    private TXCloudVideoView preview;
    private String url;
    private boolean pushing;
    private boolean mute;
    private boolean mirror;

    public TXLivePusher(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config == null ? new TXLivePushConfig() : config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        this.preview = null;
    }

    public void startScreenCapture() {
    }

    public void stopScreenCapture() {
    }

    /** 0 when the push is started, -1 for an empty address (the SDK's codes). */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public boolean sendMessageEx(byte[] message) {
        return pushing;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean setMirror(boolean mirror) {
        this.mirror = mirror;
        return true;
    }

    public void switchCamera() {
        config.setFrontCamera(!config.frontCamera);
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean turnOnFlashLight(boolean on) {
        return false;
    }

    public boolean setZoom(int value) {
        return false;
    }

    public void setExposureCompensation(float value) {
    }

    public boolean setMicVolume(float volume) {
        return true;
    }

    public void setReverb(int type) {
    }

    public void setVoiceChangerType(int type) {
    }

    public boolean setBeautyFilter(int style, int beauty, int whitening, int ruddy) {
        return true;
    }

    public void setFilter(Bitmap bitmap) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setFaceSlimLevel(int level) {
    }

    public void setFaceVLevel(int level) {
    }

    public void setFaceShortLevel(int level) {
    }

    public void setChinLevel(int level) {
    }

    public void setNoseSlimLevel(int level) {
    }

    public void setMotionTmpl(String path) {
    }

    public boolean setGreenScreenFile(String path) {
        return false;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        this.bgmNotify = notify;
    }

    /** No music is played: false, as the SDK answers for a file it cannot play. */
    public boolean playBGM(String path) {
        return false;
    }

    public boolean stopBGM() {
        return true;
    }

    public boolean pauseBGM() {
        return true;
    }

    public boolean resumeBGM() {
        return true;
    }

    public int getMusicDuration(String path) {
        return 0;
    }

    public boolean setBGMPosition(int position) {
        return false;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public void setBGMPitch(float pitch) {
    }
}
