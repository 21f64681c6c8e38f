/*
 * Texture-based counterpart of the reader view that installs its own SurfaceCallback subclass as
 * the SurfaceTextureListener, while that subclass only passes the view to the base constructor.
 */
package com.veldato.maiduidui.player.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * <p>描述：扩展TextureRenderView</p>
 */
public class ReaderTextureRenderView extends TextureRenderView {

    private static final String TAG = "ReaderTextureRenderView";
    private ImageReader mImageReader;

    public ReaderTextureRenderView(Context context) {
        super(context);
    }

    public ReaderTextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {

        // Replaces the base fields so texture events reach ReaderSurfaceCallback.
        mMeasureHelper = new MeasureHelper(this);
        mSurfaceCallback = new ReaderSurfaceCallback(this);
        setSurfaceTextureListener(mSurfaceCallback);
    }

    private void createImageReader(int w, int h) {
        // A max of 2 means at most two images can be acquired from this reader at once.
        mImageReader = ImageReader.newInstance(w, h, ImageFormat.YUV_420_888, 2);
    }

    /**
     * Static, so it holds no reference to the outer view; all behaviour is inherited.
     */
    public static class ReaderSurfaceCallback extends SurfaceCallback {

        public ReaderSurfaceCallback(@NonNull TextureRenderView textureRenderView) {
            super(textureRenderView);
        }
    }

    /**
     * Returns true unconditionally, with no device check.
     */
    public static boolean isSupport() {
        return true;
    }

}
