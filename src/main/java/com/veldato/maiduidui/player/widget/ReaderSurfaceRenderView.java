/*
 * Routes the player's decoded video into an ImageReader instead of onto the screen, and hands each
 * frame as a YUV_420_888 Image to one static callback. initView installs ReaderSurfaceCallback,
 * whose surfaceCreated builds the reader at the view's size and whose holders are
 * ReaderInternalSurfaceHolder. That holder binds the player to the reader's Surface. Detaching
 * from the window closes the reader, and the next surfaceCreated builds a new one.
 */
package com.veldato.maiduidui.player.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.ISurfaceTextureHolder;

/**
 * <p>描述：扩展SurfaceRenderView，实现获取视频图像YUV数据</p>
 */
public class ReaderSurfaceRenderView extends SurfaceRenderView {

    private Rect rect = null;
    private Paint paint = null;

    private static final String TAG = "ReaderSurfaceRenderView";

    private ImageReader mImageReader;
    private Surface readerSurface;
    private SurfaceHolder holder;

    public interface ReaderYUVCallback {
        void read(Image imge);

    }

    /**
     * Static, so all instances share it and the latest setter call wins; with null, frames are
     * still acquired and closed but go nowhere.
     */
    private static ReaderYUVCallback readerYUVCallback;

    public static void setReaderYUVCallback(ReaderYUVCallback callback) {
        readerYUVCallback = callback;
    }

    public ReaderSurfaceRenderView(Context context) {
        super(context);
    }


    @Override
    public void initView(Context context) {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(30);

        // Replaces the base fields so that surface events reach ReaderSurfaceCallback.
        mMeasureHelper = new MeasureHelper(this);
        mSurfaceCallback = new ReaderSurfaceCallback(this);
        getHolder().addCallback(mSurfaceCallback);
        @SuppressWarnings("deprecation")
        SurfaceHolder holder = getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    public ReaderSurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderSurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns true unconditionally; no device check is made.
     */
    public static boolean isSupport() {
        return true;
    }


    /**
     * Returns early if a reader exists, so the reader keeps its first size until
     * onDetachedFromWindow clears it. A zero width or height, as before layout, makes
     * ImageReader.newInstance throw IllegalArgumentException.
     */
    private void createImageReader(int width, int height) {
        if (mImageReader != null) {
            return;
        }
        // Up to 10 images may be held at once; the listener closes each one right after the
        // callback.
        mImageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 10);
        // new Handler() binds to the Looper of the thread running this method, so onImageAvailable
        // runs on that thread.
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            private int count = 0;

            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = null;
                try {
                    // The Image is valid only inside read, because finally closes it to return its
                    // buffer, so a callback must copy any data it keeps.
                    image = reader.acquireNextImage();
                    Image.Plane[] planes = image.getPlanes();
                    if (readerYUVCallback != null)
                        readerYUVCallback.read(image);
                } catch (Exception e) {
                    // errors while reading a frame are ignored
                } finally {
                    if (image != null)
                        image.close();
                }
            }
        }, new Handler());
        readerSurface = mImageReader.getSurface();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling both fields lets the next surfaceCreated build a fresh reader instead of
        // returning early.
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
            readerSurface = null;
        }
    }


    public static boolean isSupportOpenGLES20(Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits, so 0x30000 (3.0) passes and
        // 0x10001 (1.1) fails.
        return (info.reqGlEsVersion >= 0x20000);
    }


    public class ReaderSurfaceCallback extends SurfaceCallback {

        public ReaderSurfaceCallback(@NonNull SurfaceRenderView renderView) {
            super(renderView);
        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // Only the rect follows the new size; the reader keeps its size.
            rect = new Rect(0, 0, w, h);
            super.surfaceChanged(holder, format, w, h);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            int w = ReaderSurfaceRenderView.this.getWidth();
            int h = ReaderSurfaceRenderView.this.getHeight();
            rect = new Rect(0, 0, w, h);
            // Built before super.surfaceCreated so readerSurface is already set when the base
            // class handles the event.
            createImageReader(w, h);
            super.surfaceCreated(holder);
        }

        @Override
        public InternalSurfaceHolder createSurfaceHolder(@NonNull SurfaceRenderView surfaceView, @Nullable SurfaceHolder surfaceHolder) {
            return new ReaderSurfaceRenderView.ReaderInternalSurfaceHolder(surfaceView, surfaceHolder);
        }
    }



    public class ReaderInternalSurfaceHolder extends SurfaceRenderView.InternalSurfaceHolder {

        public ReaderInternalSurfaceHolder(@NonNull SurfaceRenderView surfaceView,
                                           @Nullable SurfaceHolder surfaceHolder) {
            super(surfaceView,surfaceHolder);

        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            // A null player is ignored. Any surface texture is cleared first, then the reader's
            // Surface becomes the output; the base binding is not called, so frames are not drawn
            // on the view.
            if (mp != null) {
                if (mp instanceof ISurfaceTextureHolder)
                    ((ISurfaceTextureHolder) mp).setSurfaceTexture(null);

                mp.setSurface( readerSurface);
            }
        }


    }
}
