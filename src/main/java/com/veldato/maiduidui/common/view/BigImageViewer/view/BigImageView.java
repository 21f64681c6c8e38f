/*
 * Shows one remote image, swapping a thumbnail for the full image once the downloader hands back a
 * file. showImage cancels this view's previous request, clears its children, adds the thumbnail
 * and a progress view, and starts a download whose callbacks reach downloadCallback on the main
 * thread through a proxy. A delivered file becomes the bottom child: a scalable view that reports
 * zoom changes, the factory's other views, or a plain ImageView. currentImageFile records that
 * file, so repeats are skipped and saveImageIntoGalleryForApi34 can copy it off the main thread
 * into the shared Pictures collection.
 */
package com.veldato.maiduidui.common.view.BigImageViewer.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.BigImageViewer.utils.ThreadedCallbacks;
import com.veldato.maiduidui.core.modules.image_loader.GlideDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util5.IoExecutor;
import app.view.StringLoadCallback;
import app.view.ViewFactory;
import bigimage.BigImageLoadListener;
import image2.ImageLoaderHolder;

/**
 * Shows one big image: the optional thumbnail first, then the full image once the downloader has
 * it in a file (a scalable view for still images, the factory's view for other types), with a
 * progress view from the progress indicator meanwhile. The shown file can be saved to the gallery.
 */
public class BigImageView extends FrameLayout {

    /** The scale type by the int values of android:scaleType (matrix 0 ... centerInside 7). */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE
    };
    /**
     * Index into SCALE_TYPES, so the default scale type is FIT_CENTER.
     */
    private static final int INIT_SCALE_TYPE = 3;
    /**
     * Each view takes the next value at construction, so cancel and download calls only touch that
     * view's own request.
     */
    private static int nextRequestId = 1;

    public int temIndex;

    private final int requestId = nextRequestId++;
    private GlideDownloader imageLoader;
    /**
     * Never null: the setter replaces null with a new default factory.
     */
    private ViewFactory viewFactory = new ViewFactory();
    private BigImageLoadListener progressIndicator;
    private StringLoadCallback imageSaveCallback;
    private boolean failureShowSmall;

    private View thumbnailView;
    private View mainView;
    private View progressView;
    /**
     * Set only by showFile and cleared by showImage; saving reads it and fails with no image when
     * it is still null.
     */
    private File currentImageFile;

    /**
     * Reaches Android views, so it is only called through mainThreadCallback, never directly by
     * the downloader.
     */
    private final GlideDownloader.DownloadCallback downloadCallback = new GlideDownloader.DownloadCallback() {
        @Override
        public void onStart() {
            if (progressIndicator != null) {
                progressIndicator.onStart();
            }
        }

        @Override
        public void onProgress(int progress) {
            if (progressIndicator != null) {
                progressIndicator.onProgress(progress);
            }
        }

        // Left empty; the image is shown by onCacheHit or onCacheMiss, which carry the image type
        // the factory needs.
        @Override
        public void onSuccess(File file) {
        }

        @Override
        public void onCacheHit(Uri uri, int imageType, int width, int height, File file) {
            showFile(imageType, file);
        }

        @Override
        public void onCacheMiss(int imageType, File file) {
            showFile(imageType, file);
        }

        @Override
        public void onFail(Exception e) {
            // The thumbnail stays when the caller asked for it; otherwise the default image shows.
            if (!(failureShowSmall && thumbnailView != null)) {
                showDefault();
            }
            // onFinish also removes the progress view; removeProgressView is a no-op the second
            // time.
            removeProgressView();
        }

        @Override
        public void onFinish() {
            if (progressIndicator != null) {
                progressIndicator.onFinish();
            }
            removeProgressView();
        }
    };
    /**
     * Declared after downloadCallback because field initialisers run in order; placed earlier, the
     * proxy would wrap a null target.
     */
    private final GlideDownloader.DownloadCallback mainThreadCallback =
            ThreadedCallbacks.create(GlideDownloader.DownloadCallback.class, downloadCallback);

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ImageView.ScaleType scaleType(int value) {
        // Values outside the table fall back to FIT_CENTER: 6 gives CENTER_CROP, while 9 or -1
        // gives FIT_CENTER.
        if (value >= 0 && value < SCALE_TYPES.length) {
            return SCALE_TYPES[value];
        }
        return ImageView.ScaleType.FIT_CENTER;
    }

    /** Told when the user zooms the still image in and when it is back at its fitted scale. */
    public interface ScrollImageListener {
        void onZoomReset();

        void onZoomedIn();
    }

    private ScrollImageListener scrollImageListener;

    public void setScrollImageListener(ScrollImageListener scrollImageListener) {
        this.scrollImageListener = scrollImageListener;
    }

    public void setFailureShowSmall(boolean failureShowSmall) {
        this.failureShowSmall = failureShowSmall;
    }

    public void setImageSaveCallback(StringLoadCallback imageSaveCallback) {
        this.imageSaveCallback = imageSaveCallback;
    }

    public void setImageViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory == null ? new ViewFactory() : viewFactory;
    }

    public void setProgressIndicator(BigImageLoadListener progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void showImage(Uri uri) {
        showImage(null, uri);
    }

    /**
     * Shows the thumbnail (when given and the factory makes a view for it) and downloads the full
     * image, which replaces it.
     */
    public void showImage(Uri thumbnail, Uri uri) {
        GlideDownloader loader = loader();
        // Cancels any earlier download for this view so it cannot show its file over the new
        // image.
        loader.cancel(requestId);
        // Cleared so showFile accepts the file again even when the new URI resolves to the same
        // cached file.
        currentImageFile = null;
        removeAllViews();
        thumbnailView = null;
        mainView = null;
        progressView = null;
        if (thumbnail != null) {
            // The factory can return null for a URI; then no thumbnail is shown and failure falls
            // back to the default image.
            thumbnailView = viewFactory.createViewForUri(getContext(), thumbnail, INIT_SCALE_TYPE);
            if (thumbnailView != null) {
                addView(thumbnailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        }
        if (progressIndicator != null) {
            progressView = progressIndicator.createView(this);
            if (progressView != null) {
                // Added after the thumbnail so it draws on top; shown images are later inserted at
                // index 0, beneath it.
                addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        loader.download(requestId, uri, mainThreadCallback);
    }

    /** Shows the default image in place of any other. */
    public void showDefault() {
        removeView(mainView);
        removeView(thumbnailView);
        thumbnailView = null;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(scaleType(INIT_SCALE_TYPE));
        imageView.setImageResource(R.drawable.default_img_16_9);
        mainView = imageView;
        // Index 0 keeps any progress view above the default image.
        addView(mainView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void saveImageIntoGallery() {
        saveImageIntoGalleryForApi34(getContext());
    }

    /**
     * Copies the shown image file into the shared Pictures collection through the given context's
     * content resolver, off the main thread; the save callback hears the new item's uri or the
     * error on the main thread.
     */
    public void saveImageIntoGalleryForApi34(Context context) {
        // Captured on the calling thread so a later showImage or new callback cannot change what
        // the background task saves or whom it tells.
        final File file = currentImageFile;
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        final StringLoadCallback callback = imageSaveCallback;
        if (file == null) {
            if (callback != null) {
                // With nothing loaded the error is reported at once on the calling thread, not
                // posted.
                callback.onError(new IllegalStateException("no image loaded yet"));
            }
            return;
        }
        IoExecutor.getInstance().execute(() -> {
            try {
                String saved = copyToGallery(resolver, file);
                if (callback != null) {
                    IoExecutor.getInstance().postToMain(() -> callback.onSuccess(saved));
                }
            } catch (IOException | RuntimeException e) {
                if (callback != null) {
                    IoExecutor.getInstance().postToMain(() -> callback.onError(e));
                }
            }
        });
    }

    private static String copyToGallery(ContentResolver resolver, File file) throws IOException {
        String mime = mimeType(file);
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        // JPEG always gets "jpg" and a type with no known extension falls back to "jpg"; for
        // example, image/png gives "IMG_<millis>.png".
        String name = "IMG_" + System.currentTimeMillis() + "."
                + ("image/jpeg".equals(mime) || ext == null ? "jpg" : ext);
        // From Android 10 the copy goes through MediaStore under Pictures; older versions write
        // the file straight into the public Pictures directory, which needs storage permission
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (item == null) {
                throw new IOException("gallery refused the image");
            }
            // A null output stream is allowed as a try-with-resources resource (it is not closed),
            // so the explicit check reports it.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = resolver.openOutputStream(item)) {
                if (out == null) {
                    throw new IOException("gallery gave no output stream");
                }
                copy(in, out);
            }
            // The result is a content URI string here but a file path on older versions.
            return item.toString();
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, name);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        return target.getAbsolutePath();
    }

    private static boolean isGif(File file) {
        return app.image.ImageInspector.getImageType(file) == app.image.ImageInspector.TYPE_GIF;
    }

    private static String mimeType(File file) {
        // GIF is detected by header first; the bounds-only decode below reads just the header
        // without allocating pixels.
        if (isGif(file)) {
            return "image/gif";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // outMimeType stays null when the file cannot be decoded, so such files are treated as
        // JPEG.
        return options.outMimeType != null ? options.outMimeType : "image/jpeg";
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private void showFile(int imageType, File file) {
        // A repeat delivery of the file already shown is ignored, so the view is not rebuilt.
        if (file == null || file.equals(currentImageFile)) {
            return;
        }
        currentImageFile = file;
        View view = viewFactory.createView(getContext(), imageType, file, INIT_SCALE_TYPE);
        if (view instanceof SubsamplingScaleImageView) {
            final SubsamplingScaleImageView scaleView = (SubsamplingScaleImageView) view;
            scaleView.setImage(ImageSource.uri(Uri.fromFile(file)));
            scaleView.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
                @Override
                public void onScaleChanged(float newScale, int origin) {
                    if (scrollImageListener == null) {
                        return;
                    }
                    // Scale above the fitted minimum counts as zoomed in: with minScale 0.5, 0.8
                    // calls onZoomedIn and 0.5 calls onZoomReset.
                    if (newScale > scaleView.getMinScale()) {
                        scrollImageListener.onZoomedIn();
                    } else {
                        scrollImageListener.onZoomReset();
                    }
                }
            });
        } else if (view == null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType(INIT_SCALE_TYPE));
            imageView.setImageURI(Uri.fromFile(file));
            view = imageView;
        }
        removeView(mainView);
        removeView(thumbnailView);
        thumbnailView = null;
        mainView = view;
        // Inserted at index 0 so the progress view, if still present, stays on top.
        addView(mainView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void removeProgressView() {
        if (progressView != null) {
            removeView(progressView);
            progressView = null;
        }
    }

    private GlideDownloader loader() {
        if (imageLoader == null) {
            GlideDownloader shared = ImageLoaderHolder.getLoader();
            // Prefers the shared loader and otherwise builds one on the application context so it
            // holds no activity; the result is kept for later calls.
            imageLoader = shared != null ? shared : new GlideDownloader(getContext().getApplicationContext());
        }
        return imageLoader;
    }

    @Override
    protected void onDetachedFromWindow() {
        // No loader means nothing was ever requested, so there is nothing to cancel; otherwise
        // cancelling stops callbacks reaching a detached view.
        if (imageLoader != null) {
            imageLoader.cancel(requestId);
        }
        super.onDetachedFromWindow();
    }
}
