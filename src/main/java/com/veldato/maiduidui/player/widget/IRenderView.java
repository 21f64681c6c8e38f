package com.veldato.maiduidui.player.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view the player draws into (surface or texture based). The player sizes it through the video
 * size, sample aspect ratio, rotation and aspect ratio mode, and learns of its surface through
 * render callbacks.
 */
public interface IRenderView {
    /** Keeps the video's ratio and fits it inside the view. */
    int AR_ASPECT_FIT_PARENT = 0;
    /** Keeps the video's ratio and fills the view, cropping what overflows. */
    int AR_ASPECT_FILL_PARENT = 1;
    /** Takes the video's own size. */
    int AR_ASPECT_WRAP_CONTENT = 2;
    /** Stretches the video to the view. */
    int AR_MATCH_PARENT = 3;
    /** Fits a 16:9 picture inside the view. */
    int AR_16_9_FIT_PARENT = 4;
    /** Fits a 4:3 picture inside the view. */
    int AR_4_3_FIT_PARENT = 5;

    View getView();

    /** True when the player must wait until the surface has the video's size before it starts. */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull IRenderCallback callback);

    void removeRenderCallback(@NonNull IRenderCallback callback);

    /** The surface of a render view, as handed to the player. */
    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp);

        @NonNull
        IRenderView getRenderView();

        @Nullable
        SurfaceHolder getSurfaceHolder();

        @Nullable
        Surface openSurface();

        @Nullable
        SurfaceTexture getSurfaceTexture();
    }

    interface IRenderCallback {
        /**
         * @param width  may be 0 when the size is not known yet
         * @param height may be 0 when the size is not known yet
         */
        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }
}
