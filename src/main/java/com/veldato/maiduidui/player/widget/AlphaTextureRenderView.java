/*
 * A video render view for the ijk player built on AlphaTextureView. It measures through a
 * MeasureHelper and feeds that helper half the decoded width, because each frame holds a colour
 * half and an alpha half. SurfaceCallback listens to the inner renderer's SurfaceTexture, records
 * the latest texture and size, and passes each event on to the registered IRenderCallbacks.
 * InternalSurfaceHolder binds that texture to a player. A player that keeps its own texture
 * receives the texture directly; any other player gets a new Surface. The window attach and detach
 * flags and the ownership flag in SurfaceCallback together decide, in releaseSurfaceTexture,
 * whether a texture is released or kept for the view to use again.
 */
package com.veldato.maiduidui.player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.player.widget.alpha.AlphaModel;
import com.veldato.maiduidui.player.widget.alpha.AlphaTextureView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;
import tv.danmaku.ijk.media.player.ISurfaceTextureHost;

@TargetApi(14)
public class AlphaTextureRenderView extends AlphaTextureView implements IRenderView {
    private static final String TAG = "MddTextureRenderView";
    /**
     * Set in initView. It holds the video size, sample ratio, rotation and aspect mode, and it
     * computes the size that onMeasure reports.
     */
    public MeasureHelper mMeasureHelper;

    /**
     * The first three constructors force LEFT_TO_ALPHA_RIGHT, and the three- and four-argument
     * forms do not pass defStyleAttr or defStyleRes to the parent.
     */
    public AlphaTextureRenderView(Context context) {
        super(context,null, AlphaModel.LEFT_TO_ALPHA_RIGHT);

        initView(context);
    }

    public AlphaTextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs,AlphaModel.LEFT_TO_ALPHA_RIGHT);

        initView(context);
    }

    public AlphaTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,AlphaModel.LEFT_TO_ALPHA_RIGHT);

        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AlphaTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The two-argument parent constructor is used here, so the alpha model is whatever the
        // parent picks by default.
        super(context,attrs);

        initView(context);
    }

    /**
     * Must run in every constructor, because onAttachedToWindow, onMeasure and the render-callback
     * methods dereference both fields. The listener is set on the parent's renderer, not on this
     * view.
     */
    public void initView(Context context) {
        mMeasureHelper = new MeasureHelper(this);
        mSurfaceCallback = new SurfaceCallback(this);
        renderer.setSurfaceTextureListener(mSurfaceCallback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Clears both detach flags so releaseSurfaceTexture treats the view as attached again.
        mSurfaceCallback.attachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The first flag is set before the parent detaches and the second after, so
        // releaseSurfaceTexture can tell a detach in progress from a finished one.
        mSurfaceCallback.willDetachFromWindow();

        super.onDetachedFromWindow();

        mSurfaceCallback.didDetachFromWindow();
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }


    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(AlphaTextureRenderView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(AlphaTextureRenderView.class.getName());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from MeasureHelper, and the parent's onMeasure is never called.
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    /**
     * Reports the callback's result to the caller, or true when no callback exists yet.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        super.onSurfaceTextureDestroyed(surface);
        // When set, the callback returns its ownership flag, which is false once a player has
        // taken the texture over.
        if (mSurfaceCallback != null)
            return mSurfaceCallback.onSurfaceTextureDestroyed(surface);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface,width,height);
        if (mSurfaceCallback != null)
            mSurfaceCallback.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        super.onSurfaceTextureUpdated(surface);
        if (mSurfaceCallback != null)
            mSurfaceCallback.onSurfaceTextureUpdated(surface);
    }

    //--------------------
    // Layout & Rotation
    //--------------------

    @Override
    public void setAspectRatio(int aspectRatio) {
        // requestLayout makes onMeasure run again with the new aspect mode.
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        // The angle goes both to the measuring helper and to the view's own rotation. No layout
        // pass is requested here.
        mMeasureHelper.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        // If either value is zero or negative, the call is ignored and the previous ratio stays.
        if (videoSarNum > 0 && videoSarDen > 0) {
            mMeasureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A 1440x1280 frame is measured as 720x1280. An odd width such as 1441 also gives 720 by
        // integer division.
        if (videoWidth > 0 && videoHeight > 0) {
            // the frame holds the color half and the alpha half side by side
            mMeasureHelper.setVideoSize(videoWidth/2, videoHeight);
            requestLayout();
        }
    }

    /**
     * Created in initView. It is public so that InternalSurfaceHolder can change its ownership
     * flag and hand it to players as a texture host.
     */
    public SurfaceCallback mSurfaceCallback;

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mSurfaceCallback.addRenderCallback(callback);
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mSurfaceCallback.removeRenderCallback(callback);
    }

    /**
     * The holder keeps whatever texture exists at this moment. If that texture is null, its
     * openSurface returns null.
     */
    public ISurfaceHolder getSurfaceHolder() {
        return new InternalSurfaceHolder(this, mSurfaceCallback.mSurfaceTexture, mSurfaceCallback);
    }

    /**
     * Wraps one view, one texture and one host so that a player can be bound to them. The texture
     * does not change after the holder is built.
     */
    public static final class InternalSurfaceHolder implements ISurfaceHolder {
        private AlphaTextureRenderView mTextureView;
        private ISurfaceTextureHost mSurfaceTextureHost;
        private SurfaceTexture mSurfaceTexture;

        public InternalSurfaceHolder(@NonNull AlphaTextureRenderView textureView,
                                     @Nullable SurfaceTexture surfaceTexture,
                                     @NonNull ISurfaceTextureHost surfaceTextureHost) {
            mTextureView = textureView;
            mSurfaceTexture = surfaceTexture;
            mSurfaceTextureHost = surfaceTextureHost;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp == null)
                return;
            // The view gives up ownership, so when the texture is destroyed TextureView keeps it
            // for the player instead of releasing it.
            if (mp instanceof ISurfaceTextureHolder) {
                ISurfaceTextureHolder textureHolder = (ISurfaceTextureHolder) mp;
                mTextureView.mSurfaceCallback.setOwnSurfaceTexture(false);
                SurfaceTexture surfaceTexture = textureHolder.getSurfaceTexture();
                // If the player already holds a texture, the view takes that one over. Otherwise
                // the player gets the view's texture, and the callback becomes its host, so the
                // player's releases pass through releaseSurfaceTexture.
                if (surfaceTexture != null) {
                    mTextureView.setSurfaceTexture(surfaceTexture);
                } else {
                    textureHolder.setSurfaceTexture(mSurfaceTexture);
                    textureHolder.setSurfaceTextureHost(mTextureView.mSurfaceCallback);
                }
            } else {
                // The Surface passed on may be null when there is no texture yet.
                mp.setSurface(openSurface());
            }
        }

        @Override
        @Nullable
        public Surface openSurface() {
            if (mSurfaceTexture == null)
                return null;
            // Each call makes a new Surface around the same texture.
            return new Surface(mSurfaceTexture);
        }

        @Override
        @NonNull
        public IRenderView getRenderView() {
            return mTextureView;
        }

        @Override
        @Nullable
        public SurfaceHolder getSurfaceHolder() {
            // Always null, because this holder is backed by a texture and has no SurfaceHolder.
            return null;
        }

        @Override
        @Nullable
        public SurfaceTexture getSurfaceTexture() {
            return mSurfaceTexture;
        }
    }


    /**
     * Keeps the last texture and size so that callbacks added late are told the current state, and
     * decides on release whether a texture is freed or handed back to the view.
     */
    public static class SurfaceCallback implements TextureView.SurfaceTextureListener, ISurfaceTextureHost {
        private SurfaceTexture mSurfaceTexture;
        /**
         * True only after a size change that came since the last available or destroyed event.
         */
        private boolean mIsFormatChanged;
        private int mWidth;
        private int mHeight;

        /**
         * Weak so the callback does not keep the view alive. get() may return null once the view
         * has been collected.
         */
        private WeakReference<AlphaTextureRenderView> mWeakRenderView;
        /**
         * Used as a set in which each key maps to itself, so adding the same callback twice keeps
         * one entry. The concurrent map lets callbacks be added or removed while events are being
         * passed on.
         */
        private Map<IRenderCallback, Object> mRenderCallbackMap = new ConcurrentHashMap<IRenderCallback, Object>();
        /**
         * True means TextureView releases the texture on destroy. It is cleared while a player
         * holds the texture.
         */
        private boolean mOwnSurfaceTexture = true;
        private boolean mWillDetachFromWindow = false;
        private boolean mDidDetachFromWindow = false;

        public SurfaceCallback(@NonNull AlphaTextureRenderView renderView) {
            mWeakRenderView = new WeakReference<AlphaTextureRenderView>(renderView);
        }

        public void setOwnSurfaceTexture(boolean ownSurfaceTexture) {
            mOwnSurfaceTexture = ownSurfaceTexture;
        }

        public void addRenderCallback(@NonNull IRenderCallback callback) {
            mRenderCallbackMap.put(callback, callback);

            ISurfaceHolder surfaceHolder = null;
            if (mSurfaceTexture != null) {
                surfaceHolder = new InternalSurfaceHolder(mWeakRenderView.get(), mSurfaceTexture, this);
                // mWidth and mHeight stay 0 until a size change arrives, so a callback added
                // before that sees 0x0.
                callback.onSurfaceCreated(surfaceHolder, mWidth, mHeight);
            }

            if (mIsFormatChanged) {
                if (surfaceHolder == null)
                    surfaceHolder = new InternalSurfaceHolder(mWeakRenderView.get(), mSurfaceTexture, this);
                callback.onSurfaceChanged(surfaceHolder, 0, mWidth, mHeight);
            }
        }

        public void removeRenderCallback(@NonNull IRenderCallback callback) {
            mRenderCallbackMap.remove(callback);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            // The created event always reports 0x0, whatever size the platform passes. For
            // example, an available event at 1080x1920 reaches each callback as onSurfaceCreated
            // with 0 and 0; the real size comes only through a size change.
            mIsFormatChanged = false;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(mWeakRenderView.get(), surface, this);
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceCreated(surfaceHolder, 0, 0);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            mIsFormatChanged = true;
            mWidth = width;
            mHeight = height;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(mWeakRenderView.get(), surface, this);
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                // The format is always given as 0.
                renderCallback.onSurfaceChanged(surfaceHolder, 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The destroyed texture is kept as the current one so that releaseSurfaceTexture can
            // recognise it later.
            mSurfaceTexture = surface;
            mIsFormatChanged = false;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(mWeakRenderView.get(), surface, this);
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceDestroyed(surfaceHolder);
            }
            // True lets TextureView release the texture; false leaves it alive for a player that
            // took it over.
            return mOwnSurfaceTexture;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        public void willDetachFromWindow() {
            mWillDetachFromWindow = true;
        }

        public void didDetachFromWindow() {
            mDidDetachFromWindow = true;
        }

        public void attachedToWindow() {
            mDidDetachFromWindow = false;
            mWillDetachFromWindow = false;
        }

        /**
         * A texture other than the current one is released in each branch. The current texture is
         * released only after the detach has finished and only if the view does not own it. During
         * detach, or while attached, ownership goes back to the view and nothing is released.
         */
        @Override
        public void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
            // A null texture is ignored.
            if (surfaceTexture == null) {
                return;
            }
            if (mDidDetachFromWindow) {
                if (surfaceTexture != mSurfaceTexture) {
                    surfaceTexture.release();
                } else if (!mOwnSurfaceTexture) {
                    surfaceTexture.release();
                }
            } else if (mWillDetachFromWindow) {
                if (surfaceTexture != mSurfaceTexture) {
                    surfaceTexture.release();
                } else if (!mOwnSurfaceTexture) {
                    // re-attach SurfaceTexture to TextureView
                    setOwnSurfaceTexture(true);
                }
            } else {
                if (surfaceTexture != mSurfaceTexture) {
                    surfaceTexture.release();
                } else if (!mOwnSurfaceTexture) {
                    // re-attach SurfaceTexture to TextureView
                    setOwnSurfaceTexture(true);
                }
            }
        }
    }


}
