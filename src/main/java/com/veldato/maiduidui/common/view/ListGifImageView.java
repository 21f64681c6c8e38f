/*
 * Shows a remote image or animated GIF inside a FrameLayout, through a GifImageView child that
 * fills it, with optional aspect-ratio sizing and rounded corners. loadUrl, loadUrlSized and
 * loadUrlAutoPlay set currentUri and go to loadImage. For URLs containing ".gif", loadImage asks
 * the GlideDownloader for the file, and its cache-hit callback reaches onImageLoaded.
 * onImageLoaded records a LoadInfo and, for kind CODE_1, decodes a GifDrawable on IoExecutor,
 * applying it on the main thread only if currentUri still matches. Other URLs go straight to
 * ImageLoaderHelper or SvgaImageCache, while visibility changes, detaching and clearListener stop
 * playback and cancel the download keyed by hashCode.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.BigImageViewer.utils.ThreadedCallbacks;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.veldato.maiduidui.core.modules.image_loader.GlideDownloader;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import app.util5.SvgaImageCache;
import app.util5.IoExecutor;
import app.lifecycle.Recyclable;
import image2.ImageLoaderHolder;
import pl.droidsonroids.gif.GifDrawableBuilder;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Recyclable is met through clearListener, which stops any GIF and cancels this view's pending
 * download when the view is reused.
 */
public class ListGifImageView extends FrameLayout implements Recyclable {
    public static final String TAG = "ListGifImageView";

    /**
     * Last result passed to onImageLoaded; compared with currentUri to tell whether the shown
     * content belongs to the current URL, and replayed by resumeGif when the drawable is no longer
     * a GifDrawable.
     */
    public LoadInfo loadInfo = null;

    /**
     * Code passed to BigImageView.scaleType when a GIF is applied in loadGif; set through
     * setInitScaleType.
     */
    public int scaleType = 1;
    /**
     * Corner radii in pixels; when both are 0, draw skips clipping and updateWillNotDraw leaves
     * willNotDraw set.
     */
    public int roundWidth = 0;
    public int roundHeight = 0;
    public int roundColor = Color.WHITE;
    /**
     * Reused by each clip method, which resets the path first, so draw allocates no objects per
     * frame.
     */
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();
    /**
     * Height-to-width multiplier used by onMeasure; a negative value, the default, keeps the
     * height spec instead.
     */
    public float aspectRatio = -1.0f;
    /**
     * Per-corner switches; a corner is rounded only when its flag is true.
     */
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;
    /**
     * Applied to each new GifDrawable in applyGifDrawable when greater than 0; 0 leaves the
     * drawable's own loop count.
     */
    public int loopCount = 0;
    @DrawableRes
    public int defaultResId = R.drawable.default_image_v4;
    /**
     * When false, init leaves the child empty instead of showing defaultResId.
     */
    public boolean initSetDefResId = true;
    /**
     * Takes precedence over defaultResId in every placeholder path below.
     */
    public Drawable defaultDrawable = null;
    /**
     * Only CODE_1 and CODE_6 are read here: CODE_1 is the kind that selects GIF decoding, and
     * CODE_6 is the scale code used while a GIF URL loads.
     */
    public final static int CODE_0 = 0;
    public final static int CODE_1 = 1;
    public final static int CODE_2 = 2;
    public final static int CODE_3 = 3;
    public final static int CODE_4 = 4;
    public final static int CODE_5 = 5;
    public final static int CODE_6 = 6;
    public final static int CODE_7 = 7;
    public final static int CODE_8 = 8;

    /**
     * Set by pauseGif from the result of stopGifIfPlaying; resumeGif returns early while it is
     * false unless called with needResumeVisible.
     */
    public boolean wasPlaying = false;
    /**
     * Set by pauseGif(true) and cleared only by resumeGif with needCheckVisible true.
     */
    public boolean resumePending = false;

    /**
     * URL the view currently shows or is loading; null means the placeholder. Asynchronous GIF
     * results are applied only while it equals their URI.
     */
    public Uri currentUri;
    /**
     * When true, applyGifDrawable stops the GIF right after setting it, so it is shown without
     * animating.
     */
    public boolean stopOnLoad = false;

    /**
     * Null in the layout editor; loadImage fetches it again if it is still null.
     */
    public GlideDownloader imageLoader;
    public GifImageView gifView;
    /**
     * Wrapper around downloadCallback made by ThreadedCallbacks.create; this wrapper, not
     * downloadCallback itself, is the instance handed to imageLoader.download.
     */
    public GlideDownloader.DownloadCallback loadCallback;
    /**
     * Target size from loadUrlSized; loadUrl and loadUrlAutoPlay set -1, which turns off the
     * size-fit paths in loadImage and onImageLoaded.
     */
    public int reqWidth;
    public int reqHeight;

    /**
     * Optional hook that may take over showing the image; see onImageLoaded and loadImage.
     */
    public ShowInterceptor showInterceptor;

    public ListGifImageView(Context context) {
        super(context);
        init(context, null);
    }

    public ListGifImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListGifImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the styleable attributes when inflated from XML, otherwise keeps the field defaults,
     * then adds the child and fetches the loader. The attribute defaults match the field defaults
     * except roundColor, which falls back to a fixed light color instead of white.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ListGifImageView);
            roundWidth = (int) typedArray.getDimension(R.styleable.ListGifImageView_gWidth, roundWidth);
            roundHeight = (int) typedArray.getDimension(R.styleable.ListGifImageView_gHeight, roundHeight);
            loopCount = typedArray.getInt(R.styleable.ListGifImageView_gif_anim_loop, 0);
            roundColor = typedArray.getColor(R.styleable.ListGifImageView_gColor, Color.parseColor("#F2F6F8"));
            aspectRatio = typedArray.getFloat(R.styleable.ListGifImageView_width_to_height_size, -1.0f);
            drawLeftUp = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawLeftUp, true);
            drawLeftDown = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawLeftDown, true);
            drawRightUp = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawRightUp, true);
            drawRightDown = typedArray.getBoolean(R.styleable.ListGifImageView_gDrawRightDown, true);
            initSetDefResId = typedArray.getBoolean(R.styleable.ListGifImageView_isInitSetDefResId, true);

            // The TypedArray must be recycled after reading; every value needed is already copied
            // into fields.
            typedArray.recycle();
        }

        // The child is created after the attributes are read, so initSetDefResId is known before
        // any placeholder is set.
        this.gifView = new GifImageView(context);
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (initSetDefResId) {
            gifView.setImageResource(defaultResId);
        }
        this.addView(gifView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // No loader in layout previews; loadImage retries ImageLoaderHolder.getLoader when it
        // finds null.
        if (isInEditMode()) {
            imageLoader = null;
        } else {
            imageLoader = ImageLoaderHolder.getLoader();
        }
        loadCallback = ThreadedCallbacks.create(GlideDownloader.DownloadCallback.class,
                downloadCallback);

        // Must run after the corner fields are loaded so that draw is enabled when corners are
        // rounded.
        updateWillNotDraw();
    }

    /**
     * Only onCacheHit acts; start, progress, finish, success, miss and failure are ignored, so a
     * GIF that never arrives through onCacheHit keeps the placeholder.
     */
    public final GlideDownloader.DownloadCallback downloadCallback = new GlideDownloader.DownloadCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(File file) {
        }

        @Override
        public void onCacheMiss(int kind, File file) {
        }

        @Override
        public void onCacheHit(Uri uri, int kind, int viewWidth, int viewHeight, File file) {
            onImageLoaded(uri, kind, viewWidth, viewHeight, file);
        }

        @Override
        public void onFail(Exception error) {
        }
    };

    /**
     * Snapshot of one load result, kept so resumeGif can redisplay it without downloading again.
     */
    public static class LoadInfo {
        public Uri uri;
        public int kind;
        public int width;
        public int height;
        public File file;

        public LoadInfo(Uri uri, int kind, int width, int height, File file) {
            this.uri = uri;
            this.file = file;
            this.kind = kind;
            this.width = width;
            this.height = height;
        }

        /**
         * False when either URI is null, so a cleared currentUri never matches.
         */
        public boolean matchesUri(Uri uri) {
            return (uri != null) && (this.uri != null) && this.uri.equals(uri);
        }
    }

    /**
     * Stores the result, lets showInterceptor inspect it, and applies size fitting when a request
     * size is set. The kind check further down runs whether or not the interceptor returned true.
     * file is dereferenced on every path, so it must be non-null.
     */
    @UiThread
    public final void onImageLoaded(Uri uri, int kind, int width, int height, File file) {
        this.loadInfo = new LoadInfo(uri, kind, width, height, file);

        boolean intercepted = false;
        if (showInterceptor != null) {
            intercepted = showInterceptor.shouldIntercept(gifView, file.getAbsolutePath(),
                    kind == CODE_1);
        }
        // Example: loadUrlSized(url, 200, 0) gives reqWidth 200, so fitting runs; loadUrl passes
        // -1 and -1, which skips it.
        if (!intercepted && (reqWidth > 0 || reqHeight > 0)) {
            SvgaImageCache.getInstance().loadImageFileFit(this, gifView, new File(file.getAbsolutePath()), reqWidth, reqHeight);
        }
        // Kind CODE_1 is decoded as an animated GIF; any other kind goes through loadImageCircle
        // with the file path.
        if (kind == CODE_1) {
            loadGif(uri, kind, width, height, file);
        } else {
            SvgaImageCache.getInstance().loadImageCircle(getContext(), gifView, file.getAbsolutePath());
        }
    }

    /**
     * Returning true routes non-GIF loads in loadImage to ImageLoaderHelper and skips the size-fit
     * step in onImageLoaded.
     */
    public interface ShowInterceptor {
        boolean shouldIntercept(ImageView view, String url, boolean isGif);
    }

    public void setOnShowListener(ShowInterceptor listener) {
        this.showInterceptor = listener;
    }

    /**
     * Uses hashCode as the request id, the same id loadImage passes to download, so only this
     * view's request is cancelled.
     */
    public void cancelLoad() {
        if (imageLoader != null) {
            imageLoader.cancel(hashCode());
        }
    }

    /**
     * Does nothing when the child holds a static image or no image.
     */
    public void startGif() {
        Drawable drawable = gifView.getDrawable();
        if (drawable != null && drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
    }

    public void stopGif() {
        Drawable drawable = gifView.getDrawable();
        if (drawable != null && drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();
        }
    }

    /**
     * Both branches clear currentUri before showing the placeholder, so a decode still in flight
     * fails the URI check in applyGifDrawable.
     */
    public void showDefault() {
        if (defaultDrawable != null) {
            currentUri = null;
            stopGifIfPlaying();
            gifView.setImageDrawable(defaultDrawable);
        } else {
            setDefaultResId(defaultResId);
        }
    }

    /**
     * Stores resId as the placeholder for later loads as well, then shows it.
     */
    public void setDefaultResId(@DrawableRes int resId) {
        currentUri = null;
        stopGifIfPlaying();
        if (defaultResId != resId) {
            defaultResId = resId;
        }
        gifView.setImageResource(defaultResId);
    }

    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
    }

    /**
     * Example: roundWidth 8 with any corner flag true clears willNotDraw, so the framework calls
     * draw on this ViewGroup and the clip is applied. With both radii 0 or all flags false, the
     * flag stays set and draw is skipped.
     */
    public void updateWillNotDraw() {
        boolean noWillDraw = (roundWidth != 0 || roundHeight != 0)
                && (drawLeftUp || drawLeftDown || drawRightUp || drawRightDown);
        setWillNotDraw(!noWillDraw);
    }

    public void setRoundWidth(int w) {
        roundWidth = w;
        // Changing a radius must re-run updateWillNotDraw, or draw may stay skipped.
        updateWillNotDraw();
    }

    /**
     * Stops and recycles the GifDrawable to free its frame memory; setImageResource(0) then clears
     * the child so the recycled drawable is not drawn again.
     */
    public void releaseGif() {
        ImageView iv = gifView;
        if (iv == null) {
            return;
        }
        Drawable drawable = iv.getDrawable();
        if (drawable != null && drawable instanceof GifDrawable) {
            GifDrawable gd = (GifDrawable) drawable;
            gd.stop();
            gd.recycle();
        }
        iv.setImageResource(0);
    }

    public void setRoundHeight(int h) {
        roundHeight = h;
        updateWillNotDraw();
    }

    /**
     * 如果包含 gif 图，则停止解码
     */
    public final boolean stopGifIfPlaying() {
        // True while a GIF URL is current but its LoadInfo does not match yet, meaning its
        // download or first display is still pending.
        boolean result = currentUri != null && currentUri.toString().contains(".gif")
                && (loadInfo == null || !loadInfo.matchesUri(currentUri));
        // The download is cancelled on every call, even when no GIF is present.
        cancelLoad();
        if (gifView.getDrawable() != null && gifView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) gifView.getDrawable()).stop();
            // Any GifDrawable counts here, whether it was running or already stopped.
            result = true;
        }
        return result;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops decoding and the download when the view leaves its window, for example when a list
        // row scrolls away.
        stopGifIfPlaying();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec size is used as is. Example: width 300 with aspectRatio 0.5 gives height
        // 150, while aspectRatio -1 or an UNSPECIFIED width keeps the height spec size.
        int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int targetHeight;
        if (aspectRatio >= 0.0f && widthMode != MeasureSpec.UNSPECIFIED) {
            targetHeight = (int) (targetWidth * aspectRatio);
        } else {
            targetHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        // The child is measured at exactly the final size so the image fills the frame.
        if (gifView != null) {
            int wSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
            int hSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
            measureChild(gifView, wSpec, hSpec);
        }

        setMeasuredDimension(targetWidth, targetHeight);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Passes false for both flags, so this resume is blocked while resumePending is set and
        // happens only if pauseGif recorded wasPlaying.
        if (visibility == View.VISIBLE) {
            resumeGif(false, false);
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            pauseGif(false);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Both checks mirror updateWillNotDraw, so nothing is clipped when rounding is off.
        if (roundWidth == 0 && roundHeight == 0) {
            super.draw(canvas);
            return;
        }
        if (!drawRightUp && !drawRightDown && !drawLeftUp && !drawLeftDown) {
            super.draw(canvas);
            return;
        }
        // save and restore bracket the clips so they apply only to this view's drawing.
        canvas.save();

        // Each call removes one corner from the clip region; removals are independent, so their
        // order does not change the result.
        if (drawRightDown) {
            clipBottomRight(canvas);
        }
        if (drawRightUp) {
            clipTopRight(canvas);
        }
        if (drawLeftDown) {
            clipBottomLeft(canvas);
        }
        if (drawLeftUp) {
            clipTopLeft(canvas);
        }
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Builds the sliver between the top-right corner and a quarter ellipse with radii roundWidth
     * and roundHeight, then removes it. Example: width 200 and radii 10 give a path from (200,10)
     * to (200,0) to (190,0), then an arc in rect (180,0,200,20) that starts at -90 degrees and
     * sweeps 90 back to (200,10).
     */
    public final void clipTopRight(Canvas canvas) {
        clipPath.reset();

        clipPath.moveTo(getWidth(), roundHeight);
        clipPath.lineTo(getWidth(), 0);
        clipPath.lineTo(getWidth() - roundWidth, 0);
        clipRect.set(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2);
        clipPath.arcTo(clipRect, -90, 90);
        clipPath.close();

        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
    }

    /**
     * Same shape mirrored to the bottom right: the arc in rect (w-2rw, h-2rh, w, h) starts at 0
     * degrees on the edge point (w, h-rh) and sweeps 90 to the bottom point (w-rw, h).
     */
    public final void clipBottomRight(Canvas canvas) {
        clipPath.reset();

        clipPath.moveTo(getWidth() - roundWidth, getHeight());
        clipPath.lineTo(getWidth(), getHeight());
        clipPath.lineTo(getWidth(), getHeight() - roundHeight);
        clipRect.set(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight());
        clipPath.arcTo(clipRect, 0, 90);
        clipPath.close();

        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
    }

    /**
     * The negative sweep runs the arc from the top point (rw, 0) counter-clockwise to (0, rh),
     * which closes the sliver where the path began.
     */
    public final void clipTopLeft(Canvas canvas) {
        clipPath.reset();

        clipPath.moveTo(0, roundHeight);
        clipPath.lineTo(0, 0);
        clipPath.lineTo(roundWidth, 0);
        clipRect.set(0, 0, roundWidth * 2, roundHeight * 2);
        clipPath.arcTo(clipRect, -90, -90);
        clipPath.close();

        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
    }

    /**
     * The arc starts at 90 degrees, on the bottom point (rw, h), and sweeps to the left point (0,
     * h-rh).
     */
    public final void clipBottomLeft(Canvas canvas) {
        clipPath.reset();

        clipPath.moveTo(0, getHeight() - roundHeight);
        clipPath.lineTo(0, getHeight());
        clipPath.lineTo(roundWidth, getHeight());
        clipRect.set(0, getHeight() - roundHeight * 2, roundWidth * 2, getHeight());
        clipPath.arcTo(clipRect, 90, 90);
        clipPath.close();

        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
    }

    /**
     * stopGifIfPlaying returns true whenever a GifDrawable is present, even if it was already
     * stopped, or while a GIF download for currentUri has not yet finished. So wasPlaying records
     * "had or was loading a GIF", not strictly "was animating".
     */
    public void pauseGif(final boolean needCheckVisible) {
        // Window-visibility calls pass false, so only an explicit pauseGif(true) sets
        // resumePending.
        wasPlaying = stopGifIfPlaying();
        if (needCheckVisible) {
            resumePending = true;
        }
    }

    /**
     * While resumePending is set, only a call with needCheckVisible = true gets past the second
     * check. This is why window-visibility resumes, which pass false, stay blocked after
     * pauseGif(true) until a call with needCheckVisible = true clears it.
     */
    public void resumeGif(boolean needResumeVisible, boolean needCheckVisible) {
        // Example: after pauseGif(true), resumeGif(false, false) returns at the resumePending
        // check, while resumeGif(true, true) clears the flag, forces wasPlaying and continues.
        if (needCheckVisible) {
            resumePending = false;
        }
        if (needResumeVisible) {
            wasPlaying = true;
        }
        if (!wasPlaying) {
            return;
        }
        if (resumePending && !needCheckVisible) {
            return;
        }
        // If the stored result belongs to currentUri, this restarts the existing GifDrawable or,
        // when the drawable was replaced or released, redisplays from the saved file without
        // downloading.
        if (currentUri != null && loadInfo != null && loadInfo.matchesUri(currentUri)) {
            if (gifView.getDrawable() != null && gifView.getDrawable() instanceof GifDrawable) {
                ((GifDrawable) gifView.getDrawable()).start();
            } else {
                onImageLoaded(loadInfo.uri, loadInfo.kind, loadInfo.width, loadInfo.height, loadInfo.file);
            }
        } else {
            // Otherwise the URL is fetched again; a null currentUri makes loadImage show the
            // placeholder.
            loadImage(currentUri, reqWidth, reqHeight);
        }
    }

    /**
     * Sets up the builder on the calling thread and decodes on IoExecutor, so the main thread
     * never runs the decode.
     */
    public final void loadGif(final Uri uri, int kind, int w, int h, File file) {
        gifView.setScaleType(BigImageView.scaleType(scaleType));

        final Drawable oldDrawable = gifView.getDrawable();
        final GifDrawableBuilder builder = new GifDrawableBuilder();
        // Passing the old GifDrawable lets the library reuse it for the new decode.
        if (oldDrawable instanceof GifDrawable) {
            GifDrawable reuse = (GifDrawable) oldDrawable;
            builder.with(reuse);
        }
        // The downloaded file is read through the content resolver as a file URI.
        Uri parse = Uri.parse("file://" + file.getAbsolutePath());
        builder.from(getContext().getContentResolver(), parse);

        // On Android 11 and below, a GIF wider than the child is decoded at half size. Example: w
        // 800 in a 400-pixel child gives sampleSize 2, while w 400, or a child not laid out yet
        // with width 0, keeps full size.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            int containerWidth = gifView.getWidth();
            if (containerWidth > 0 && w > 0) {
                if (w > containerWidth) {
                    builder.sampleSize(2);
                }
            }
        }
        IoExecutor.getInstance().execute(() -> decodeGif(builder, uri));
    }

    /**
     * Runs on IoExecutor; on IOException nothing is posted, so the placeholder stays.
     */
    private void decodeGif(GifDrawableBuilder builder, Uri uri) {
        try {
            GifDrawable gifDrawable = builder.build();
            IoExecutor.getInstance().postToMain(() -> applyGifDrawable(uri, gifDrawable));
        } catch (IOException e) {
        }
    }

    /**
     * Runs on the main thread after decoding; a result whose URI no longer equals currentUri,
     * because the view was rebound or cleared, is not shown.
     */
    private void applyGifDrawable(Uri callbackUri, GifDrawable gifDrawable) {
        if (currentUri != null && callbackUri.equals(currentUri)) {
            gifView.setImageDrawable(gifDrawable);

            if (loopCount > 0) {
                setLoop(loopCount);
            }
            if (stopOnLoad) {
                stopGif();
            }
        }
    }

    /**
     * Stores the count for later GIFs and applies it to the current one if present.
     */
    public void setLoop(int loop) {
        this.loopCount = loop;
        if (gifView != null && gifView.getDrawable() != null && gifView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) gifView.getDrawable()).setLoopCount(loop);
        }
    }

    /**
     * Builds a download-only option with animation, using the placeholder drawable when set and
     * the resource otherwise.
     */
    public final ImageLoaderOption createLoadOption() {
        ImageLoaderOption option = new ImageLoaderOption()
                .animate()
                .downloadOnly();
        if (defaultDrawable != null) {
            option.withPlaceholder(defaultDrawable);
        } else {
            option.withPlaceholderRes(defaultResId);
        }
        return option;
    }

    /**
     * Null or empty URIs clear currentUri and show the placeholder. A URL containing .gif shows
     * the placeholder and starts a download keyed by hashCode. Other URLs load directly, with the
     * interceptor first and then a positive size deciding which loader runs.
     */
    public void loadImage(Uri uri, int viewWidth, int viewHeight) {
        if (uri == null) {
            currentUri = null;
            showDefault();
            return;
        }
        String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            currentUri = null;
            showDefault();
            return;
        }
        currentUri = uri;
        // Matching is a substring test, so a URL with .gif anywhere, including its query, takes
        // the GIF path.
        if (url.contains(".gif")) {
            gifView.setScaleType(BigImageView.scaleType(CODE_6));
            if (defaultDrawable != null) {
                gifView.setImageDrawable(defaultDrawable);
            } else {
                gifView.setImageResource(defaultResId);
            }
            // Picks up the loader here if it was missing at init.
            if (imageLoader == null) {
                imageLoader = ImageLoaderHolder.getLoader();
            }
            if (imageLoader != null) {
                imageLoader.download(hashCode(), uri, loadCallback);
            }
        } else {
            boolean shouldIntercept = false;
            if (showInterceptor != null) {
                shouldIntercept = showInterceptor.shouldIntercept(gifView, url, false);
            }
            if (shouldIntercept) {
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), gifView, url, createLoadOption());
            } else if (viewWidth > 0 || viewHeight > 0) {
                SvgaImageCache.getInstance().loadImageDefault(getContext(), url, gifView, viewWidth, viewHeight, true);
            } else {
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), gifView, url, createLoadOption());
                // Set after the load call, so this path shows a center-cropped image.
                gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public void loadUrl(String url) {
        loadUrlSized(url, -1, -1);
    }

    /**
     * The requested size is stored even for an empty URL, so a later resumeGif reload uses it.
     */
    public void loadUrlSized(String url, int reqWidth, int reqHeight) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        if (TextUtils.isEmpty(url)) {
            currentUri = null;
            if (defaultDrawable != null) {
                gifView.setImageDrawable(defaultDrawable);
            } else {
                gifView.setImageResource(defaultResId);
            }
            return;
        }
        loadImage(Uri.parse(url), reqWidth, reqHeight);
    }

    public void setInitScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void loadUrlAutoPlay(String url, boolean stopOnLoad) {
        // stopOnLoad stays set for later loads until changed again.
        this.stopOnLoad = stopOnLoad;
        loadUrlSized(url, -1, -1);
    }

    public ImageView getImageView() {
        return gifView;
    }

    @Override
    public void clearListener() {
        // Recycling stops any GIF and cancels this view's download.
        stopGifIfPlaying();
    }
}
