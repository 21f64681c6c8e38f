/*
 * A transparent OpenGL ES 2.0 texture view that draws through an AlphaRenderer built from a chosen
 * AlphaModel. Each constructor stores the model, and the scale type where one is given, before
 * calling init(), because init() reads alphaModel when it creates the renderer. The renderer
 * reports a prepared SurfaceTexture through a callback, which sets isSurfaceCreated. The setters
 * store size and scale values, and the static helpers write log lines under the "AlphaMovieView"
 * tag.
 */
package com.veldato.maiduidui.player.widget.alpha;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;

import com.veldato.maiduidui.player.widget.GLTextureView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlphaTextureView extends GLTextureView {
    /**
     * Scale-type codes kept in mScaleType; CENTER_INSIDE is the default.
     */
    public static final int CENTER_INSIDE = 0;
    public static final int CENTER_CROP = 1;
    public static final int FIX_XY = 2;

    /**
     * SOURCE retention means the annotation is dropped at compile time and does not exist at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleType {
    }

    /**
     * Starting value for videoAspectRatio: 4 / 3 ≈ 1.333.
     */
    private static final float VIEW_ASPECT_RATIO = 4.0f / 3.0f;
    private static final String TAG = "AlphaMovieView";

    private int mWidth;
    private int mHeight;

    private float videoAspectRatio = VIEW_ASPECT_RATIO;
    private int mScaleType = CENTER_INSIDE;

    private int mVideoWidth;
    private int mVideoHeight;

    private boolean isSurfaceCreated;
    private boolean isDataSourceSet;
    private AlphaModel alphaModel = AlphaModel.TOP_TO_ALPHA_BOTTOM;

    private Runnable hideViewRunnable;

    public AlphaTextureView(Context context) {
        super(context);
        obtainRendererOptions(null);
        init();
    }

    public AlphaTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainRendererOptions(attrs);
        init();
    }

    public AlphaTextureView(Context context, AttributeSet attrs, AlphaModel model) {
        super(context, attrs);
        // This must be assigned before init(), or the renderer is built with the default
        // TOP_TO_ALPHA_BOTTOM.
        this.alphaModel = model;
        obtainRendererOptions(attrs);
        init();
    }

    public AlphaTextureView(Context context, AttributeSet attrs, AlphaModel model, int scaleType) {
        super(context, attrs);
        this.alphaModel = model;
        this.mScaleType = scaleType;
        obtainRendererOptions(attrs);
        init();
    }

    private void obtainRendererOptions(AttributeSet attrs) {

    }

    private void init() {


        setEGLContextClientVersion(GL_CONTEXT_VERSION);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil buffer; the alpha bits let transparent output blend with the content behind the
        // view.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        renderer = new AlphaRenderer(alphaModel);
        renderer.setOnSurfacePrepareListener(new AlphaRenderer.OnSurfacePrepareListener() {
            @Override
            public void surfacePrepared(SurfaceTexture surfaceTexture) {
                isSurfaceCreated = true;
            }
        });

        setRenderer(renderer);
        // Asks to keep the EGL context across onPause() so GL resources are not rebuilt on resume.
        setPreserveEGLContextOnPause(true);
        // A non-opaque view lets pixels with less than full alpha show what lies beneath it.
        setOpaque(false);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    public static void logI(String message) {
        logI(TAG, message);
    }

    public static void logI(String tag, String message) {
    }

    public static void logE(String message) {
        logE(TAG, message);
    }

    public static void logE(String tag, String message) {
        // Written through android.util.Log at error level.
        Log.e(tag, message);
    }

    public static void postError(String message) {
    }


    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    /**
     * The value is not checked against the three scale-type constants.
     */
    public void setScaleType(int scaleType) {
        this.mScaleType = scaleType;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private static final int NOT_DEFINED_COLOR = 0;
    private static final int NOT_DEFINED = -1;
    /**
     * Static constants are initialised before any instance exists, so init() can use this value
     * even though it is declared lower in the class.
     */
    private static final int GL_CONTEXT_VERSION = 2;

    /**
     * Every constructor calls init(), so this is set once construction completes.
     */
    public AlphaRenderer renderer;
}
