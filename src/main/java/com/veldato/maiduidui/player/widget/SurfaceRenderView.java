/*
 * Shows video on a SurfaceView that measures itself through a MeasureHelper and reports the
 * SurfaceHolder's lifecycle to render callbacks. setVideoSize fixes the surface buffer to the
 * video's pixels and asks for a layout, after which onMeasure sizes the view by the aspect ratio
 * mode. The SurfaceCallback keeps the latest holder, format and size, wraps them in an
 * InternalSurfaceHolder for each event, and replays them to callbacks added late. A player is
 * bound through that holder's bindToMediaPlayer, which routes through proxyBindToMediaPlayer so
 * subclasses can change it.
 */
package com.veldato.maiduidui.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

/**
 * SurfaceView-based render view: the player draws on the view's SurfaceHolder. Subclasses replace
 * {@link #initView(Context)} to install their own callback, and {@link #proxyBindToMediaPlayer}
 * to change how a player is bound to the surface.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {
    /**
     * Both are set by initView, which every constructor calls; the IRenderView methods here all go
     * through them.
     */
    public MeasureHelper mMeasureHelper;
    public SurfaceCallback mSurfaceCallback;

    public SurfaceRenderView(Context context) {
        super(context);
        initView(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs from the constructors, before a subclass's own field initializers, so an override must
     * not rely on its fields; the callback is added to the holder here so it sees the first
     * surfaceCreated.
     */
    public void initView(Context context) {
        mMeasureHelper = new MeasureHelper(this);
        mSurfaceCallback = new SurfaceCallback(this);
        getHolder().addCallback(mSurfaceCallback);
        //noinspection deprecation
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        // setVideoSize changes the buffer with setFixedSize, and the new size only arrives later
        // through surfaceChanged.
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Sizes that are not positive are ignored, leaving the earlier size in place.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            // Makes the buffer the video's pixel size, independent of the size the view is
            // measured to.
            getHolder().setFixedSize(videoWidth, videoHeight);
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

    /** A SurfaceView cannot be turned, so the angle is not applied. */
    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        // Takes any int; values other than the AR_ constants measure like fit mode.
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension must be called before onMeasure returns, so the helper's result is
        // passed on at once.
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        // The callback may be called before this returns if a surface already exists.
        mSurfaceCallback.addRenderCallback(callback);
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        mSurfaceCallback.removeRenderCallback(callback);
    }

    /** Hands the surface to the player; subclasses may bind it another way. */
    public void proxyBindToMediaPlayer(IMediaPlayer mp, SurfaceHolder surfaceHolder) {
        mp.setDisplay(surfaceHolder);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class's name even for subclasses.
        event.setClassName(SurfaceRenderView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(SurfaceRenderView.class.getName());
    }

    /**
     * Built afresh for each event around the current SurfaceHolder, so two events give two
     * different objects.
     */
    public static class InternalSurfaceHolder implements IRenderView.ISurfaceHolder {
        private final SurfaceRenderView mSurfaceView;
        private final SurfaceHolder mSurfaceHolder;

        public InternalSurfaceHolder(@NonNull SurfaceRenderView surfaceView, @Nullable SurfaceHolder surfaceHolder) {
            mSurfaceView = surfaceView;
            mSurfaceHolder = surfaceHolder;
        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp == null) {
                return;
            }
            // a player that kept a texture of an earlier texture view lets go of it
            if (mp instanceof ISurfaceTextureHolder) {
                ((ISurfaceTextureHolder) mp).setSurfaceTexture(null);
            }
            // Goes through the view so a subclass's override of proxyBindToMediaPlayer applies.
            mSurfaceView.proxyBindToMediaPlayer(mp, mSurfaceHolder);
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return mSurfaceView;
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return mSurfaceHolder;
        }

        @Nullable
        @Override
        public Surface openSurface() {
            // Null for a holder built while no surface exists.
            return mSurfaceHolder == null ? null : mSurfaceHolder.getSurface();
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            // A SurfaceView has no SurfaceTexture.
            return null;
        }
    }

    /**
     * Follows the SurfaceHolder and tells the render callbacks; a callback added while a surface
     * exists hears of it at once.
     */
    public static class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceHolder mSurfaceHolder;
        /**
         * Set by surfaceChanged and cleared by a new create or a destroy; it decides whether a
         * late callback also gets onSurfaceChanged.
         */
        private boolean mIsFormatChanged;
        private int mFormat;
        private int mWidth;
        private int mHeight;

        /**
         * Held weakly so the callback does not keep the view alive; holder() passes on whatever
         * get returns.
         */
        private final WeakReference<SurfaceRenderView> mWeakSurfaceView;
        /**
         * Used as a set, key and value being the same callback, so adding one twice keeps a single
         * entry; the concurrent map lets callbacks be added or removed while an event loops over
         * the keys without a ConcurrentModificationException.
         */
        private final Map<IRenderCallback, Object> mRenderCallbackMap = new ConcurrentHashMap<>();

        public SurfaceCallback(@NonNull SurfaceRenderView surfaceView) {
            mWeakSurfaceView = new WeakReference<>(surfaceView);
        }

        /** The holder handed to the player; subclasses bind the player to another surface. */
        public InternalSurfaceHolder createSurfaceHolder(@NonNull SurfaceRenderView surfaceView, @Nullable SurfaceHolder surfaceHolder) {
            return new InternalSurfaceHolder(surfaceView, surfaceHolder);
        }

        private InternalSurfaceHolder holder() {
            // A fresh holder from the current surface, made through the overridable factory.
            return createSurfaceHolder(mWeakSurfaceView.get(), mSurfaceHolder);
        }

        public void addRenderCallback(@NonNull IRenderCallback callback) {
            mRenderCallbackMap.put(callback, callback);
            ISurfaceHolder surfaceHolder = null;
            if (mSurfaceHolder != null) {
                // Replays the current state: a created event with the last known size, 0 by 0
                // before any surfaceChanged, then a changed event if one has happened.
                surfaceHolder = holder();
                callback.onSurfaceCreated(surfaceHolder, mWidth, mHeight);
            }
            if (mIsFormatChanged) {
                if (surfaceHolder == null) {
                    surfaceHolder = holder();
                }
                callback.onSurfaceChanged(surfaceHolder, mFormat, mWidth, mHeight);
            }
        }

        public void removeRenderCallback(@NonNull IRenderCallback callback) {
            mRenderCallbackMap.remove(callback);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            // A new surface's size is not known yet, so the stored state is reset and callbacks
            // get 0 by 0.
            mIsFormatChanged = false;
            mFormat = 0;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = holder();
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceCreated(surfaceHolder, 0, 0);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceHolder = holder;
            mIsFormatChanged = true;
            mFormat = format;
            mWidth = width;
            mHeight = height;
            ISurfaceHolder surfaceHolder = holder();
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceChanged(surfaceHolder, format, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Built before mSurfaceHolder is cleared, so callbacks receive the holder of the
            // surface going away; the reset after it means a callback added later hears of no
            // surface.
            ISurfaceHolder surfaceHolder = holder();
            mSurfaceHolder = null;
            mIsFormatChanged = false;
            mFormat = 0;
            mWidth = 0;
            mHeight = 0;
            for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceDestroyed(surfaceHolder);
            }
        }
    }
}
