/*
 * Shows a remote image in a child GifImageView, painting filled corner masks over it to fake
 * rounded corners. URLs that SvgaImageCache reports as GIFs go through a GlideDownloader keyed by
 * this view's hashCode, and a cache hit reaches showFile through a ThreadedCallbacks wrapper;
 * other URLs go straight to ImageLoaderHelper. The current uri and requested size are kept, so a
 * GIF is stopped when the window is hidden and fetched again when it shows. A width-to-height
 * ratio attribute, when not negative, fixes the measured height from the width.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.util5.Logger2;
import app.util5.SvgaImageCache;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.BigImageViewer.utils.ThreadedCallbacks;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.veldato.maiduidui.core.modules.image_loader.GlideDownloader;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import image2.ImageLoaderHolder;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@Deprecated
public class ListGifImageView2 extends FrameLayout {
    /**
     * Indexes passed to BigImageView.scaleType; loadUri uses SCALE_TYPE_6 for GIF URLs.
     */
    public static final int SCALE_TYPE_3 = 3;
    public static final int SCALE_TYPE_4 = 4;
    public static final int SCALE_TYPE_5 = 5;
    public static final int SCALE_TYPE_6 = 6;
    public static final int SCALE_TYPE_7 = 7;
    public static final int SCALE_TYPE_8 = 8;
    public Paint paint;
    /**
     * Image types reported by the downloader callback; only IMAGE_TYPE_STATIC is tested, in
     * showFile.
     */
    public static final int IMAGE_TYPE_UNKNOWN = 0;
    public static final int IMAGE_TYPE_STATIC = 1;
    public static final int IMAGE_TYPE_OTHER = 2;
    /**
     * Index passed to BigImageView.scaleType when showFile handles IMAGE_TYPE_STATIC.
     */
    public int initScaleType = 1;
    /**
     * Loop count applied in showFile when positive; 0 leaves the drawable's own count.
     */
    public int loop = 0;
    public static final String TAG = "ListGifImageView2";

    public Context context;
    /**
     * Corner radii in pixels for the masks; at 0 each mask path encloses no area, so nothing is
     * painted.
     */
    public int roundWidth = 0;
    public int roundHeight = 0;
    /**
     * Mask fill color; white unless an attribute set is given, where the default becomes #F2F6F8.
     */
    public int roundColor = 0xFFFFFFFF;
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;

    public void setOnShowListener(OnShowListener showListener) {
        this.showListener = showListener;
    }

    public OnShowListener showListener;
    /**
     * Height as a fraction of width; -1 keeps the measured height.
     */
    public float widthToHeightRatio = -1;
    public ImageView getImageView() {
        return gifView;
    }

    public GifImageView gifView;
    /**
     * Visibility changes act only while this is non-null and a GIF URL.
     */
    public Uri uri;
    public GlideDownloader imageLoader;
    /**
     * Cache hits are shown by passing the reported type and file to showFile.
     */
    public GlideDownloader.DownloadCallback cacheCallback = new GlideDownloader.DownloadCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onCacheHit(Uri uri, int imageType, int widthPixels, int heightPixels, File file) {
            showFile(imageType, file);
        }

        @Override
        public void onCacheMiss(int imageType, File file) {
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onFail(Exception exception) {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * The ThreadedCallbacks wrapper around cacheCallback; downloads receive this wrapper, not
     * cacheCallback itself.
     */
    public GlideDownloader.DownloadCallback loaderCallbacks;

    public ListGifImageView2(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ListGifImageView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ListGifImageView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void cancelLoad() {
        // Cancels by hashCode, the same key every download here uses.
        if (imageLoader != null) {
            imageLoader.cancel(hashCode());
        }
    }

    public  void loadUrl(String itemVal) {
        // Sizes of -1 keep showFile from calling loadImageFileFit.
        loadUrlWithSize(itemVal, -1, -1);
    }

    /**
     * Shown while loading and for empty URLs; showDrawable replaces it.
     */
    public Drawable placeholder = null;

    public void resetPlaceholder(){
        showDrawable(placeholder);
    }

    public void showDrawable(Drawable drawable){
        // Clearing uri keeps a later visibility change from reloading the old GIF.
        uri = null;
        stopGif();
        if (this.placeholder != drawable)
            this.placeholder = drawable;
        gifView.setImageDrawable(placeholder);
    }

    public void setInitScaleType(int initScaleType) {
        this.initScaleType = initScaleType;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Masks are painted after the child, so they cover the image's corners.
        boolean flag = super.drawChild(canvas, child, drawingTime);

        if (drawRightDown) {
            drawRightDownCorner(canvas);
        }
        if (drawRightUp) {
            drawRightUpCorner(canvas);
        }
        if (drawLeftDown) {
            drawLeftDownCorner(canvas);
        }
        if (drawLeftUp) {
            drawLeftUpCorner(canvas);
        }
        return flag;
    }

    /**
     * Stops, rewinds and recycles a GifDrawable, then clears uri and the image, so visibility
     * changes reload nothing.
     */
    public void recycleGif() {
        if (gifView == null) {
            return;
        }
        final Drawable drawable = gifView.getDrawable();
        if (drawable != null && drawable instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) drawable;
            gif.stop();
            gif.reset();
            if (!gif.isRecycled()) {
                gif.recycle();
            }
        }
        uri = null;
        gifView.setImageResource(0);
    }

    /**
     * Unlike recycleGif this keeps uri, so onWindowVisibilityChanged can fetch the GIF again when
     * shown.
     */
    public final void stopGif() {
        cancelLoad();
        if (gifView.getDrawable() != null) {
            if (gifView.getDrawable() instanceof GifDrawable) {
                GifDrawable gif = (GifDrawable) gifView.getDrawable();
                gif.stop();
                gif.recycle();
            }
        }
    }

    // 绘制左下角实心圆弧
    public final void drawLeftDownCorner(Canvas canvas) {
        // Path runs down the left edge to the corner, along the bottom, then back along a quarter
        // of the ellipse with radii roundWidth and roundHeight; e.g. radii 10 and height 100 fill
        // the area between corner (0,100) and the arc from (10,100) to (0,90).
        Path path2 = new Path();
        path2.moveTo(0, getHeight() - roundHeight);
        path2.lineTo(0, getHeight());
        path2.lineTo(roundWidth, getHeight());
        path2.arcTo(new RectF(0,
                getHeight() - roundHeight * 2,
                0 + roundWidth * 2,
                getHeight()), 90, 90);
        path2.close();
        canvas.drawPath(path2, paint);
    }

    // 绘制左上角实心圆弧
    public final void drawLeftUpCorner(Canvas canvas) {
        // Arc starts at the top point (roundWidth, 0) and turns to the left point (0,
        // roundHeight), enclosing corner (0,0).
        Path path1 = new Path();
        path1.moveTo(0, roundHeight);
        path1.lineTo(0, 0);
        path1.lineTo(roundWidth, 0);
        // -90, -90：逆时针；90, 90顺时针
        path1.arcTo(new RectF(
                0,
                0,
                roundWidth * 2,
                roundHeight * 2), -90, -90);
        path1.close();
        canvas.drawPath(path1, paint);
    }

    // 绘制右下角实心圆弧
    public final void drawRightDownCorner(Canvas canvas) {
        // Arc runs clockwise from (width, height - roundHeight) to (width - roundWidth, height),
        // enclosing corner (width, height).
        Path path2 = new Path();
        path2.moveTo(getWidth() - roundWidth, getHeight());
        path2.lineTo(getWidth(), getHeight());
        path2.lineTo(getWidth(), getHeight() - roundHeight);
        path2.arcTo(new RectF(getWidth() - roundWidth * 2,
                getHeight() - roundHeight * 2,
                getWidth(),
                getHeight()), 0, 90);
        path2.close();
        canvas.drawPath(path2, paint);
    }

    // 绘制右上角实心圆弧
    public final void drawRightUpCorner(Canvas canvas) {
        // Arc runs from (width - roundWidth, 0) to (width, roundHeight), enclosing corner (width,
        // 0).
        Path path1 = new Path();
        path1.moveTo(getWidth(), roundHeight);
        path1.lineTo(getWidth(), 0);
        path1.lineTo(getWidth() - roundWidth, 0);
        // -90, -90：逆时针；90, 90顺时针
        path1.arcTo(new RectF(
                getWidth() - roundWidth * 2,
                0,
                getWidth(),
                roundHeight * 2 + 0), -90, 90);
        path1.close();
        canvas.drawPath(path1, paint);
    }

    /**
     * Attributes are read before the placeholder is built so its radius follows roundWidth.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ListGifImageView);
            roundWidth = (int) typedArray.getDimension(R.styleable.ListGifImageView_gWidth, roundWidth);
            roundHeight = (int) typedArray.getDimension(R.styleable.ListGifImageView_gHeight, roundHeight);
            loop = typedArray.getInt(R.styleable.ListGifImageView_gif_anim_loop, 0);
            roundColor = typedArray.getColor(R.styleable.ListGifImageView_gColor, Color.parseColor("#F2F6F8"));
            widthToHeightRatio = typedArray.getFloat(R.styleable.ListGifImageView_width_to_height_size, -1);
            drawLeftUp = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawLeftUp, true);
            drawLeftDown = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawLeftDown, true);
            drawRightUp = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawRightUp, true);
            drawRightDown = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawRightDown, true);
            typedArray.recycle();
        }
        placeholder = PlaceholderDrawable2.createWithRadiusDp(context, roundWidth);
        // The only child, filling this view, and the one that drawChild masks.
        gifView = new GifImageView(context);
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setImageDrawable(placeholder);
        addView(gifView, -1, -1);
        // No loader in the layout editor preview; loadUri fetches one lazily later.
        if (isInEditMode()) {
            imageLoader = null;
        } else {
            imageLoader = ImageLoaderHolder.getLoader();
        }
        loaderCallbacks = ThreadedCallbacks.create(GlideDownloader.DownloadCallback.class, cacheCallback);
        // Paint's default fill style makes the corner paths draw solid.
        paint = new Paint();
        paint.setColor(roundColor);
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStrokeWidth(20);
    }

    public void loadUri(Uri uri, int targetWidthPixels, int targetHeightPixels) {
        // Null and empty inputs clear uri and reshow the placeholder via showDrawable, which also
        // stops any GIF.
        if (uri == null) {
            this.uri = null;
            resetPlaceholder();
            return;
        }
        String path = uri.toString();
        if (TextUtils.isEmpty(path)) {
            this.uri = null;
            resetPlaceholder();
            return;
        }
        this.uri = uri;
        if (SvgaImageCache.isGifUrl(path)) {
            // The placeholder stays until the download's cache hit replaces it through showFile.
            gifView.setScaleType(BigImageView.scaleType(ListGifImageView2.SCALE_TYPE_6));
            gifView.setImageDrawable(placeholder);
            // Fetched again here because initAttrs leaves it null in edit mode.
            if (imageLoader == null) {
                imageLoader = ImageLoaderHolder.getLoader();
            }
            if (imageLoader != null) {
                imageLoader.download(hashCode(), uri, loaderCallbacks);
            }
        } else {
            // Cancels a pending GIF download so its late cache hit cannot overwrite this image.
            cancelLoad();
            if (showListener != null) {
                // The listener is told about a non-static load, but its return value is not used
                // here.
                showListener.onShow(gifView, path, false);
            }
            // targetHeightPixels is passed as the thumbnail size.
            ImageLoaderHelper.getInstance().loadImageWithOption(
                    context,
                    gifView,
                    path,
                    ImageLoaderOption.create().withPlaceholder(
                            placeholder
                    ).thumbnailSize(targetHeightPixels)
            );
        }
    }

    public int reqWidth;
    public int reqHeight;

    public void loadUrlWithSize(String itemVal, int reqWidth, int reqHeight) {

        // Sizes are stored even for empty input and reused by showFile and by reloads on
        // visibility changes.
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        // Empty input shows the placeholder without stopping a running GIF or cancelling its
        // download.
        if (TextUtils.isEmpty(itemVal)) {
            uri = null;
            gifView.setImageDrawable(placeholder);
            return;
        }
        loadUri(Uri.parse(itemVal), reqWidth, reqHeight);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels this view's download so a cache hit cannot arrive after detachment.
        if (imageLoader != null) {
            imageLoader.cancel(hashCode());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int realHeight = height;
        // E.g. width 300 and ratio 0.5 give height 150; ratio 0 gives height 0, while the default
        // -1 keeps the measured height.
        if (widthToHeightRatio >= 0) {
            realHeight = (int) (getMeasuredWidth() * widthToHeightRatio);
        }
        setMeasuredDimension(getMeasuredWidth(), realHeight);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switch (visibility) {
            case View.VISIBLE:
                // Loads again rather than restarting, since hiding stopped and recycled the
                // drawable through stopGif.
                if (uri != null && SvgaImageCache.isGifUrl(uri.toString())) {
                    loadUri(uri, reqWidth, reqHeight);
                }
                break;
            case View.INVISIBLE:
            case View.GONE:
                if (uri != null && SvgaImageCache.isGifUrl(uri.toString())) {
                    stopGif();
                }
                break;
            default:
                break;
        }
    }

    public void setRoundWidth(int roundWidth) {
        // Used at the next draw; nothing here calls invalidate.
        this.roundWidth = roundWidth;
    }

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
    }

    @UiThread
    public final void showFile(int imageType, File file) {
        Logger2.log(TAG, "imageType:" + imageType);
        // A listener returning true takes over display and nothing else runs; otherwise any
        // positive requested size, e.g. reqWidth -1 and reqHeight 200, triggers a fitted load, and
        // loading by type still follows it.
        if (showListener == null || !showListener.onShow(gifView, file.getAbsolutePath(), imageType == IMAGE_TYPE_STATIC)) {
            if (reqWidth > 0 || reqHeight > 0) {
                SvgaImageCache.getInstance().loadImageFileFit(this, gifView, new File(file.getAbsolutePath()), reqWidth, reqHeight);
            }
        } else {
            return;
        }

        // Type 1 sets the file URI on the GifImageView directly, with the scale type from
        // initScaleType and the loop count when positive; any other type goes to loadImageCircle.
        if (imageType == IMAGE_TYPE_STATIC) {
            gifView.setScaleType(BigImageView.scaleType(initScaleType));
            gifView.setImageURI(Uri.parse("file://" + file.getAbsolutePath()));
            if (loop > 0) {
                setLoop(loop);
            }
        } else {
            SvgaImageCache.getInstance().loadImageCircle(context, gifView, file.getAbsolutePath());
        }
    }

    public void setLoop(int loop) {
        // Stored for later showFile calls and applied at once only if the current drawable is a
        // GifDrawable.
        this.loop = loop;
        if (gifView != null) {
            if (gifView.getDrawable() != null && gifView.getDrawable() instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) gifView.getDrawable();
                gifDrawable.setLoopCount(loop);
            }
        }
    }

    /**
     * In showFile, returning true from onShow means the listener has shown the file itself.
     */
    public interface OnShowListener {
        boolean onShow(ImageView imageView, String imagePath, boolean isStatic);
    }
}
