/*
 * Lists the local media controls a live session exposes. Most methods drive background music or
 * mic mixing, camera preview and remote views, muting, screen capture, watermark and filter, or
 * beauty and face shaping, and a few bind listeners from the Tencent live SDK. Views are passed in
 * by the caller, so the implementation renders into layouts it does not own. The interface imposes
 * no call order.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.interfaces;

import android.graphics.Bitmap;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.videoplayer.live.mdd.model.BeautyParams;

public interface ILivePlayer {

    boolean playBGM(String path);

    void stopBGM();

    void pauseBGM();

    void resumeBGM();

    /**
     * Takes a file path and can be called without a track playing, unlike setBGMPosition, which
     * only takes a position.
     */
    int getBGMDuration(String path);

    boolean setBGMPosition(int position);

    void setBGMVolume(int volume);

    void setMicVolumeOnMixing(int volume);

    void setReverbType(int type);

    void setVoiceChangerType(int type);

    void setOnLivePlayListener(ITXLivePlayListener listener);

    void setOnLivePushListener(ITXLivePushListener listener);

    /**
     * The caller supplies the view the preview draws into; stopLocalPreview takes no view, so only
     * one local preview is tracked at a time.
     */
    void startLocalPreview(boolean frontCamera, int videoQuality, TXCloudVideoView view);

    void stopLocalPreview();

    void startRemoteView(String uid, TXCloudVideoView view);

    void stopRemoteView(TXCloudVideoView view);

    void muteLocalAudio(boolean mute);

    void muteRemoteAudio(String uid, boolean mute);

    void muteAllRemoteAudio(boolean mute);

    boolean setGreenScreenFile(String path);

    void startScreenCapture();

    void stopScreenCapture();

    void setWatermark(Bitmap watermark, float x, float y, float scale);

    void switchCamera();

    void setMirror(boolean mirror);

    void setFilter(Bitmap bitmap);

    void setFilterConcentration(float concentration);

    boolean setZoom(int distance);

    /**
     * Two overloads let the camera-off image come from a resource id or from a Bitmap the caller
     * already holds.
     */
    void setCameraMuteImage(int resId);

    void setCameraMuteImage(Bitmap image);

    void updateBeautyParams(BeautyParams param);

    /**
     * Sets style, whitening, smoothing and ruddiness in one call and, unlike the single-level face
     * setters below, returns a boolean result.
     */
    boolean setBeautyStyle(int beautyStyle, int whiteningLevel, int beautyLevel, int ruddyLevel);

    void setFaceShortLevel(int level);

    void setFaceSlimLevel(int level);

    void setNoseSlimLevel(int level);

    void setEyeScaleLevel(int level);

    void setFaceVLevel(int level);

    void setChinLevel(int level);

    void setMotionTmpl(String name);

    void setExposureCompensation(float ratio);

    boolean enableTorch(boolean enable);

    /**
     * Takes the pusher SDK's own notify type, so music progress events reach the caller without a
     * wrapper.
     */
    void setBGMNofify(TXLivePusher.OnBGMNotify notify);

    void setBGMPitch(float pitch);

    void setRenderRotation(int rotation);

    void setAnchorVideoQuality(int quality);

}
