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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.veldato.maiduidui.core.modules.image_loader.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.image.ImageLifecycleOwner;
import com.bumptech.glide.RequestManager;
import app.image.ProxyUrlResolver;

import app.image2.ImageTarget;
import app.image2.ImageTargetAdapter;
import app.image2.LoadListener;
import app.image2.ResourceCallback;

import app.image2.BitmapSource;
import app.image2.DrawableSource;
import app.image2.FileSource;
import app.image2.ImageSource;
import app.image2.ResourceSource;
import app.image2.UriSource;
import app.image2.StringSource;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** 图片加载公共辅助类。 */
public class ImageLoaderHelper {
    public static final String TAG = "ImageLoader";

    public ImageLoaderHelper() {
    }

    /**
     * Holder idiom: the JVM initializes this class once, on first use, so INSTANCE is created
     * lazily and without explicit locking.
     */
    public static class SingletonHolder {
        public static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

        public static ImageLoaderHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the shared instance. The constructor is public, so other instances can still be
     * created with new.
     */
    public static ImageLoaderHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /** 清理 ImageView 上记录的图片 URL tag。 */
    public void clearTag(final ImageView view) {
        if (view == null) {
            return;
        }

        // Removes only the URL tag. The recycler tag and any running request stay on the view, and
        // getLoadedUrl returns null afterwards.
        view.setTag(R.id.tag_load_image_url, null);
    }

    /** 默认选项加载图片到 ImageView。 */
    public void loadImage(@Nullable Context context, @Nullable ImageView view, @Nullable String imageUrl) {
        ImageLoaderOption option = new ImageLoaderOption();
        // Plain loadImage always animates. Call loadImageWithOption for a load without animation.
        option.setAnimate(true);
        loadImageWithOption(context, view, imageUrl, option);
    }

    /** 按指定选项加载图片到 ImageView。 */
    @SuppressLint("CheckResult")
    public void loadImageWithOption(
            @Nullable Context context,
            @Nullable ImageView view,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option) {
        loadSource(context, view, new StringSource(context, imageUrl, option), option);
    }

    /** 通过 owner 提供的请求管理器加载图片到 ImageView。 */
    @SuppressLint("CheckResult")
    public void loadImageWithOwner(
            ImageLifecycleOwner owner,
            @Nullable ImageView view,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option) {
        if (view == null) {
            return;
        }
        // The context comes from the view itself, not from the owner.
        if (!canLoadInto(view.getContext(), view)) {
            return;
        }
        StringSource urlImageSource = new StringSource(view.getContext(), imageUrl, option);
        // prepareView runs before the manager check, so with noTransition the view is cleared
        // even when no request is started below.
        prepareView(view.getContext(), view, urlImageSource.getUrl(), option);
        RequestManager requestManager = owner.getRequestManager();
        if (requestManager == null) {
            return;
        }
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(option);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(urlImageSource.getUrl()).apply(options);
        attachErrorListener(view.getContext(), view, requestBuilder, option);
        addLoadListener(requestBuilder, option.getDrawableListener());
        applyTransformations(requestBuilder, option);
        requestBuilder.into(view);
        // The tag is written after into(view), so it records the URL of the latest request, not of
        // the image already shown.
        view.setTag(R.id.tag_load_image_url, urlImageSource.getUrl());
    }

    /**
     * Loads a file as a drawable into the given target.
     *
     * @param context The context used to start the request.
     * @param file The file to load.
     * @param option Custom configuration for the load operation.
     * @param target Receives the load events and the resulting drawable.
     */
    @SuppressLint("CheckResult")
    public void loadFile(
            @Nullable Context context,
            @Nullable File file,
            @NonNull ImageLoaderOption option,
            @NonNull ImageTarget<Drawable> target) {
        loadDrawable(context, new FileSource(file), option, target);
    }

    /** Loads a file as a drawable and passes it to the callback. */
    @SuppressLint("CheckResult")
    public void loadFileCallback(
            @Nullable Context context,
            @Nullable File file,
            @NonNull ImageLoaderOption option,
            @NonNull ResourceCallback<Drawable> callback) {
        // Only onResourceReady is forwarded. Failures, placeholders and clears fall to the
        // adapter's defaults and never reach the callback.
        loadDrawable(context, new FileSource(file), option, new ImageTargetAdapter<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                callback.accept(resource);
            }
        });
    }

    /**
     * Loads a URL as a drawable into the given target.
     *
     * @param context The context used to start the request.
     * @param url A URL string for the image to load.
     * @param option Custom configuration for the load operation.
     * @param target Receives the load events and the resulting drawable.
     */
    @SuppressLint("CheckResult")
    public void loadUrl(
            @Nullable Context context,
            @Nullable String url,
            @NonNull ImageLoaderOption option,
            @NonNull ImageTarget<Drawable> target) {
        loadDrawable(context, new StringSource(context, url, option), option, target);
    }

    /** Loads a URL as a drawable and passes it to the callback. */
    @SuppressLint("CheckResult")
    public void loadUrlCallback(
            @Nullable Context context,
            @Nullable String url,
            @NonNull ImageLoaderOption option,
            @NonNull ResourceCallback<Drawable> callback) {
        // As in loadFileCallback, only a ready drawable reaches the callback.
        loadDrawable(context, new StringSource(context, url, option), option, new ImageTargetAdapter<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                callback.accept(resource);
            }
        });
    }

    /** 将图片来源对应的 drawable 加载到 ImageTarget。 */
    @SuppressLint("CheckResult")
    public void loadDrawable(
            @Nullable Context context,
            @Nullable ImageSource source,
            @NonNull ImageLoaderOption option,
            @NonNull ImageTarget<Drawable> target) {
        // With a null or rejected context this returns without any callback, so the target sees no
        // start and no failure.
        if (!isContextValid(context)) {
            return;
        }
        // With no view, prepareView has no effect here: clearView returns on a null view and the
        // tag step is skipped.
        if (source instanceof FileSource) {
            File cachedFile = ((FileSource) source).getFile();
            prepareView(context, null, cachedFile != null ? cachedFile.getAbsolutePath() : "", option);
        }

        if (source instanceof StringSource) {
            prepareView(context, null, ((StringSource) source).getUrl(), option);
        }

        // A CustomTarget built without a size asks Glide for Target.SIZE_ORIGINAL, so the drawable
        // is decoded at full size unless the options set an override.
        buildDrawableRequest(context, source, option).into(new CustomTarget<Drawable>() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                target.onDestroy();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                target.onLoadCleared(errorDrawable);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                target.onLoadStarted(placeholder);
            }

            @Override
            public void onStart() {
                super.onStart();
                target.onStart();
            }

            @Override
            public void onStop() {
                super.onStop();
                target.onStop();
            }

            @Override
            public void onResourceReady(
                    @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The transition is dropped; the target gets only the resource.
                target.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the request is cleared. The target must stop using any
                // drawable it received, since Glide may reuse or recycle it.
                target.onLoadCleared(placeholder);
            }
        });
    }

    /** Loads a ResourceId as a drawable into the given target. */
    public void loadResourceId(
            @Nullable Context context,
            @DrawableRes final int resourceId,
            @NonNull ImageLoaderOption option,
            @NonNull ImageTarget<Drawable> target) {
        loadDrawable(context, new ResourceSource(resourceId), option, target);
    }

    /** Loads a drawable resource id into the provided {@code ImageView} using the given {@code ImageLoaderOption}. */
    @SuppressLint("CheckResult")
    public void loadResourceIdToView(
            @Nullable Context context,
            @Nullable ImageView view,
            @DrawableRes final int resourceId,
            @NonNull ImageLoaderOption option) {
        loadSource(context, view, new ResourceSource(resourceId), option);
    }

    /** Loads a bitmap into the provided {@code ImageView} using the given {@code ImageLoaderOption}. */
    @SuppressLint("CheckResult")
    public void loadBitmapToView(
            @Nullable Context context,
            @Nullable ImageView view,
            Bitmap bitmap,
            @NonNull ImageLoaderOption option) {
        loadSource(context, view, new BitmapSource(bitmap), option);
    }

    /** Loads a drawable into the provided {@code ImageView} using the given {@code ImageLoaderOption}. */
    @SuppressLint("CheckResult")
    public void loadDrawableToView(
            @Nullable Context context,
            @Nullable ImageView view,
            @Nullable Drawable drawable,
            @NonNull ImageLoaderOption option) {
        loadSource(context, view, new DrawableSource(drawable), option);
    }

    /** Loads a uri into the provided {@code ImageView} using the given {@code ImageLoaderOption}. */
    @SuppressLint("CheckResult")
    public void loadUriToView(
            @Nullable Context context,
            @Nullable ImageView view,
            @Nullable Uri uri,
            @NonNull ImageLoaderOption option) {
        loadSource(context, view, new UriSource(uri), option);
    }

    /** Loads a file into the provided {@code ImageView} using the given {@code ImageLoaderOption}. */
    @SuppressLint("CheckResult")
    public void loadFileToView(
            @Nullable Context context,
            @Nullable ImageView view,
            File file,
            @NonNull ImageLoaderOption option) {
        loadSource(context, view, new FileSource(file), option);
    }

    /**
     * Loads a URL as a bitmap into a new target.
     *
     * @param context The context used to start the request.
     * @param imageUrl A URL string for the image to load.
     * @param option Custom configuration for the load operation.
     * @param target Receives the resulting bitmap.
     * @return The started target, or {@code null} if the context is not valid.
     */
    @SuppressLint("CheckResult")
    public CustomTarget<Bitmap> loadBitmapTarget(
            @Nullable Context context,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option,
            @NonNull ImageTarget<Bitmap> target) {
        // A null or rejected context returns null and starts nothing. Callers of this method must
        // handle null.
        if (!isContextValid(context)) {
            return null;
        }

        StringSource urlImageSource = new StringSource(context, imageUrl, option);
        prepareView(context, null, urlImageSource.getUrl(), option);
        final RequestBuilder<Bitmap> requestBuilder = buildBitmapRequest(context, urlImageSource, option);

        // No explicit size, so CustomTarget's default of Target.SIZE_ORIGINAL applies.
        CustomTarget<Bitmap> customTarget = new CustomTarget<Bitmap>() {
            // Nothing is held here. Whoever received the bitmap must drop it once this target is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(
                    @NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                target.onResourceReady(resource);
            }
        };
        requestBuilder.into(customTarget);
        // Keep this target to cancel the load through clearTarget. Without it the request ends
        // only with the context's lifecycle.
        return customTarget;
    }

    /** 以 Bitmap 形式加载图片到 ImageView。 */
    @SuppressLint("CheckResult")
    public void loadImageView(
            @Nullable Context context,
            @Nullable ImageView view,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option) {
        if (!canLoadInto(context, view)) {
            return;
        }
        StringSource urlImageSource = new StringSource(context, imageUrl, option);
        prepareView(context, view, urlImageSource.getUrl(), option);
        // This is a bitmap request, so the cross-fade from applyTransition is never applied on
        // this path.
        buildBitmapRequest(context, urlImageSource, option).into(view);
        view.setTag(R.id.tag_load_image_url, urlImageSource.getUrl());
    }

    /** 以 Bitmap 形式加载图片。 */
    @SuppressLint("CheckResult")
    public void loadBitmapCallback(
            @Nullable Context context,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option,
            @NonNull ResourceCallback<Bitmap> callback) {
        if (!isContextValid(context)) {
            return;
        }
        // The target returned here is discarded, so this load cannot be cleared on its own.
        loadBitmapTarget(context, imageUrl, option, new ImageTargetAdapter<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                callback.accept(resource);
            }
        });
    }

    /**
     * 同步加载图片。
     */
    @SuppressLint("CheckResult")
    public Bitmap loadBitmapSync(
            @Nullable Context context, @Nullable String imageUrl, @NonNull ImageLoaderOption option) {
        if (!isContextValid(context)) {
            return null;
        }
        StringSource urlImageSource = new StringSource(context, imageUrl, option);
        prepareView(context, null, urlImageSource.getUrl(), option);
        RequestBuilder<Bitmap> requestBuilder = buildBitmapRequest(context, urlImageSource, option);
        // submit() without a size requests the original size.
        Future<Bitmap> submit = requestBuilder.submit();
        try {
            // Blocks the calling thread until the load ends. Glide throws IllegalArgumentException
            // when get() is called on the main thread, and it is not caught here.
            return submit.get();
        } catch (ExecutionException | InterruptedException e) {
            // A failed load and an interrupt both yield null, so callers cannot tell them apart.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return null;
        }
    }

    /** 以 ResourceCallback 形式加载位图。 */
    @SuppressLint("CheckResult")
    public CustomTarget<Bitmap> loadBitmapTargetCallback(
            @Nullable Context context,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option,
            @NonNull ResourceCallback<Bitmap> callback) {
        if (!isContextValid(context)) {
            return null;
        }
        final ImageTargetAdapter<Bitmap> target = new ImageTargetAdapter<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                callback.accept(resource);
            }
        };
        return loadBitmapTarget(context, imageUrl, option, target);
    }

    /** 按 ImageSource 加载到 ImageView（供 loadResourceIdToView / loadBitmapToView 等复用）。 */
    public final void loadSource(
            @Nullable Context context,
            @Nullable ImageView view,
            @NonNull ImageSource source,
            @NonNull ImageLoaderOption option) {
        if (!canLoadInto(context, view)) {
            return;
        }
        if (source instanceof StringSource) {
            prepareView(context, view, ((StringSource) source).getUrl(), option);
        }
        if (source instanceof ResourceSource) {
            // The resource id is passed to prepareView as its decimal string.
            prepareView(context, view, ((ResourceSource) source).getResId() + "", option);
        }

        RequestBuilder<Drawable> requestBuilder = buildDrawableRequest(context, source, option);
        // This runs after buildDrawableRequest, so the option's load listener is registered before
        // the auto-scale listener.
        attachErrorListener(context, view, requestBuilder, option);
        requestBuilder.into(view);

        // Only URL sources set the tag. Other sources leave any earlier URL tag in place, so
        // getLoadedUrl can still report a previous URL.
        if (source instanceof StringSource) {
            view.setTag(R.id.tag_load_image_url, ((StringSource) source).getUrl());
        }
    }

    /** 暂停当前请求。 */
    public void pauseRequests2(Context context) {
        if (context == null) {
            return;
        }
        if (ProxyUrlResolver.isContextInvalid(context)) {
            return;
        }
        // This pauses every request of that context's request manager, not just one view's
        // request.
        Glide.with(context).pauseRequests();
    }

    /**
     * 预加载网络图片，解码但不展示。
     */
    public void preloadUrl(
            Context context, @Nullable String imageUrl) {
        preloadUrlWithOption(context, imageUrl, new ImageLoaderOption());
    }

    /**
     * 预加载网络图片，解码但不展示。
     */
    public void preloadUrlWithOption(
            Context context,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option) {
        // Width and height of 0 select the unsized preload in preloadImage.
        preloadImage(context, imageUrl, 0, 0, option);
    }

    /**
     * 预加载网络图片，解码但不展示。
     */
    public void preloadImage(
            Context context,
            @Nullable String imageUrl,
            int width,
            int height,
            @NonNull ImageLoaderOption option) {
        if (!isContextValid(context)) {
            return;
        }
        StringSource urlImageSource = new StringSource(context, imageUrl, option);
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(option);
        // This builds the request through Glide directly, not buildDrawableRequest, so the
        // isGif check and the cross-fade are not applied.
        final RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(urlImageSource.getUrl())
                .apply(options);
        addLoadListener(requestBuilder, option.getDrawableListener());
        // Glide keys its resource cache by size and transformations, so this preload only warms
        // loads that use the same option and size.
        applyTransformations(requestBuilder, option);
        // Both sides must be positive for the sized branch; otherwise, e.g. 300 and 0, preload()
        // without sizes uses Target.SIZE_ORIGINAL.
        if (width > 0 && height > 0) {
            requestBuilder.preload(width, height);
        }
        else {
            requestBuilder.preload();
        }
    }

    /**
     * 将图片作为原始 File 预加载，不解码、不展示。
     */
    public void preloadFile(
            Context context,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option) {
        if (!isContextValid(context)) {
            return;
        }
        StringSource urlImageSource = new StringSource(context, imageUrl, option);
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(option);
        final RequestBuilder<File> requestBuilder = Glide.with(context)
                .asFile()
                .load(urlImageSource.getUrl())
                .apply(options);
        addLoadListener(requestBuilder, option.getFileListener());
        applyTransformations(requestBuilder, option);
        requestBuilder.preload();
    }

    /**
     * 将图片作为原始 File 预加载，不解码、不展示。
     * 用于将图片内容加载进磁盘缓存。
     */
    public void preloadFileWithDefaults(
            Context context, @Nullable String imageUrl) {
        preloadFileWithOption(context, imageUrl, new ImageLoaderOption());
    }

    /**
     * 将图片作为原始 File 预加载，不解码、不展示。
     * 用于将图片内容加载进磁盘缓存。
     */
    public void preloadFileWithOption(
            Context context,
            @Nullable String imageUrl,
            @NonNull ImageLoaderOption option) {
        preloadFileSized(context, imageUrl, 0, 0, option);
    }

    /**
     * 将图片作为原始 File 预加载，不解码、不展示。
     * 用于将图片内容加载进磁盘缓存。
     */
    public void preloadFileSized(
            Context context,
            @Nullable String imageUrl,
            int width,
            int height,
            @NonNull ImageLoaderOption option) {
        if (!isContextValid(context)) {
            return;
        }
        StringSource urlImageSource = new StringSource(context, imageUrl, option);
        // This changes the caller's option, which keeps the DATA strategy afterwards. It is set
        // before toRequestOptions so the built options include it. DATA caches the unmodified
        // source bytes.
        option.diskCacheStrategy(ImageLoaderOption.DiskCacheStrategy.DATA);
        RequestOptions options = RequestOptionsBuilder.toRequestOptions(option);
        final RequestBuilder<File> requestBuilder = Glide.with(context)
                .asFile()
                .load(urlImageSource.getUrl())
                .apply(options);
        addLoadListener(requestBuilder, option.getFileListener());
        applyTransformations(requestBuilder, option);
        if (width > 0 && height > 0) {
            requestBuilder.preload(width, height);
        }
        else {
            requestBuilder.preload();
        }
    }

    /** 同步下载图片到磁盘。 */
    public File downloadFile(Context context, String url) {
        // The context must be non-null. The application context keeps the download from stopping
        // with a page, and Glide is used directly rather than Glide.
        FutureTarget<File> submit = Glide.with(context.getApplicationContext())
                .downloadOnly()
                .load(url)
                .submit();

        try {
            // Blocks until the download ends. Glide rejects this call on the main thread with an
            // IllegalArgumentException, which is not caught here.
            return submit.get();
        } catch (ExecutionException | InterruptedException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return null;
        }
    }

    /** 将 Bitmap 归还位图池。 */
    public void returnBitmapToPool(Context context, Bitmap bitmap) {
        final BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        // After put, the pool owns the bitmap. The caller must not draw or reuse it, as it may be
        // handed out again or recycled.
        bitmapPool.put(bitmap);
    }

    /** 从位图池获取指定尺寸和配置的 Bitmap。 */
    public Bitmap getBitmapFromPool(Context context, int width, int height, Bitmap.Config config) {
        // Glide's BitmapPool.get does not return null; it allocates a new bitmap when no pooled
        // one matches.
        return Glide.get(context).getBitmapPool().get(width, height, config);
    }

    /**
     * 清空内存缓存。
     */
    public void clearMemory2(@Nullable Context context) {
        if (context == null) {
            return;
        }
        // Glide requires clearMemory on the main thread and throws otherwise.
        Glide.get(context).clearMemory();
    }

    /**
     * 清除 target 上的请求。
     */
    public void clearTarget(
            @Nullable Context context,
            @Nullable Target<?> target) {
        if (target == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Clearing cancels the request and calls the target's onLoadCleared. After that the
        // delivered resource must not be used.
        Glide.with(context).clear(target);
    }

    /**
     * Clears out image view.
     */
    public void clearView(@Nullable Context context, @Nullable ImageView view) {
        if (view == null) {
            return;
        }
        if (context == null) {
            return;
        }
        Glide.with(context).clear(view);
    }

    /**
     * Determines if the specified view can be loaded into.
     *
     * @param context The context to check.
     * @param view an {@code ImageView} to load.
     * @return {@code true} if the view can be loaded, {@code false} otherwise.
     */
    public boolean canLoadInto(
            @Nullable final Context context,
            @Nullable final ImageView view) {
        // This checks the given context, which may differ from view.getContext(); canLoadView
        // checks the view's own context instead.
        if (!isContextValid(context)) {
            return false;
        }
        return view != null;
    }

    /**
     * Determines if the specified view can be loaded into.
     *
     * @param view an {@code ImageView} to load.
     * @return {@code true} if the view can be loaded, {@code false} otherwise.
     */
    public boolean canLoadView(@Nullable final ImageView view) {
        if (view == null) {
            return false;
        }
        return isContextValid(view.getContext());
    }

    /**
     * Determines if the tag with key {@code R.id.tag_use_by_recycler_view} is absent.
     *
     * @return {@code true} if the tag does not exist, {@code false} otherwise or if the view is null.
     */
    public boolean isRecyclerTagAbsent(@Nullable final View view) {
        if (view == null) {
            return false;
        }
        // A null view also returns false, so false does not mean the tag is set.
        return view.getTag(R.id.tag_use_by_recycler_view) == null;
    }

    /**
     * Checks if the provided context is valid.
     *
     * @param context The context to validate.
     * @return {@code true} if the context is valid and not disabled, {@code false} otherwise.
     */
    public boolean isContextValid(@Nullable final Context context) {
        // isCacheDisabled always returns false, so validity rests only on the null check and
        // ProxyUrlResolver.
        if (isCacheDisabled()) {
            return false;
        }
        if (context == null) {
            return false;
        }

        return !ProxyUrlResolver.isContextInvalid(context);
    }

    /**
     * Always {@code false}.
     */
    public final boolean isCacheDisabled() {
        return false;
    }

    /**
     * Always {@code false}.
     */
    public final boolean isLoadingDisabled() {
        return false;
    }

    /**
     * Prepares the view for loading by optionally clearing it and updating its tag.
     *
     * @param context The context used for clearing the view.
     * @param view The {@link ImageView} to prepare for loading.
     * @param url The URL being loaded, if applicable.
     * @param option The {@link ImageLoaderOption} deciding whether to clear the view
     *          and whether to mark it with the recycler view tag.
     */
    public final void prepareView(
            @Nullable final Context context,
            @Nullable final ImageView view,
            @Nullable final String url,
            @NonNull final ImageLoaderOption option) {
        // The clear runs before the null check because clearView already ignores a null view or
        // context.
        if (option.isNoTransition()) {
            clearView(context, view);
        }
        if (view == null) {
            return;
        }
        if (option.isDownloadOnly()) {
            // The tag is never removed in this class, so isRecyclerTagAbsent stays false for this
            // view afterwards.
            view.setTag(R.id.tag_use_by_recycler_view, true);
        }
    }

    /**
     * Retrieves the URL of the image currently loaded into the given {@code ImageView}.
     *
     * @param view The {@link ImageView} from which to retrieve the loaded URL.
     * @return The URL of the loaded image, or {@code null} if the tag is not set or is not a string.
     */
    public String getLoadedUrl(ImageView view) {
        if (view == null) {
            return null;
        }
        // A tag that is not a String reads as null.
        final Object tag = view.getTag(R.id.tag_load_image_url);
        if (tag == null) {
            return null;
        } else if (tag instanceof String) {
            return (String) view.getTag(R.id.tag_load_image_url);
        }
        return null;
    }

    /**
     * Applies transformations such as cropping, rounding corners, blurring, and grayscale
     * to the provided Glide request, based on the specified options.
     *
     * @param requestBuilder The Glide request to which transformations will be applied.
     * @param option The configuration options specifying which transformations to apply.
     */
    @SuppressLint("CheckResult")
    public final void applyTransformations(
            final RequestBuilder<?> requestBuilder,
            @NonNull final ImageLoaderOption option) {

        if (requestBuilder == null)
            return;

        // MultiTransformation applies the entries in list order: crop to the override size, then
        // center-crop and round, then blur, then grayscale. Reordering changes the output.
        final List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // Cropping needs the override flag and both sizes above 0; for example, 200 by 0 skips it.
        if (option.isSizeOverridden() && option.getOverrideWidth() > 0 && option.getOverrideHeight() > 0) {
            transformations.add(new CropTransformation(option.getOverrideWidth(), option.getOverrideHeight(), mapCropType(option.getCropType())));
        }
        if (option.isRoundedCornersEnabled()) {
            // CenterCrop comes first so the corners are rounded on the bitmap already cropped to
            // the target size.
            transformations.add(new CenterCrop());
            transformations.add(new RoundedCornersTransformation(option.getCornerRadius(), option.getCornerRadiusY(), mapCornerType(option.getCornerType())));
        }
        if (option.isSizeSet()) {
            // A sizeHeight of 0 selects the single-argument BlurTransformation.
            if (option.getSizeHeight() != 0) {
                transformations.add(new BlurTransformation(option.getSizeWidth(), option.getSizeHeight()));
            } else {
                transformations.add(new BlurTransformation(option.getSizeWidth()));
            }
        }
        if (option.isGrayscale()) {
            transformations.add(new GrayscaleTransformation());
        }
        // With no entries the builder is left unchanged, keeping any transformation from the
        // applied RequestOptions.
        if (!transformations.isEmpty()) {
            requestBuilder.transform(new MultiTransformation(transformations));
        }
    }

    /**
     * Applies a cross-fade transition to the provided Glide request when the option enables it.
     */
    @SuppressLint("CheckResult")
    public final void applyTransition(
            final RequestBuilder<Drawable> requestBuilder,
            @NonNull final ImageLoaderOption option) {
        if (option.isPreload()) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        }
    }

    /**
     * Converts the option corner type to the transformation corner type.
     */
    public final RoundedCornersTransformation.CornerType mapCornerType(ImageLoaderOption.CornerType cornerType) {
        // Null or any value not listed maps to ALL.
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
            return RoundedCornersTransformation.CornerType.ALL;
        }
    }

    public final CropTransformation.CropType mapCropType(ImageLoaderOption.CropType cropType) {
        // Any value other than BOTTOM or TOP, including null, maps to CENTER.
        if (cropType == ImageLoaderOption.CropType.BOTTOM) {
            return CropTransformation.CropType.BOTTOM;
        } else if (cropType == ImageLoaderOption.CropType.TOP) {
            return CropTransformation.CropType.TOP;
        } else {
            return CropTransformation.CropType.CENTER;
        }
    }

    /**
     * Builds a Glide request for loading a drawable, based on the given
     * context, image source, and loading options.
     *
     * @param context Context to use for building the request.
     * @param source The source of the image.
     * @param option The {@link ImageLoaderOption} containing loading configuration,
     *          such as caching and transformations.
     * @return A {@link RequestBuilder} configured to load a {@link Drawable}.
     */
    @SuppressLint("CheckResult")
    public final RequestBuilder<Drawable> buildDrawableRequest(
            final Context context,
            final ImageSource source,
            final ImageLoaderOption option) {
        // This changes the caller's option before toRequestOptions reads it, so memory caching
        // stays off on that option object for later requests too.
        if (source instanceof StringSource && ((StringSource) source).isGif() && option != null) {
            option.setMemoryCacheEnabled(false);
        }
        final RequestOptions options = RequestOptionsBuilder.toRequestOptions(option);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .asDrawable();
        // source must be non-null, since applyTo is called on it without a check. It supplies the
        // model before the options are applied.
        source.apply(requestBuilder);
        requestBuilder.apply(options);
        if (option != null) {
            addLoadListener(requestBuilder, option.getDrawableListener());
            applyTransformations(requestBuilder, option);
            // The transition applies only to drawable requests; buildBitmapRequest never adds one.
            applyTransition(requestBuilder, option);
        }
        return requestBuilder;
    }

    /**
     * Builds a Glide request for loading a bitmap, based on the given
     * context, image source, and loading options.
     *
     * @param context Context to use for building the request.
     * @param source The source of the image.
     * @param option The {@link ImageLoaderOption} containing loading configuration,
     *          such as caching and transformations.
     * @return A {@link RequestBuilder} configured to load a {@link Bitmap}.
     */
    @SuppressLint("CheckResult")
    public final RequestBuilder<Bitmap> buildBitmapRequest(
            final Context context,
            final ImageSource source,
            final ImageLoaderOption option) {
        final RequestOptions options = RequestOptionsBuilder.toRequestOptions(option);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();

        source.apply(requestBuilder);
        requestBuilder.apply(options);
        if (option != null) {
            addLoadListener(requestBuilder, option.getBitmapListener());
            applyTransformations(requestBuilder, option);
        }
        return requestBuilder;
    }

    /**
     * Adds the listener from {@link AutoScalePlaceholderUtils} to the request when the option enables it.
     *
     * @param context The context used for loading operations.
     * @param view The {@code ImageView} the image is loaded into.
     * @param requestBuilder The Glide request builder managing the image load.
     * @param option Configuration options for the image loading process.
     */
    @SuppressLint("CheckResult")
    public final void attachErrorListener(@Nullable Context context, ImageView view, RequestBuilder<Drawable> requestBuilder, @NonNull ImageLoaderOption option) {
        if (requestBuilder == null)
            return;

        if (option.isAsBitmap()) {
            requestBuilder.addListener(AutoScalePlaceholderUtils.autoScaleListener(context, view));
        }
    }

    /**
     * Adds a {@link RequestListener} to the provided Glide request that forwards
     * load failures and successes to the given {@link LoadListener}.
     *
     * @param requestBuilder The Glide request builder to which the listener will be added.
     * @param listener The {@link LoadListener} that receives load success and failure.
     * @param <T> The type of resource being loaded.
     */
    @SuppressLint("CheckResult")
    public final <T> void addLoadListener(RequestBuilder<T> requestBuilder, @Nullable final LoadListener<T> listener) {
        if (requestBuilder == null)
            return;

        if (listener == null)
            return;

        // The boolean goes back to Glide. True consumes the event, so the target's onLoadFailed or
        // onResourceReady is skipped; false lets Glide deliver it to the target.
        RequestListener<T> requestListener = new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                return listener.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                return listener.onLoadSuccess(resource);
            }
        };
        // addListener appends, so listeners added earlier on this builder stay active.
        requestBuilder.addListener(requestListener);
    }
}
