/*
 * Shows video on a TextureView that sizes itself through a MeasureHelper and turns itself with
 * setRotation for rotated video. Its SurfaceCallback follows the view's SurfaceTexture, replays it
 * to render callbacks added late, and serves as the texture host a player is given. Binding a
 * player that keeps its own texture hands ownership of the view's texture to that player, and on a
 * later bind a texture the player kept is put back into the view. releaseSurfaceTexture and
 * onSurfaceTextureDestroyed together decide who releases a texture, from the ownership flag, the
 * texture release setting and whether the view is detached.
 */
package com.veldato.maiduidui.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;
import tv.danmaku.ijk.media.player.ISurfaceTextureHost;

/**
 * TextureView-based render view. A player that keeps its own SurfaceTexture takes the view's one,
 * so the picture survives the view being detached and attached again; with texture release on,
 * the texture is released with the view instead.
 */
public class TextureRenderView extends TextureView implements IRenderView {
    public MeasureHelper mMeasureHelper;
    public SurfaceCallback mSurfaceCallback;

    public TextureRenderView(Context context) {
        super(context);
        initView(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs from the constructors before a subclass's field initializers; the listener is set here
     * so the first onSurfaceTextureAvailable reaches the callback.
     */
    public void initView(Context context) {
        mMeasureHelper = new MeasureHelper(this);
        mSurfaceCallback = new SurfaceCallback(this);
        setSurfaceTextureListener(mSurfaceCallback);
    }

    /** Releases the texture when the view lets go of it, even while a player holds it. */
    public void setUseTextureRelease(boolean useTextureRelease) {
        mSurfaceCallback.setUseTextureRelease(useTextureRelease);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        // No buffer size is fixed here, so there is no later resize for the player to wait for.
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the detached flag, so a texture the player hands back goes to the view again
        // instead of being released.
        mSurfaceCallback.attachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sets the detached flag, which makes releaseSurfaceTexture release the view's texture
        // rather than return it.
        mSurfaceCallback.didDetachFromWindow();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mMeasureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // The helper swaps the measure specs for 90 and 270, while setRotation turns the drawn
        // view about its pivot; any angle is accepted.
        mMeasureHelper.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension must be called before onMeasure returns.
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        // May call the callback before returning if a texture is already known.
        mSurfaceCallback.addRenderCallback(callback);
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        mSurfaceCallback.removeRenderCallback(callback);
    }

    /** A holder for the texture the view has now (null before one is available). */
    public IRenderView.ISurfaceHolder getSurfaceHolder() {
        // Reads the callback's current texture directly and passes the callback as host, so a
        // player bound through it can hand the texture back.
        return new InternalSurfaceHolder(this, mSurfaceCallback.mSurfaceTexture, mSurfaceCallback);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TextureRenderView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TextureRenderView.class.getName());
    }

    public static final class InternalSurfaceHolder implements IRenderView.ISurfaceHolder {
        private final TextureRenderView mTextureView;
        private final SurfaceTexture mSurfaceTexture;
        private final ISurfaceTextureHost mSurfaceTextureHost;

        public InternalSurfaceHolder(@NonNull TextureRenderView textureView, @Nullable SurfaceTexture surfaceTexture,
                                     @NonNull ISurfaceTextureHost surfaceTextureHost) {
            mTextureView = textureView;
            mSurfaceTexture = surfaceTexture;
            mSurfaceTextureHost = surfaceTextureHost;
        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp == null) {
                return;
            }
            if (mp instanceof ISurfaceTextureHolder) {
                // the player keeps the texture: the view no longer releases it on its own
                ISurfaceTextureHolder textureHolder = (ISurfaceTextureHolder) mp;
                // From here onSurfaceTextureDestroyed returns only the texture release setting, so
                // by default the view keeps the texture alive for the player.
                mTextureView.mSurfaceCallback.setOwnSurfaceTexture(false);
                SurfaceTexture kept = textureHolder.getSurfaceTexture();
                if (kept != null) {
                    // A texture the player kept from before, such as one from before a detach, is
                    // put back into the view so the picture shows again; setting the one already
                    // in place is skipped.
                    if (mTextureView.getSurfaceTexture() != kept) {
                        mTextureView.setSurfaceTexture(kept);
                    }
                } else {
                    // A first bind gives the player the view's texture and this view's callback as
                    // the host it later returns the texture to.
                    textureHolder.setSurfaceTexture(mSurfaceTexture);
                    textureHolder.setSurfaceTextureHost(mSurfaceTextureHost);
                }
            } else {
                // Other players draw through a Surface wrapping the texture, or get null when no
                // texture exists yet.
                mp.setSurface(openSurface());
            }
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return mTextureView;
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return null;
        }

        @Nullable
        @Override
        public Surface openSurface() {
            // Makes a new Surface on each call, which the caller then holds.
            return mSurfaceTexture == null ? null : new Surface(mSurfaceTexture);
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return mSurfaceTexture;
        }
    }

    /**
     * Follows the view's texture, tells the render callbacks, and decides who releases a texture
     * (the view, or the player that took it).
     */
    public static class SurfaceCallback implements TextureView.SurfaceTextureListener, ISurfaceTextureHost {
        /**
         * Set by every listener call, onSurfaceTextureDestroyed included, so it is not cleared
         * when a texture goes; getSurfaceHolder and releaseSurfaceTexture both read it.
         */
        private SurfaceTexture mSurfaceTexture;
        /**
         * True after a size change, false after available or destroyed; a texture has no format,
         * so callbacks always get format 0.
         */
        private boolean mIsFormatChanged;
        private int mWidth;
        private int mHeight;

        private final WeakReference<TextureRenderView> mWeakRenderView;
        private final Map<IRenderCallback, Object> mRenderCallbackMap = new ConcurrentHashMap<>();
        /**
         * True while the view owns its texture; bindToMediaPlayer clears it and
         * releaseSurfaceTexture sets it again while the view is attached.
         */
        private boolean mOwnSurfaceTexture = true;
        private boolean mUseTextureRelease;
        private boolean mDidDetachFromWindow;

        public SurfaceCallback(@NonNull TextureRenderView renderView) {
            mWeakRenderView = new WeakReference<>(renderView);
        }

        public void setOwnSurfaceTexture(boolean ownSurfaceTexture) {
            mOwnSurfaceTexture = ownSurfaceTexture;
        }

        public void setUseTextureRelease(boolean useTextureRelease) {
            mUseTextureRelease = useTextureRelease;
        }

        private ISurfaceHolder holder(SurfaceTexture surface) {
            // A fresh holder per event, with this callback as the texture host.
            return new InternalSurfaceHolder(mWeakRenderView.get(), surface, this);
        }

        public void addRenderCallback(@NonNull IRenderCallback callback) {
            mRenderCallbackMap.put(callback, callback);
            ISurfaceHolder surfaceHolder = null;
            if (mSurfaceTexture != null) {
                surfaceHolder = holder(mSurfaceTexture);
                // Replays the current state: created with the stored size, which is 0 by 0 until a
                // size change, then changed if one has happened.
                callback.onSurfaceCreated(surfaceHolder, mWidth, mHeight);
            }
            if (mIsFormatChanged) {
                if (surfaceHolder == null) {
                    surfaceHolder = holder(mSurfaceTexture);
                }
                callback.onSurfaceChanged(surfaceHolder, 0, mWidth, mHeight);
            }
        }

        public void removeRenderCallback(@NonNull IRenderCallback callback) {
            mRenderCallbackMap.remove(callback);
        }

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            mIsFormatChanged = false;
            // The size the listener passes is neither stored nor forwarded: callbacks get 0 by 0,
            // and a later add replays 0 by 0 until a size change.
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = holder(surface);
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceCreated(surfaceHolder, 0, 0);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            mIsFormatChanged = true;
            mWidth = width;
            mHeight = height;
            ISurfaceHolder surfaceHolder = holder(surface);
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceChanged(surfaceHolder, 0, width, height);
            }
        }

        /** The view releases the texture when it owns it, or when texture release is on. */
        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            mSurfaceTexture = surface;
            mIsFormatChanged = false;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = holder(surface);
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceDestroyed(surfaceHolder);
            }
            // TextureView releases the texture when this returns true and keeps it alive on false;
            // for example, once a player took the texture with release off, false keeps it for the
            // player to put back on the next bind.
            return mOwnSurfaceTexture || mUseTextureRelease;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }

        public void didDetachFromWindow() {
            mDidDetachFromWindow = true;
        }

        public void attachedToWindow() {
            mDidDetachFromWindow = false;
        }

        /**
         * Called by a player done with a texture. Any texture but the view's is released; the
         * view's one is released once the view is gone, else handed back to the view.
         */
        @Override
        public void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
            if (surfaceTexture == null) {
                return;
            }
            if (surfaceTexture != mSurfaceTexture) {
                surfaceTexture.release();
            } else if (!mOwnSurfaceTexture) {
                // While the view is attached, ownership returns to it and its next destroyed call
                // releases the texture; if the view already owns it, nothing is done here, since
                // onSurfaceTextureDestroyed returns true for it.
                if (!mDidDetachFromWindow) {
                    setOwnSurfaceTexture(true);
                } else if (!mUseTextureRelease) {
                    // with texture release on, the view released it when it went
                    surfaceTexture.release();
                }
            }
        }
    }
}
