/*
 * Wraps Glide behind one shared instance whose entry points load images from url strings, drawable
 * resources, bitmaps, drawables, URIs and files. Each input is wrapped in an ImageSource that puts
 * its model onto a RequestBuilder. buildDrawableRequest and buildBitmapRequest then add the
 * RequestOptions converted from ImageLoaderOption, the option's listeners and a combined
 * transformation. View loads go canLoad, then prepareView, then build, then into, then tag the
 * view with the url so getLoadedUrl can read it back. Callback loads check isContextValid instead
 * and deliver through a CustomTarget, while the preload methods only warm Glide's caches. Several
 * paths write settings back into the ImageLoaderOption they are given.
 */
package com.veldato.maiduidui.core.modules.image_loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.veldato.maiduidui.core.modules.image_loader.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.image.ImageLifecycleOwner;
import app.image.ProxyUrlResolver;
import com.bumptech.glide.RequestManager;

import callback.BitmapCallback;
import callback.LifecycleCallback;
import app.image2.LoadListener;
import callback.SimpleCallback;

import app.image2.BitmapSource;
import app.image2.DrawableSource;
import app.image2.FileSource;
import app.image2.ImageSource;
import app.image2.ResourceSource;
import app.image2.StringSource;
import app.image2.UriSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Holds no fields of its own, so one instance can serve every caller and all request state lives
 * in Glide and in the ImageLoaderOption passed per call.
 */
public class ImageLoader {
    public static final String TAG = "ImageLoader";

    /**
     * Hands out the instance held by SingletonHolder, which the JVM creates the first time that
     * holder class is initialized.
     */
    public static ImageLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The instance is built during class initialization, which the JVM guarantees runs once, so no
     * locking is needed.
     */
    public static class SingletonHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();

        public static ImageLoader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Loads the url as a Drawable without a view and forwards every target lifecycle event to
     * lifecycleCallback through loadDrawable; nothing happens if the context fails isContextValid.
     */
    public void loadUrl(@Nullable final Context context,
                        @Nullable final String url,
                        @NonNull ImageLoaderOption imageLoaderOption,
                        @NonNull final LifecycleCallback<Drawable> lifecycleCallback) {
        loadDrawable(context, new StringSource(context, url, imageLoaderOption),
                imageLoaderOption, lifecycleCallback);
    }

    /**
     * Same load as loadUrl with a callback, but the adapter overrides only onResourceReady,
     * passing the drawable on to onLoaded.
     */
    public void loadUrlAsync(@Nullable final Context context,
                              @Nullable final String url,
                              @NonNull ImageLoaderOption imageLoaderOption,
                              @NonNull final BitmapCallback<Drawable> bitmapCallback) {
        loadDrawable(context, new StringSource(context, url, imageLoaderOption),
                imageLoaderOption, new SimpleCallback<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        bitmapCallback.onLoaded(resource);
                    }
                });
    }

    /**
     * View variant for url strings; loadModel also stores the url on the view under
     * tag_load_image_url once the request is started.
     */
    @SuppressLint("CheckResult")
    public void loadUrl(@Nullable final Context context,
                        @Nullable final ImageView imageView,
                        @Nullable final String url,
                        @NonNull ImageLoaderOption imageLoaderOption) {
        loadModel(context, imageView, new StringSource(context, url, imageLoaderOption), imageLoaderOption);
    }

    /**
     * Resource variant that delivers to a callback instead of a view; ResourceSource is not a
     * StringSource or FileSource, so loadDrawable calls no prepareView for it.
     */
    public void loadResourceDrawable(@Nullable final Context context,
                         @DrawableRes int resId,
                         @NonNull ImageLoaderOption imageLoaderOption,
                         @NonNull final LifecycleCallback<Drawable> lifecycleCallback) {
        loadDrawable(context, new ResourceSource(resId),
                imageLoaderOption, lifecycleCallback);
    }

    /**
     * In loadModel the resource id is turned into a decimal string only so that prepareView
     * receives something; no url tag is stored for resources.
     */
    @SuppressLint("CheckResult")
    public void loadResource(@Nullable final Context context,
                             @Nullable final ImageView imageView,
                             @DrawableRes int resId,
                             @NonNull ImageLoaderOption imageLoaderOption) {
        loadModel(context, imageView, new ResourceSource(resId), imageLoaderOption);

    }

    /**
     * The bitmap is handed to Glide as the model through BitmapSource, so the option's
     * transformations still run on it.
     */
    @SuppressLint("CheckResult")
    public void loadBitmap(@Nullable final Context context,
                           @Nullable final ImageView imageView,
                           Bitmap bitmap,
                           @NonNull ImageLoaderOption imageLoaderOption) {

        loadModel(context, imageView, new BitmapSource(bitmap), imageLoaderOption);
    }

    /**
     * Separate from the four-argument callback loadDrawable overload, which takes an ImageSource
     * and no view.
     */
    @SuppressLint("CheckResult")
    public void loadDrawable(@Nullable final Context context,
                             @Nullable final ImageView imageView,
                             @Nullable final Drawable drawable,
                             @NonNull ImageLoaderOption imageLoaderOption) {
        loadModel(context, imageView, new DrawableSource(drawable), imageLoaderOption);
    }

    /**
     * URI sources skip prepareView inside loadModel, so the no-transition clear and the recycler
     * tag are not applied for them.
     */
    @SuppressLint("CheckResult")
    public void loadUri(@Nullable final Context context,
                        @Nullable final ImageView imageView,
                        @Nullable final Uri uri,
                        @NonNull ImageLoaderOption imageLoaderOption) {
        loadModel(context, imageView, new UriSource(uri), imageLoaderOption);

    }

    /**
     * File-to-view load; like URIs, a FileSource gets no prepareView call in loadModel.
     */
    @SuppressLint("CheckResult")
    public void loadFile(@Nullable final Context context,
                         @Nullable final ImageView imageView,
                         final File file,
                         @NonNull ImageLoaderOption imageLoaderOption) {

        loadModel(context, imageView, new FileSource(file), imageLoaderOption);
    }

    /**
     * For files, loadDrawable passes the absolute path to prepareView, or an empty string when
     * file is null.
     */
    @SuppressLint("CheckResult")
    public void loadFile(@Nullable final Context context,
                         @Nullable final File file,
                         @NonNull ImageLoaderOption imageLoaderOption,
                         @NonNull final LifecycleCallback<Drawable> lifecycleCallback) {
        loadDrawable(context, new FileSource(file), imageLoaderOption, lifecycleCallback);
    }

    /**
     * Wraps bitmapCallback so that only the ready drawable reaches it through onLoaded.
     */
    @SuppressLint("CheckResult")
    public void loadFile(@Nullable final Context context,
                         @Nullable final File file,
                         @NonNull ImageLoaderOption imageLoaderOption,
                         @NonNull final BitmapCallback<Drawable> bitmapCallback) {
        loadDrawable(context, new FileSource(file), imageLoaderOption, new SimpleCallback<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                bitmapCallback.onLoaded(resource);
            }
        });
    }

    /**
     * Shared path for every view load: checks the context and view, prepares the view for string
     * and resource sources, builds the drawable request, starts it into the view and records the
     * url tag.
     */
    public final void loadModel(@Nullable Context context,
                                @Nullable ImageView imageView,
                                @NonNull ImageSource source,
                                @NonNull final ImageLoaderOption imageLoaderOption) {
        // canLoad returns false for a null view, so the later imageView calls below cannot reach a
        // null view.
        if (!canLoad(context, imageView)) {
            return;
        }

        // Only string and resource sources are prepared here; bitmap, drawable, URI and file
        // sources go straight to the request.
        if (source instanceof StringSource) {
            String url = ((StringSource) source).getUrl();
            prepareView(context, imageView, url, imageLoaderOption);
        }

        if (source instanceof ResourceSource) {
            int resId = ((ResourceSource) source).getResId();
            prepareView(context, imageView, resId+"", imageLoaderOption);
        }
        // buildDrawableRequest may turn off memory caching in imageLoaderOption for gif urls
        // before it converts the option, so this call has to come before any later use of the
        // option.
        RequestBuilder<Drawable> danmuCache2 = buildDrawableRequest(context, source, imageLoaderOption);
        addLoadListener(context, imageView, danmuCache2, imageLoaderOption);
        // Glide clears whatever request was bound to this view before it starts the new one.
        danmuCache2.into(imageView);
        // The tag is written after into, so getLoadedUrl reports the url of the newest request
        // even while it is still loading.
        if (source instanceof StringSource) {
            imageView.setTag(R.id.tag_load_image_url,
                    ((StringSource) source).getUrl());
        }
    }

    /**
     * Builds a fresh option with setAnimate(true) and goes through the url-to-view path; other
     * option fields keep the defaults given by ImageLoaderOption's constructor.
     */
    public void loadSimple(@Nullable final Context context,
                           @Nullable final ImageView imageView,
                           @Nullable final String url) {

        ImageLoaderOption imageLoaderOption = new ImageLoaderOption();
        imageLoaderOption.setAnimate(true);
        loadUrl(context, imageView, url, imageLoaderOption);
    }

    /**
     * Loads the url as a bitmap into the view.
     */
    @SuppressLint("CheckResult")
    public void loadAsBitmap(@Nullable final Context context,
                             @Nullable final ImageView imageView,
                             @Nullable final String url,
                             @NonNull ImageLoaderOption imageLoaderOption) {
        // Same guard as loadModel: nothing is loaded unless the context is valid and the view is
        // non-null.
        if (!canLoad(context, imageView)) {
            return;
        }

        StringSource source = new StringSource(context, url, imageLoaderOption);
        // Uses source.getUrl() rather than the raw url, so the view is prepared and tagged with
        // the value the request actually loads.
        prepareView(context, imageView, source.getUrl(), imageLoaderOption);
        // A Bitmap request bound to an ImageView; addLoadListener takes Drawable builders only, so
        // the auto-scale listener is never added on this path.
        buildBitmapRequest(context, source, imageLoaderOption).into(imageView);
        imageView.setTag(R.id.tag_load_image_url, source.getUrl());
    }

    /**
     * Loads through the RequestManager supplied by provider rather than Glide.with, so the request
     * follows that owner's lifecycle.
     */
    @SuppressLint("CheckResult")
    public void loadWithProvider(ImageLifecycleOwner provider,
                                 @Nullable final ImageView imageView,
                                 @Nullable final String url,
                                 @NonNull ImageLoaderOption imageLoaderOption) {
        if (imageView == null) {
            return;
        }

        if (!canLoad(imageView.getContext(), imageView)) {
            return;
        }

        StringSource source = new StringSource(imageView.getContext(), url, imageLoaderOption);
        prepareView(imageView.getContext(), imageView, source.getUrl(), imageLoaderOption);

        // prepareView has already run at this point, so returning on a null manager can leave the
        // view cleared by the no-transition option with no new request started.
        RequestManager requestManager = provider.getRequestManager();
        if (requestManager == null) {
            return;
        }
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(imageLoaderOption);
        // Built by hand instead of through buildDrawableRequest, so the gif memory-cache rule and
        // applyTransition are not applied here.
        RequestBuilder<Drawable> load = requestManager.load(source.getUrl())
                .apply(options);

        addLoadListener(imageView.getContext(), imageView, load, imageLoaderOption);
        // Listener first, then transformations, the same order the shared builders use.
        addRequestListener(load, imageLoaderOption.getDrawableListener());
        applyTransforms(load, imageLoaderOption);
        load.into(imageView);
        imageView.setTag(R.id.tag_load_image_url, source.getUrl());
    }

    /**
     * Delivers the decoded Bitmap asynchronously through loadBitmapTarget; the returned target is
     * dropped, so a caller has no handle with which to cancel.
     */
    @SuppressLint("CheckResult")
    public void loadBitmapAsync(@Nullable final Context context,
                                @Nullable final String url,
                                @NonNull ImageLoaderOption imageLoaderOption,
                                @NonNull final BitmapCallback<Bitmap> bitmapCallback) {

        // Checked here and again inside loadBitmapTarget; either check alone stops an invalid
        // context.
        if (!isContextValid(context)) {
            return;
        }

        loadBitmapTarget(context, url, imageLoaderOption, new SimpleCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                bitmapCallback.onLoaded(resource);
            }
        });
    }

    /**
     * Loads the bitmap on the calling thread.
     *
     * @return the bitmap, or null if it could not be loaded
     */
    @SuppressLint("CheckResult")
    public Bitmap loadBitmapSync(@Nullable final Context context,
                                 @Nullable final String url,
                                 @NonNull ImageLoaderOption imageLoaderOption) {
        // Returns null for a null or invalid context without starting any request.
        if (!isContextValid(context)) {
            return null;
        }

        // prepareView receives a null view, so only the option-driven clear call in it has any
        // effect.
        StringSource source = new StringSource(context, url, imageLoaderOption);
        prepareView(context, null, source.getUrl(), imageLoaderOption);

        RequestBuilder<Bitmap> bitmapRequestBuilder = buildBitmapRequest(context, source, imageLoaderOption);
        // submit() requests the image at its original size and get() blocks the calling thread
        // until the load succeeds or fails.
        try {
            return bitmapRequestBuilder.submit().get();
        } catch (ExecutionException e) {

        } catch (InterruptedException e) {
            // Restores the interrupt flag that get() cleared, so code further up the thread can
            // still see the interruption; the method then returns null.
            Thread.currentThread().interrupt();
        }
        // Reached after either exception; a failed load and an interrupted wait both come out as
        // null.
        return null;
    }

    /**
     * Same as loadBitmapAsync but returns the target so the caller can later pass it to
     * clearTarget; returns null when the context is invalid.
     */
    @SuppressLint("CheckResult")
    public CustomTarget<Bitmap> loadBitmapAsyncTarget(@Nullable final Context context,
                                                      @Nullable final String url,
                                                      @NonNull ImageLoaderOption imageLoaderOption,
                                                      @NonNull final BitmapCallback<Bitmap> bitmapCallback) {
        // A null return means no request was started, which callers must tell apart from a running
        // target.
        if (!isContextValid(context)) {
            return null;
        }

        return loadBitmapTarget(context, url, imageLoaderOption, new SimpleCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                bitmapCallback.onLoaded(resource);
            }
        });
    }

    /**
     * Loads a Bitmap into a CustomTarget that passes the ready bitmap to lifecycleCallback;
     * returns null, with no request started, when the context check fails.
     */
    @SuppressLint("CheckResult")
    public CustomTarget<Bitmap> loadBitmapTarget(@Nullable final Context context,
                                                 @Nullable final String url,
                                                 @NonNull ImageLoaderOption imageLoaderOption,
                                                 @NonNull final LifecycleCallback<Bitmap> lifecycleCallback) {
        if (!isContextValid(context)) {
            return null;
        }

        // The view is null here, so prepareView's recycler tag is skipped.
        StringSource source = new StringSource(context, url, imageLoaderOption);
        prepareView(context, null, source.getUrl(), imageLoaderOption);

        RequestBuilder<Bitmap> bitmapRequestBuilder = buildBitmapRequest(context, source, imageLoaderOption);
        // CustomTarget with no size given asks Glide for the original image size.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                lifecycleCallback.onResourceReady(resource);
            }

            // Clear events are not forwarded to lifecycleCallback on this target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // Starts the load; the result arrives later on the main thread through onResourceReady.
        bitmapRequestBuilder.into(target);

        // Returned so the caller can cancel the request or free the bitmap with clearTarget.
        return target;
    }

    /**
     * Drawable load into a CustomTarget that relays every Glide target event to lifecycleCallback,
     * so the caller sees start, ready, failure, clear and lifecycle stop and destroy; returns
     * early without calling anything when the context is invalid.
     */
    @SuppressLint("CheckResult")
    public void loadDrawable(@Nullable Context context,
                             @Nullable ImageSource source,
                             @NonNull ImageLoaderOption imageLoaderOption,
                             @NonNull final LifecycleCallback<Drawable> lifecycleCallback) {

        if (!isContextValid(context)) {
            return;
        }

        // File sources are prepared with their absolute path as the key.
        if (source instanceof FileSource) {

            File file = ((FileSource) source).getFile();
            // Empty when the FileSource holds no file, so prepareView still runs with a non-null
            // string.
            String path = "";
            if (file != null) {
                path = file.getAbsolutePath();
            }
            prepareView(context, null, path, imageLoaderOption);
        }

        if (source instanceof StringSource) {
            String url = ((StringSource) source).getUrl();
            prepareView(context, null, url, imageLoaderOption);
        }


        // Built only after prepareView, so any clear triggered by the option runs before the new
        // request is started.
        RequestBuilder<Drawable> drawableRequestBuilder = buildDrawableRequest(context, source, imageLoaderOption);

        // Each override calls super before forwarding, except onResourceReady and onLoadCleared,
        // which CustomTarget leaves for subclasses to implement.
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                lifecycleCallback.onDestroy();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                lifecycleCallback.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                lifecycleCallback.onLoadStarted(placeholder);
            }

            @Override
            public void onStart() {
                super.onStart();
                lifecycleCallback.onStart();
            }

            @Override
            public void onStop() {
                super.onStop();
                lifecycleCallback.onStop();
            }

            // The transition is ignored; the drawable is handed over as is.
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lifecycleCallback.onResourceReady(resource);

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                lifecycleCallback.onLoadCleared(placeholder);
            }
        };

        // No request is ever bound to this anonymous target from outside, so it stays active until
        // Glide or the hosting lifecycle clears it.
        drawableRequestBuilder.into(target);
    }

    /**
     * Preloads at original size with a default ImageLoaderOption.
     */
    @SuppressLint("CheckResult")
    public void preloadUrl(Context context, @Nullable String url) {
        preloadWithOption(context, url, new ImageLoaderOption());
    }

    /**
     * Passing 0 for both sides makes preload fetch at the original size.
     */
    public void preloadWithOption(Context context,
                                  @Nullable String url,
                                  @NonNull ImageLoaderOption imageLoaderOption) {
        preload(context, url, 0, 0, imageLoaderOption);
    }

    /**
     * Fetches the url into Glide's caches without a target; the option's drawable listener and
     * transformations still run, so the cached result matches a later load that uses the same
     * option.
     */
    public void preload(Context context,
                        @Nullable String url,
                        int width,
                        int height,
                        @NonNull ImageLoaderOption imageLoaderOption) {

        if (!isContextValid(context)) {
            return;
        }

        // StringSource is built only to obtain the url to load; the url string itself becomes the
        // Glide model.
        StringSource source = new StringSource(context, url, imageLoaderOption);

        // The options are converted before the builder exists, then applied to it in one call.
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(imageLoaderOption);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context)
                .load(source.getUrl()).apply(options);

        // The listener sees the preload's success or failure just as it would for a view load.
        addRequestListener(drawableRequestBuilder, imageLoaderOption.getDrawableListener());
        applyTransforms(drawableRequestBuilder, imageLoaderOption);

        // Original size is used when either side is zero or negative. For example, (0, 0)
        // preloads the full image and (300, 200) preloads at 300x200.
        if (width <= 0 || height <= 0) {
            drawableRequestBuilder.preload();
        } else {
            drawableRequestBuilder.preload(width, height);
        }
    }


    /**
     * File preload at original size with a new default option.
     */
    @SuppressLint("CheckResult")
    public void preloadFileUrl(Context context, @Nullable String url) {
        preloadFileData(context, url, new ImageLoaderOption());
    }

    /**
     * Goes through preloadFileSized, so the option is switched to the DATA disk cache strategy.
     */
    public void preloadFileData(Context context, @Nullable String fileOrUrl, @NonNull ImageLoaderOption imageLoaderOption) {
        preloadFileSized(context, fileOrUrl, 0, 0, imageLoaderOption);
    }

    /**
     * Preloads a file or url as a file.
     * @param context The context to use to start the request.
     * @param fileOrUrl file or url
     */
    @SuppressLint("CheckResult")
    public void preloadFileWithOption(Context context,
                                      @Nullable String fileOrUrl, @NonNull ImageLoaderOption imageLoaderOption) {

        // Differs from preloadFileSized in that it keeps the option's own disk cache strategy and
        // always preloads at original size.
        if (!isContextValid(context)) {
            return;
        }

        // asFile() downloads the source and yields the cached file rather than a decoded image.
        StringSource source = new StringSource(context, fileOrUrl, imageLoaderOption);

        RequestOptions options = RequestOptionsBuilder.toRequestOptions(imageLoaderOption);
        // asFile() downloads the source and yields the cached file rather than a decoded image.
        RequestBuilder<File> fileRequestBuilder = Glide.with(context).asFile().load(source.getUrl()).apply(options);

        // Uses the option's file listener, which receives a File on success.
        addRequestListener(fileRequestBuilder, imageLoaderOption.getFileListener());
        applyTransforms(fileRequestBuilder, imageLoaderOption);
        fileRequestBuilder.preload();
    }

    /**
     * File preload with an optional size; zero or negative width or height means the original
     * size, as in preload.
     */
    @SuppressLint("CheckResult")
    public void preloadFileSized(Context context, @Nullable String fileOrUrl, int width, int height, @NonNull ImageLoaderOption imageLoaderOption) {

        if (!isContextValid(context)) {
            return;
        }

        // Only the url is taken from the source; asFile() then treats it as the model.
        StringSource source = new StringSource(context, fileOrUrl, imageLoaderOption);

        // Cache the original data on disk
        imageLoaderOption.diskCacheStrategy(ImageLoaderOption.DiskCacheStrategy.DATA);
        // The strategy must be set before conversion, since toRequestOptions reads the option at
        // call time; the caller's option object stays changed after this method returns.
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(imageLoaderOption);

        // A File builder, so the listener added next must take File results.
        RequestBuilder<File> fileRequestBuilder = Glide.with(context).asFile().load(source.getUrl()).apply(options);

        addRequestListener(fileRequestBuilder, imageLoaderOption.getFileListener());
        applyTransforms(fileRequestBuilder, imageLoaderOption);

        // Example: (0, 400) preloads at original size because one side is not positive, while
        // (400, 400) requests 400x400.
        if (width <= 0 || height <= 0) {
            fileRequestBuilder.preload();
        } else {
            fileRequestBuilder.preload(width, height);
        }

    }

    /**
     * Maps each ImageLoaderOption corner type to the wasabeef constant of the same name; null or
     * any unlisted value falls through to ALL.
     */
    public final RoundedCornersTransformation.CornerType toRoundedCornerType(ImageLoaderOption.CornerType cornerType) {
        if (cornerType == ImageLoaderOption.CornerType.ALL) {
            return RoundedCornersTransformation.CornerType.ALL;
        } else if (cornerType == ImageLoaderOption.CornerType.TOP_LEFT) {
            return RoundedCornersTransformation.CornerType.TOP_LEFT;
        } else if (cornerType == ImageLoaderOption.CornerType.TOP_RIGHT) {
            return RoundedCornersTransformation.CornerType.TOP_RIGHT;
        } else if (cornerType == ImageLoaderOption.CornerType.BOTTOM_LEFT) {
            return RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
        } else if (cornerType == ImageLoaderOption.CornerType.BOTTOM_RIGHT) {
            return RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
        } else if (cornerType == ImageLoaderOption.CornerType.TOP) {
            return RoundedCornersTransformation.CornerType.TOP;
        } else if (cornerType == ImageLoaderOption.CornerType.BOTTOM) {
            return RoundedCornersTransformation.CornerType.BOTTOM;
        } else if (cornerType == ImageLoaderOption.CornerType.LEFT) {
            return RoundedCornersTransformation.CornerType.LEFT;
        } else if (cornerType == ImageLoaderOption.CornerType.RIGHT) {
            return RoundedCornersTransformation.CornerType.RIGHT;
        } else if (cornerType == ImageLoaderOption.CornerType.OTHER_TOP_LEFT) {
            return RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
        } else if (cornerType == ImageLoaderOption.CornerType.OTHER_TOP_RIGHT) {
            return RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
        } else if (cornerType == ImageLoaderOption.CornerType.OTHER_BOTTOM_LEFT) {
            return RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT;
        } else if (cornerType == ImageLoaderOption.CornerType.OTHER_BOTTOM_RIGHT) {
            return RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT;
        } else if (cornerType == ImageLoaderOption.CornerType.DIAGONAL_FROM_TOP_LEFT) {
            return RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT;
        } else if (cornerType == ImageLoaderOption.CornerType.DIAGONAL_FROM_TOP_RIGHT) {
            return RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT;
        } else {
            // Also reached for a null cornerType, since == against each constant fails.
            return RoundedCornersTransformation.CornerType.ALL;
        }
    }

    /**
     * TOP and BOTTOM keep their meaning; everything else, null included, crops from the center.
     */
    public final CropTransformation.CropType toCropType(ImageLoaderOption.CropType cropType) {
        if (cropType == ImageLoaderOption.CropType.BOTTOM) {
            return CropTransformation.CropType.BOTTOM;
        } else if (cropType == ImageLoaderOption.CropType.TOP) {
            return CropTransformation.CropType.TOP;
        } else {
            return CropTransformation.CropType.CENTER;
        }
    }

    /**
     * Adds the auto-scale placeholder listener only when the option's isAsBitmap flag is set; a
     * null builder is ignored.
     */
    @SuppressLint("CheckResult")
    public final void addLoadListener(@Nullable Context context, ImageView imageView, RequestBuilder<Drawable> drawableRequestBuilder, @NonNull final ImageLoaderOption imageLoaderOption) {

        if (drawableRequestBuilder == null) {
            return;
        }

        // The listener receives the view so it can adjust it when the request reports back.
        if (imageLoaderOption.isAsBitmap()) {
            drawableRequestBuilder.addListener(AutoScalePlaceholderUtils.autoScaleListener(context, imageView));
        }
    }

    /**
     * Combines the transformations enabled in the option into one.
     */
    @SuppressLint("CheckResult")
    public final void applyTransforms(RequestBuilder<?> drawableRequestBuilder, @NonNull final ImageLoaderOption imageLoaderOption) {
        // Generic over the resource type so Bitmap, Drawable and File builders can share it.
        if (drawableRequestBuilder == null) {
            return;
        }

        // MultiTransformation applies the steps in list order, so the order of the blocks below is
        // the order the pixels are processed in.
        List<Transformation<Bitmap>> tranList = new ArrayList<>();
        // resize
        if (imageLoaderOption.isSizeOverridden()
                && imageLoaderOption.getOverrideWidth() > 0 && imageLoaderOption.getOverrideHeight() > 0) {

            // Example: an override of 200x100 with a TOP crop type crops the image to 200x100
            // keeping its top edge; if either side is 0 the step is skipped.
            Transformation<Bitmap> resize = new CropTransformation(imageLoaderOption.getOverrideWidth(),
                    imageLoaderOption.getOverrideHeight(), toCropType(imageLoaderOption.getCropType()));
            tranList.add(resize);
        }

        // roundedCornersTransformation
        if (imageLoaderOption.isRoundedCornersEnabled()) {
            // CenterCrop runs first so the corners are rounded on an image already cut to the
            // target area.
            tranList.add(new CenterCrop());
            RoundedCornersTransformation roundCorner = new RoundedCornersTransformation(
                    imageLoaderOption.getCornerRadius(), imageLoaderOption.getCornerRadiusY(), toRoundedCornerType(imageLoaderOption.getCornerType()));
            tranList.add(roundCorner);
        }

        // blur
        if (imageLoaderOption.isSizeSet()) {
            // A blur step is added when isSizeSet is true, built from the option's size width and
            // height values.
            BlurTransformation blurTransformation;
            // With a zero height the one-argument constructor is used, leaving the second blur
            // parameter at the library default.
            if (imageLoaderOption.getSizeHeight() != 0) {
                blurTransformation = new BlurTransformation(imageLoaderOption.getSizeWidth(), imageLoaderOption.getSizeHeight()
                );
            } else {
                blurTransformation = new BlurTransformation(imageLoaderOption.getSizeWidth());
            }
            tranList.add(blurTransformation);
        }

        if (imageLoaderOption.isGrayscale()) {
            tranList.add(new CropCircleTransformation());
        }

        // With an empty list transform is never called, so any transformation already in the
        // applied RequestOptions is kept.
        if (!tranList.isEmpty()) {
            drawableRequestBuilder.transform(new MultiTransformation<Bitmap>(tranList));
        }
    }

    /**
     * Attaches a cross-fade only when the option's isPreload flag is set.
     */
    @SuppressLint("CheckResult")
    public final void applyTransition(RequestBuilder<Drawable> drawableRequestBuilder, @NonNull final ImageLoaderOption imageLoaderOption) {
        if (imageLoaderOption.isPreload()) {
            drawableRequestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        }
    }

    /**
     * Runs before a request is built: an isNoTransition option first clears the view's current
     * request, and a download-only option marks the view with tag_use_by_recycler_view.
     */
    public final void prepareView(@Nullable Context context, @Nullable ImageView imageView, @Nullable String url, @NonNull final ImageLoaderOption imageLoaderOption) {
        // clearView does nothing for a null view or context, so callback-only loads pass through
        // here unchanged.
        if (imageLoaderOption.isNoTransition()) {
            clearView(context, imageView);
        }

        if (imageView == null) {
            return;
        }

        // Marks the view so isNotUsedByRecycler returns false for it from now on; nothing in this
        // class removes the tag.
        if (imageLoaderOption.isDownloadOnly()) {
            imageView.setTag(R.id.tag_use_by_recycler_view, true);
        }
    }

    /**
     * Model first, then options, then listener and transformations, so every bitmap load gets the
     * same setup.
     */
    @SuppressLint("CheckResult")
    public final RequestBuilder<Bitmap> buildBitmapRequest(Context context, ImageSource model, ImageLoaderOption imageLoaderOption) {
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(imageLoaderOption);

        // The request is tied to the lifecycle of whatever context is passed.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
        model.apply(bitmapRequestBuilder);
        bitmapRequestBuilder.apply(options);
        // RequestOptionsBuilder has already received the option before this check, so the check
        // guards only the listener and transformation steps.
        if (imageLoaderOption != null) {
            addRequestListener(bitmapRequestBuilder, imageLoaderOption.getBitmapListener());
            applyTransforms(bitmapRequestBuilder, imageLoaderOption);
        }
        return bitmapRequestBuilder;
    }

    /**
     * Same order as buildBitmapRequest for Drawable results, with an optional cross-fade added at
     * the end.
     */
    @SuppressLint("CheckResult")
    public final RequestBuilder<Drawable> buildDrawableRequest(Context context, ImageSource model, ImageLoaderOption imageLoaderOption) {

        // Gifs are not kept in the memory cache
        if (model instanceof StringSource) {
            // The change is written into the caller's option, so later requests that reuse the
            // same object also skip the memory cache.
            if (((StringSource) model).isGif() && imageLoaderOption != null) {
                imageLoaderOption.setMemoryCacheEnabled(false);
            }
        }

        // Converted after the gif rule so the memory-cache change is included in the options.
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(imageLoaderOption);

        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).asDrawable();
        model.apply(drawableRequestBuilder);
        drawableRequestBuilder.apply(options);
        if (imageLoaderOption != null) {
            addRequestListener(drawableRequestBuilder, imageLoaderOption.getDrawableListener());
            applyTransforms(drawableRequestBuilder, imageLoaderOption);
            applyTransition(drawableRequestBuilder, imageLoaderOption);
        }
        return drawableRequestBuilder;
    }

    /**
     * Pauses the requests of the RequestManager bound to context; a null or invalid context does
     * nothing.
     */
    public void pauseRequests2(Context context) {
        if (context == null) {
            return;
        }
        if (ProxyUrlResolver.isContextInvalid(context)) {
            return;
        }
        // Nothing in this class resumes these requests.
        Glide.with(context).pauseRequests();
    }

    /**
     * Forwards the request's result to the callback.
     */
    @SuppressLint("CheckResult")
    public final <T> void addRequestListener(RequestBuilder<T> requestBuilder, @Nullable LoadListener<T> loadCallback) {

        // A null builder or a null callback leaves the request without any added listener.
        if (requestBuilder == null) {
            return;
        }

        if (loadCallback == null) {
            return;
        }

        // addListener keeps listeners added earlier, so the auto-scale listener and this one can
        // both run on one request.
        requestBuilder.addListener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                // Returning true tells Glide the failure has been handled, and the target's own
                // onLoadFailed is then not called.
                return loadCallback.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                // Returning true stops Glide from passing the resource to the target, so the view
                // or CustomTarget receives nothing.
                return loadCallback.onLoadSuccess(resource);
            }
        });
    }

    /**
     * Gives the bitmap to Glide's pool for reuse; the caller must not draw or change it
     * afterwards.
     */
    public void putBitmapToPool(Context context, Bitmap resource) {
        Glide.get(context).getBitmapPool().put(resource);
    }

    /**
     * isDisabled always returns false, so the result depends only on the context being non-null
     * and passing ProxyUrlResolver's check.
     */
    public boolean isContextValid(@Nullable Context context) {
        if (isDisabled()) {
            return false;
        }
        if (context == null) {
            return false;
        } else {
            // isContextInvalid is called only with a non-null context.
            return !ProxyUrlResolver.isContextInvalid(context);
        }
    }

    /**
     * Always false.
     */
    public final boolean isPaused() {
        return false;
    }

    /**
     * Always false.
     */
    public final boolean isDisabled() {
        return false;
    }

    /**
     * True only for a non-null view that has never been given tag_use_by_recycler_view by
     * prepareView.
     */
    public boolean isNotUsedByRecycler(@Nullable final View imageView) {
        if (imageView == null) {
            return false;
        }
        return imageView.getTag(R.id.tag_use_by_recycler_view) == null;
    }

    /**
     * Both the context check and a non-null view are required before any view load starts.
     */
    public boolean canLoad(@Nullable Context context, @Nullable ImageView imageView) {
        if (!isContextValid(context)) {
            return false;
        } else {
            return imageView != null;
        }
    }

    /**
     * Uses the view's own context, so it suits callers that hold only the view.
     */
    public boolean canLoadView(@Nullable ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        return isContextValid(imageView.getContext());
    }

    /**
     * Returns the url tag written by the url view loads, or null for a null view, a missing tag or
     * a tag that is not a String.
     */
    public String getLoadedUrl(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Object tag = imageView.getTag(R.id.tag_load_image_url);
        if (tag == null) {
            return null;
        }
        // Resource, bitmap, URI and file view loads never set this tag, so for those the last url
        // tag stays in place or the result is null.
        if (tag instanceof String) {
            return (String) imageView.getTag(R.id.tag_load_image_url);
        }
        return null;
    }

    /**
     * Cancels the view's request and frees its resources; a null view or context does nothing.
     */
    public void clearView(@Nullable Context context, @Nullable ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (context == null) {
            return;
        }
        Glide.with(context).clear(imageView);
    }

    /**
     * Cancels a request started into a target, such as the one returned by loadBitmapTarget; null
     * arguments do nothing.
     */
    public void clearTarget(@Nullable Context context, @Nullable Target<?> target) {
        if (target == null) {
            return;
        }
        if (context == null) {
            return;
        }
        Glide.with(context).clear(target);
    }

    /**
     * Empties Glide's memory caches; Glide requires this call on the main thread, and a null
     * context does nothing.
     */
    public void clearMemory2(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Glide.get(context).clearMemory();
    }

    /**
     * Takes a bitmap of exactly this width, height and config from Glide's pool, and the pool
     * allocates a new one when none matches.
     */
    public Bitmap getPooledBitmap(Context context, int width, int height, Bitmap.Config config) {
        return Glide.get(context).getBitmapPool().get(width, height, config);
    }
}
