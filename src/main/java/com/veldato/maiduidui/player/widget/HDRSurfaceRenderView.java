/*
 * A SurfaceRenderView that can move a player onto a new display without a full reset when the same
 * native player is bound again. proxyBindToMediaPlayer compares the player's native id with the
 * last one bound. On a repeat bind, with replacement turned on and a dummy surface present, it
 * calls replaceDisplay and may schedule a forced redraw of the next frame. In every other case it
 * uses setDisplay. The dummy texture and surface can be built lazily or supplied from outside, and
 * destroying them also resets the stored id. The static switches apply to every instance.
 */
package com.veldato.maiduidui.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

public class HDRSurfaceRenderView extends SurfaceRenderView {
    /**
     * The delay in milliseconds before the forced redraw of the next frame.
     */
    public static long delayRefreshFrameTime = 300L;
    public static boolean isForceRefreshNextVideoFrame = true;
    public static boolean isReplaceSurface = true; // 是否替换 surface

    private SurfaceTexture dummyTexture = null;
    private Surface dummySurface = null;
    /**
     * A value of -1 means no player is recorded, so the next bind is treated as a new player.
     */
    private long attachPlayerId = -1;

    public HDRSurfaceRenderView(Context context) {
        super(context);
    }

    public HDRSurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HDRSurfaceRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An existing pair is reused; a new pair is built if either one is missing. The buffer takes
     * the view's current size, which is 0x0 before layout.
     */
    public Surface createDummySurface() {
        if (dummyTexture == null || dummySurface == null) {
            dummyTexture = new SurfaceTexture(hashCode());
            dummyTexture.setDefaultBufferSize(getWidth(), getHeight());
            dummySurface = new Surface(dummyTexture);
        }
        return dummySurface;
    }

    /**
     * Resetting the id means the next bind goes through setDisplay, not replaceDisplay.
     */
    public void destroyDummySurface() {
        if (dummySurface != null) {
            dummySurface.release();
        }
        if (dummyTexture != null) {
            dummyTexture.release();
        }
        dummySurface = null;
        dummyTexture = null;
        clear();
    }

    /**
     * A null texture is ignored. Otherwise the old Surface is released and a new one wraps the
     * given texture.
     */
    public void initDummySurface(SurfaceTexture dummyTexture) {
        if (dummyTexture == null) {
            return;
        }
        if (dummySurface != null) {
            dummySurface.release();
        }
        this.dummyTexture = dummyTexture;
        dummySurface = new Surface(this.dummyTexture);
    }

    @Override
    public void proxyBindToMediaPlayer(IMediaPlayer mp,SurfaceHolder surfaceHolder) {
        // Only these two player types expose a native id. Any other player goes straight to
        // setDisplay.
        if (mp instanceof IjkMediaPlayer || mp instanceof TextureMediaPlayer) {
            long tmpPlayerId = -1;
            boolean isTextureSurface = false;
            if (mp instanceof TextureMediaPlayer) {
                tmpPlayerId = ((TextureMediaPlayer) mp).getNativeMediaPlayer();
                isTextureSurface = true;
            } else if (mp instanceof IjkMediaPlayer) {
                tmpPlayerId = ((IjkMediaPlayer) mp).getNativeMediaPlayer();
            }
            // For example, a first bind of player 42 while the stored id is -1 sets isResetSurface
            // to true, so setDisplay is used. A second bind of 42 finds it false and takes the
            // replace path.
            boolean isResetSurface = attachPlayerId != tmpPlayerId;
            // The id is stored before the branch so the next bind compares against this player.
            attachPlayerId = tmpPlayerId;
            if (isReplaceSurface && !isResetSurface) {
                // Without a dummy surface, even a repeat bind falls back to setDisplay.
                if (dummySurface == null) {
                    mp.setDisplay(surfaceHolder);
                } else {
                    if (isTextureSurface) {
                        ((TextureMediaPlayer) mp).replaceDisplay(surfaceHolder, false);
                        if (isForceRefreshNextVideoFrame) {
                            // Runs on the view's message queue after delayRefreshFrameTime, with
                            // the same player captured.
                            postDelayed(() -> {
                                ((TextureMediaPlayer) mp).forceRefreshNextVideoFrame();
                            }, delayRefreshFrameTime);
                        }
                    } else if (mp instanceof IjkMediaPlayer) {
                        ((IjkMediaPlayer) mp).replaceDisplay(surfaceHolder, false);
                        if (isForceRefreshNextVideoFrame) {
                            postDelayed(() -> {
                                ((IjkMediaPlayer) mp).forceRefreshNextVideoFrame();
                            }, delayRefreshFrameTime);
                        }
                    } else {
                        mp.setDisplay(surfaceHolder);
                    }
                }
            } else {
                mp.setDisplay(surfaceHolder);
            }
        } else {
            mp.setDisplay(surfaceHolder);
        }
    }

    /**
     * Resetting to -1 makes the next bind count as a new player.
     */
    public void clear() {
        attachPlayerId = -1;
    }
}
