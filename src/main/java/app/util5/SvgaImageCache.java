/*
 * Loads SVGA animations and ordinary images into Android views, and manages the on-disk svga cache
 * folder. Every SVGA load follows one path. It records scale and reset values in SvgaCacheManager,
 * takes the shared SVGAParser and points it at a folder under the app cache through
 * setupParserCache. It may reuse an entity from the static soft-reference map, and it shows the
 * parsed result only while the view's tag still holds the requested URL. Image methods build an
 * ImageLoaderOption and hand it to ImageLoaderHelper, and some of them resize the view from the
 * image's aspect ratio. The remaining helpers prune the svga folder by age and size, download
 * files with OkHttp, sample and compress bitmaps, and insert images into the gallery.
 */
package app.util5;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import syrobex.KcgManager.ValueCallback2;
import app.image2.FileLoadListener;
import app.image2.ImageTargetAdapter;
import app.image2.ResourceCallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGACallback;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SvgaCacheManager;
import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.util.ImageType;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * SvgaImageCache 缓存类
 */
public class SvgaImageCache {
    /**
     * Created lazily by getInstance with double-checked locking; volatile, so a thread that reads
     * a non-null value also sees the fully constructed object.
     */
    public static volatile SvgaImageCache instance;
    /**
     * Filled on first need by ensureClient, from clientProvider when it is set and otherwise as a
     * default OkHttpClient; downloadSvga uses it for its requests.
     */
    public OkHttpClient client;

    /**
     * When true, every SVGA load method here returns at once without touching the view;
     * downloadSvga and the plain image methods do not check it.
     */
    public boolean disabled = false;
    /**
     * Checked only by loadImageWithDefaultSize, which skips loading while it is true.
     */
    public boolean isPaused = false;
    public static final String tag = "a";

    /**
     * 24 × 60 × 60 × 1000 ms. clearSvgaCache multiplies it by a day count, so 30 days gives
     * 2,592,000,000 ms. Because this constant is long, that product is computed as a long.
     */
    public static final long ONE_DAY_MILLIS = 86400000L;
    /**
     * 200 × 1024 = 204,800 bytes. With checkSize set, compressImage leaves files up to this size
     * untouched, and compressImageSmall uses half of it, 102,400 bytes.
     */
    public static final int SMALL_FILE_SIZE = 200 * 1024;
    /**
     * Target short side in pixels for compressImage; any image whose short side exceeds it is
     * scaled so that side becomes exactly 1080.
     */
    public static final int MAX_SIDE = 1080;

    /**
     * Reports loads that end in showSvgaEntity. onSuccess gets the drawable set on the view, plus
     * width and height read from entity.o(). onFailure is called on parse errors and on exceptions
     * thrown while starting a load.
     */
    public interface SvgaLoadListener {
        void onSuccess(final Drawable d, double width, double height);
        void onFailure();
    }

    /**
     * Used by loaders that never touch a view. loadSvgaFromNetwork hands the URL back, while
     * loadSvgaFileWithCallback hands back the file path instead.
     */
    public interface SvgaCallback {
        void onSuccess(String url, @NotNull SVGAVideoEntity entity);
        void onError(String url);
    }

    public interface OkHttpClientProvider {
        OkHttpClient createClient();
    }
    /**
     * Read by ensureClient only while client is still null, so it has to be assigned before the
     * first download to take effect. A provider that returns null falls back to a plain
     * OkHttpClient.
     */
    public static OkHttpClientProvider clientProvider;
    /**
     * svga 的保存地址
     */
    public static final String svgaDirName = "svga";
    /**
     * 图片的保存地址
     */
    public static final String picDirName = "mdd_pic";

    /**
     * 弹幕的保存地址
     */
    public static final String danmuDirName = "danmu_dir";
    
    /**
     * One instance shared by every parser setup. It is created on the first setupParserCache call
     * and re-pointed at the current directory on each later call.
     */
    public SvgaFileDownloader fileCache;

    /**
     * Static, so entries outlive any one SvgaImageCache and are shared by all callers. Values are
     * soft references, which the garbage collector may clear under memory pressure; lookups then
     * return null.
     */
    public static final Map<String, SoftReference<SVGAVideoEntity>> entryCache = new HashMap<>();

    /**
     * Fills client at most once. The provider is tried first, and a plain OkHttpClient is used
     * when there is no provider or it returned null. Later calls do nothing while client is
     * non-null.
     */
    public void ensureClient() {
        if (client == null) {
            if (clientProvider != null) {
                client = clientProvider.createClient();
            }
            if (client == null) {
                client = new OkHttpClient();
            }
        }
    }

    /**
     * 为 canMemoryCache = true的SVGA做缓存处理，因为SVGAVideoEntity是完全可以复用的
     * 设置软引用，避免内存泄漏
     */
    public SVGAVideoEntity getMemoryEntry(String url) {
        // Returns null both when the URL was never stored and when its soft reference has already
        // been cleared, so callers treat a collected entry as a miss and parse again.
        SoftReference<SVGAVideoEntity> reference = entryCache.get(url);
        if (reference != null) {
            if (reference.get() != null) {
                return reference.get();
            }
        }
        return null;
    }

    /**
     * Replaces any earlier reference for the same URL. The displaced entity gets no a() call here,
     * unlike in clearMemoryCache.
     */
    public void putMemoryEntry(String url, SVGAVideoEntity entity) {
        entryCache.put(url, new SoftReference<>(entity));
    }

    /**
     * 加载svga
     */
    public void loadSvgaSimple(final Context context, final SVGAImageView svgaView, String url) {
        loadSvgaNoCallback(context, svgaView, url, false);
    }

    /**
     * The wrappers below fix flags for loadSvgaFull and loadSvgaWithRetry. The order is error
     * resource (-1 means none), then isMemoryCache, then scale, then isReset. The Loop variants
     * turn on the memory cache and pass scale 2; nothing here sets a repeat count.
     */
    public void loadSvgaDefault(final Context context, final SVGAImageView svgaView, String url) {
        loadSvgaFull(context, svgaView, url, -1, false, 1, false);
    }

    public void loadSvgaLoop(final Context context, final SVGAImageView svgaView, String url) {
        loadSvgaFull(context, svgaView, url, -1, true, 2, false);
    }

    public void loadSvgaWithRes(final Context context, final SVGAImageView svgaView, String url, int resId) {
        loadSvgaFull(context, svgaView, url, resId, false, 1, false);
    }

    /**
     * scale is stored per URL key in SvgaCacheManager before parsing; a resId of -1 skips the
     * error image.
     */
    public void loadSvgaWithSize(final Context context, final SVGAImageView svgaView, String url, int resId, int scale) {
        loadSvgaFull(context, svgaView, url, resId, false, scale, false);
    }

    public void loadSvga(final Context context, final SVGAImageView svgaView, String url, int resId, int scale, SvgaLoadListener mListener) {
        loadSvgaWithRetry(context, svgaView, url, resId, false, scale, false, mListener);
    }

    public void loadSvgaLoopListener(final Context context, final SVGAImageView svgaView, String url, SvgaLoadListener mListener) {
        loadSvgaWithRetry(context, svgaView, url, -1, true, 1, false, mListener);
    }

    /**
     * errDrawable is used only on failure; a null drawable leaves the view's image as it was.
     */
    public void loadSvgaWithDrawable(final Context context, final SVGAImageView svgaView, String url, Drawable errDrawable) {
        loadSvgaWithFallback(context, svgaView, url, errDrawable, false, 1, false, null);
    }

    public void loadSvgaLoopRes(final Context context, final SVGAImageView svgaView, String url, int resId) {
        loadSvgaFull(context, svgaView, url, resId, true, 2, false);
    }

    public void loadSvgaNoCallback(final Context context, final SVGAImageView svgaView, String url, final boolean isMemoryCache) {
        // Passes a null callback, so a successful load only updates the view.
        loadSvga(context, svgaView, url, isMemoryCache, null);
    }

    public void setStopPlay(final SVGAImageView svgaView, boolean stop) {
        // Stores the inverse of stop in the view tag. After setStopPlay(v, true) the tag is
        // Boolean false and isStopPlay(v) returns true, which is the state the loadSvga success
        // callbacks need before drawing. setStopPlay(v, false) stores true and makes those
        // callbacks return early. When stop is true, C() is also called on the view.
        svgaView.setTag(R.id.svg_stop_paly, !stop);
        if (stop) {
            svgaView.C();
        }
    }

    public boolean isStopPlay(final SVGAImageView svgaView) {
        // True when the tag was never set or holds anything other than Boolean true, so only
        // setStopPlay(v, false) makes it false. Example: a fresh view has a null tag and gives
        // true; after setStopPlay(v, true), false is stored and the result is still true.
        return svgaView.getTag(R.id.svg_stop_paly) == null || !svgaView.getTag(R.id.svg_stop_paly).equals(true);
    }

    public void loadSvga(final Context context, final SVGAImageView svgaView, String url, final boolean isMemoryCache, final ValueCallback2<SVGADrawable> callback) {
        // Suited to views that may be reused: the view is tagged with the URL before any
        // asynchronous work, so the callback can compare tags and drop a result meant for an
        // earlier URL. With isMemoryCache set, an entity already in entryCache whose p() returns
        // true is drawn synchronously and parsing is skipped.
        if (disabled) {
            return;
        }
        if (svgaView == null) {
            return;
        }
        // Resets the stop-play tag, so a setStopPlay(v, false) left over from an earlier load no
        // longer blocks this one; because stop is true, it also calls C() on the view first.
        setStopPlay(svgaView, true);
        // The success callback compares against this URL tag; onError and the catch block clear it
        // back to null.
        svgaView.setTag(R.id.tag_img_cache, url);
        if (isMemoryCache) {
            SVGAVideoEntity entity = getMemoryEntry(url);
            if (entity != null) {
                if (entity.p()) {
                    SVGADrawable drawable = new SVGADrawable(entity);
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setImageDrawable(drawable);
                    svgaView.w();
                    return;
                }
            }
        }
        // For memory-cached loads, scale 2 and reset true are stored under assetCacheKey(url). The
        // other loaders use getCacheKey(url) instead.
        if (isMemoryCache) {
            String saveKey = SvgaCacheManager.Companion.getRequireInstance().assetCacheKey(url);
            SvgaCacheManager.Companion.getRequireInstance().putIntValue(saveKey, 2);
            SvgaCacheManager.Companion.getRequireInstance().putBooleanValue(saveKey, true);
        }
        // Every loader uses this same static accessor. w() receives the application context rather
        // than the caller's possibly short-lived Activity context.
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        // getSvgaDir creates the svga folder on demand, and setupParserCache passes the shared
        // downloader to parser.F.
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        try {
            parser.p(url, new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    SVGAVideoEntity item = videoItem;
                    // The memory cache is checked again because another load for the same URL may
                    // have stored an entity while this one was parsing. In that case the cached
                    // entity is drawn, and a() is called on the fresh one.
                    if (isMemoryCache) {
                        SVGAVideoEntity cacheEntry = getMemoryEntry(url);
                        if (cacheEntry != null && cacheEntry.p()) {
                            //如果缓存里面有可用的，则使用缓存中的（释放当前的，使用之前的可用的缓存）
                            videoItem.a();
                            item = cacheEntry;
                        } else {
                            //更新缓存为当前的videoItem
                            putMemoryEntry(url, videoItem);
                        }
                    }
                    // The cache update above runs before these guards. A result that is then
                    // dropped, because the Activity was destroyed, the view was stopped or the URL
                    // changed, still fills entryCache.
                    if (isContextDestroyed(context)) {
                        return;
                    }
                    if (!isStopPlay(svgaView)) {
                        //如果故意取消了播放，则返回
                        return;
                    }
                    if (!TextUtils.equals(getTagUrl(svgaView), url)) {
                        //如果已经改变了下载的svga，则返回
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(item);
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setImageDrawable(drawable);
                    svgaView.w();
                    // The callback fires only after the drawable is on the view and w() has been
                    // called. It is never called on error.
                    if (callback != null) {
                        callback.onResult(drawable);
                    }
                }

                @Override
                public void onError() {
                    // A parse failure only clears the tag. The view keeps whatever it showed, and
                    // no callback is invoked.
                    svgaView.setTag(R.id.tag_img_cache, null);
                }
            });
        } catch (Exception e) {
            svgaView.setTag(R.id.tag_img_cache, null);
        }
    }

    public void loadSvga(final Context context, final SVGAImageView svgaView, String url, final SVGACallback callback) {
        // Variant with no view tagging and no memory cache: a successful parse is shown even if
        // the view has since been given another URL. callback is attached with setCallback only
        // after w() has run, and parse errors lead to no action.
        if (disabled) {
            return;
        }
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        try {
            parser.p(url, new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    if (isContextDestroyed(context)) {
                        return;
                    }
                    final SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setImageDrawable(drawable);
                    svgaView.w();
                    svgaView.setCallback(callback);
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            boolean debug = true;
            System.out.print(debug);
        }
    }

    public final void loadSvgaFull(final Context context, final SVGAImageView svgaView, String url, final int errResId, boolean isMemoryCache, final int scale, boolean isReset) {
        // Same as loadSvgaWithRetry with no listener.
        loadSvgaWithRetry(context, svgaView, url, errResId, isMemoryCache, scale, isReset, null);
    }

    public final void loadSvgaWithRetry(final Context context, final SVGAImageView svgaView, String url, final int errResId, boolean isMemoryCache, final int scale, boolean isReset, final SvgaLoadListener mListener) {
        // Scale and isReset are recorded under getCacheKey(url) before parsing starts. The view is
        // tagged with url before the memory lookup, so showSvgaEntity's tag comparison passes on a
        // hit.
        if (disabled) {
            return;
        }
        String key = SvgaCacheManager.Companion.getRequireInstance().getCacheKey(url);
        SvgaCacheManager.Companion.getRequireInstance().putIntValue(key, scale);
        SvgaCacheManager.Companion.getRequireInstance().putBooleanValue(key, isReset);
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        svgaView.setTag(R.id.tag_img_cache, url);
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        // A memory hit is drawn synchronously through showSvgaEntity, so the listener's onSuccess
        // runs before this method returns.
        if (isMemoryCache) {
            SVGAVideoEntity entity = getMemoryEntry(url);
            if (entity != null) {
                if (entity.p()) {
                    showSvgaEntity(context, svgaView, url, entity, true, mListener);
                    return;
                }
            }
        }
        try {
            // new URL(url) throws for a null or malformed string. That lands in the catch block
            // below, which mirrors onError.
            parser.t(new URL(url), new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    if (isMemoryCache) {
                        putMemoryEntry(url, videoItem);
                    }
                    showSvgaEntityNoCache(context, svgaView, url, videoItem, mListener);
                }

                @Override
                public void onError() {
                    svgaView.setTag(R.id.tag_img_cache, null);
                    if (errResId != -1) {
                        svgaView.setImageResource(errResId);
                    }
                    // After a failed parse, removes the non-empty file named getCacheFileName(url)
                    // from the svga folder.
                    deleteCachedFile(context, url);
                    if (mListener != null) {
                        mListener.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            // Unlike onError, the catch path also makes the view visible before setting the error
            // image.
            svgaView.setVisibility(View.VISIBLE);
            svgaView.setTag(R.id.tag_img_cache, null);
            if (errResId != -1) {
                svgaView.setImageResource(errResId);
            }
            deleteCachedFile(context, url);
            if (mListener != null) {
                mListener.onFailure();
            }
        }
    }

    public final void loadSvgaWithFallback(final Context context, final SVGAImageView svgaView, String url, final Drawable errDrawable, boolean isMemoryCache, final int scale, boolean isReset, final SvgaLoadListener mListener) {
        // Same flow as loadSvgaWithRetry, except that failure sets errDrawable instead of a
        // resource id; a null drawable leaves the view's image unchanged.
        if (disabled) {
            return;
        }
        String key = SvgaCacheManager.Companion.getRequireInstance().getCacheKey(url);
        SvgaCacheManager.Companion.getRequireInstance().putIntValue(key, scale);
        SvgaCacheManager.Companion.getRequireInstance().putBooleanValue(key, isReset);
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        svgaView.setTag(R.id.tag_img_cache, url);
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        if (isMemoryCache) {
            SVGAVideoEntity entity = getMemoryEntry(url);
            if (entity != null) {
                if (entity.p()) {
                    showSvgaEntity(context, svgaView, url, entity, true, mListener);
                    return;
                }
            }
        }
        try {
            parser.t(new URL(url), new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    if (isMemoryCache) {
                        putMemoryEntry(url, videoItem);
                    }
                    showSvgaEntityNoCache(context, svgaView, url, videoItem, mListener);
                }

                @Override
                public void onError() {
                    svgaView.setTag(R.id.tag_img_cache, null);
                    if (errDrawable != null) {
                        svgaView.setImageDrawable(errDrawable);
                    }
                    deleteCachedFile(context, url);
                    if (mListener != null) {
                        mListener.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            svgaView.setVisibility(View.VISIBLE);
            svgaView.setTag(R.id.tag_img_cache, null);
            if (errDrawable != null) {
                svgaView.setImageDrawable(errDrawable);
            }
            deleteCachedFile(context, url);
            if (mListener != null) {
                mListener.onFailure();
            }
        }
    }

    public final void setupParserCache(final SVGAParser parser, File fileCache) {
        // The parameter fileCache is the directory and shadows the field. The field's downloader
        // is built once, then setUrl re-targets it on every call, so loads running together share
        // one downloader set to the most recent path. A null directory from getSvgaDir makes
        // toString() throw NullPointerException.
        if (this.fileCache == null) {
            this.fileCache = new SvgaFileDownloader(fileCache.toString());
        }
        this.fileCache.setUrl(fileCache.toString());
        parser.F(this.fileCache);
    }

    public void loadSvgaFromNetwork(Context context, String url, final SvgaCallback callback) {
        // Defaults to scale 1 and no reset.
        loadSvgaFromNetwork(context, url, callback, 1, false);
    }

    public void loadSvgaFromNetwork(Context context, String url, final SvgaCallback callback, int scale, boolean isReset) {
        // Parses from the URL with no view and no memory cache. The entity goes straight to
        // callback.onSuccess along with the original URL. Parse errors and start-up exceptions
        // such as a malformed URL both reach onError.
        if (disabled) {
            return;
        }
        String key = SvgaCacheManager.Companion.getRequireInstance().getCacheKey(url);
        SvgaCacheManager.Companion.getRequireInstance().putIntValue(key, scale);
        SvgaCacheManager.Companion.getRequireInstance().putBooleanValue(key, isReset);
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        try {
            parser.t(new URL(url), new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    if (callback != null) {
                        callback.onSuccess(url, videoItem);
                    }
                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onError(url);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(url);
            }
        }
    }

    public void loadSvgaFromFile(final Context context, File file, final String url, final SVGAImageView svgaView, final SvgaLoadListener mListener, boolean isMemoryCache, int scale, boolean isReset, final int errResid) {
        // Parses a local file but keys everything by url: the memory cache, the view tag and the
        // SvgaCacheManager values. Those manager values go under the raw url string rather than
        // getCacheKey(url), which is what the network loaders use.
        if (disabled) {
            return;
        }
        SvgaCacheManager.Companion.getRequireInstance().putIntValue(url, scale);
        SvgaCacheManager.Companion.getRequireInstance().putBooleanValue(url, isReset);
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        svgaView.setTag(R.id.tag_img_cache, url);
        if (isMemoryCache) {
            SVGAVideoEntity entity = getMemoryEntry(url);
            if (entity != null) {
                if (entity.p()) {
                    showSvgaEntity(context, svgaView, url, entity, true, mListener);
                    return;
                }
            }
        }
        try {
            // The stream is opened here and passed to parser.r with a final true argument. A
            // missing file throws FileNotFoundException before parsing starts; the catch block
            // then only notifies the listener and leaves the tag set.
            InputStream fif = new FileInputStream(file);
            parser.r(fif, url,  new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    if (isMemoryCache) {
                        putMemoryEntry(url, videoItem);
                    }
                    showSvgaEntityNoCache(context, svgaView, url, videoItem, mListener);
                }

                @Override
                public void onError() {
                    // Unlike the URL loaders, a failure here deletes no cached file.
                    svgaView.setTag(R.id.tag_img_cache, null);
                    if (errResid != -1) {
                        svgaView.setImageResource(errResid);
                    }
                    if (mListener != null) {
                        mListener.onFailure();
                    }
                }
            }, true);
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onFailure();
            }
        }
    }

    public void loadSvgaFileWithCallback(final Context context, File file, final String url, final SvgaCallback callback, int scale, boolean isReset) {
        // View-less form of loadSvgaFromFile. Both callbacks receive file.toString() rather than
        // url, so callers matching results must compare against the path.
        if (disabled) {
            return;
        }
        SvgaCacheManager.Companion.getRequireInstance().putIntValue(url, scale);
        SvgaCacheManager.Companion.getRequireInstance().putBooleanValue(url, isReset);
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        try {
            InputStream fif = new FileInputStream(file);
            parser.r(fif, url, new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    if (callback != null) {
                        callback.onSuccess(file.toString(), videoItem);
                    }
                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onError(file.toString());
                    }
                }
            }, true);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(file.toString());
            }
        }
    }

    public static SvgaImageCache getInstance() {
        // The first, unsynchronised test avoids the lock once the instance exists. The second test
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SvgaImageCache.class) {
                if (instance == null) {
                    instance = new SvgaImageCache();
                }
            }
        }
        return instance;
    }

    public static String getTagUrl(View v) {
        // Returns null for a null view or an unset tag. Any other tag value is turned into text
        // with String.valueOf, so the Drawable-string tag set by loadDrawableResizeView is
        // returned as well.
        if (v == null) {
            return null;
        }
        if (v.getTag(R.id.tag_img_cache) == null) {
            return null;
        }
        return String.valueOf(v.getTag(R.id.tag_img_cache));
    }

    /**
     * svga缓存的最大尺寸, 单位：mb
     */
    public int getMaxCacheSizeMb() {
        return 500;
    }

    /**
     * 清空svga缓存
     */
    public void clearSvgaCacheDefault(Context context) {
        // Keeps files at most 30 days old and trims the folder toward getMaxCacheSizeMb(), 500 MB.
        clearSvgaCache(context, 30, getMaxCacheSizeMb());
    }

    /**
     * 清空缓存
     *
     * @param duration 文件夹保留时间, 单位：天
     * @param maxSize  文件夹最大尺寸, 单位：mb
     */
    public void clearSvgaCache(final Context context, final int duration, final int maxSize) {
        // A null context is ignored. Repeated calls are gated by ClickThrottle.isActionAllowed
        // with key clearSVGACache and 60000; when it reports false, nothing is scheduled.
        if (context == null) {
            return;
        }
        if (!ClickThrottle.isActionAllowed("clearSVGACache", 60000)) {
            return;
        }
        // Listing and deleting run on IoExecutor, off the caller's thread. Only the application
        // context is held.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Context mContext = context.getApplicationContext();
                // An int day count times the long constant is computed as a long, so 30 days,
                // 2,592,000,000 ms, exceeds the int range without wrapping.
                long expireMillis = duration * ONE_DAY_MILLIS;
                File cacheDir = getSvgaDir(mContext);
                if (cacheDir == null) {
                    return;
                }
                // listFiles returns null when the path is not a readable directory. That case and
                // an empty folder both end the task.
                File[] files = cacheDir.listFiles();
                if (files == null || files.length <= 0) {
                    return;
                }
                List<SvgaCacheBean> mList = new ArrayList<>();
                long now = System.currentTimeMillis();
                long total = 0;
                // total sums every entry's length before anything is deleted. Files removed by the
                // age pass below therefore still count toward the size check and toward savedSize
                // later.
                for (File file : files) {
                    SvgaCacheBean bean = new SvgaCacheBean(file);
                    mList.add(bean);
                    total += file.length();
                }
                // Sorted oldest first by lastModified (see SvgaCacheBean.compareTo), so both
                // passes delete from the oldest end.
                Collections.sort(mList);
                for (SvgaCacheBean b : mList) {
                    if (!b.expired) {
                        // Math.abs also counts a file as old when its timestamp lies more than
                        // expireMillis in the future.
                        if (Math.abs(now - b.createTime) > expireMillis) {
                            b.file.delete();
                            b.expired = true;
                        }
                    }
                }
                int oldSize = (int) total;
                // Example: 524,288,000 bytes / 1024 / 1024 gives 500 MB. With maxSize 500 the test
                // maxSize > mbSize fails and trimming runs, while 499 MB would return here.
                int mbSize = oldSize / 1024 / 1024;
                if (maxSize > mbSize) {
                    //没有超过文件夹限制
                    return;
                }
                // needSaveSize is the excess in bytes: 520 MB against a 500 MB limit gives 20 ×
                // 1024 × 1024 = 20,971,520. At this point mbSize is at least maxSize, so Math.abs
                // leaves the value unchanged.
                long needSaveSize = Math.abs(maxSize - mbSize) * 1024 * 1024;
                long savedSize = 0;
                // Walks oldest first. savedSize adds every entry's size, including entries already
                // deleted by age, and each not-yet-deleted file is removed until savedSize reaches
                // needSaveSize. Example with sizes 8, 7 (already expired) and 9 MB against a 20 MB
                // target: the first is deleted (8), the second skipped (15), the third deleted (24
                // ≥ 20), and the loop returns.
                for (SvgaCacheBean b : mList) {
                    savedSize += b.size;
                    if (b.expired) {
                        continue;
                    } else {
                        b.expired = true;
                        b.file.delete();
                        if (savedSize >= needSaveSize) {
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Snapshot of one cache entry, taken when the bean is built. expired marks entries that both
     * pruning passes skip: files already deleted and paths that were never plain files.
     */
    public static class SvgaCacheBean implements Comparable<SvgaCacheBean> {
        public long size;
        public long createTime;
        public File file;
        public boolean expired;

        public SvgaCacheBean(File file) {
            // Directories and missing paths get size 0, createTime now and expired true. They sort
            // toward the newest end and neither pass deletes them. The catch branch keeps size at
            // its default of 0.
            if (file.exists() && file.isFile()) {
                try {
                    createTime = file.lastModified();
                    size = file.length();
                    expired = false;
                } catch (Exception e) {
                    createTime = System.currentTimeMillis();
                    expired = true;
                }
            } else {
                createTime = System.currentTimeMillis();
                size = 0;
                expired = true;
            }
            this.file = file;
        }

        @Override
        public String toString() {
            return "SVGACacheBean{" +
                    "file=" + file +
                    ", size=" + size +
                    ", createTime=" + DateUtils2.formatTimestamp(createTime) +
                    '}';
        }

        @Override
        public int compareTo(SvgaCacheBean svgaCacheBean) {
            // Orders by createTime ascending, and a null argument sorts this bean first. Equal
            // timestamps compare as 0, and because Collections.sort is stable their listing order
            // is kept.
            if (svgaCacheBean == null) {
                return -1;
            }
            if (createTime == svgaCacheBean.createTime) {
                return 0;
            } else if (createTime > svgaCacheBean.createTime) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    public void loadImage(Context context, String url, ImageView imageView, int minWidth, int maxWidth) {
        // Delegates with directLoad false: the first load only sizes the view, and the image is
        // then loaded into it a second time by URL.
        loadImageDefault(context, url, imageView, minWidth, maxWidth, false);
    }

    public void loadImageWithDefaultSize(Context context, String url, ImageView imageView, int loadingWidth) {
        if (isPaused) {
            return;
        }
        // minWidth is 100 dp converted to pixels, and loadingWidth becomes maxWidth.
        loadImage(context, url, imageView, DisplayUtils.dpToPx(context, 100.0F), loadingWidth);
    }

    public void loadUrlResizeView(Context context,
                                   String url,
                                   final ImageView view,
                                   final int minWidth,
                                   final int maxWidth,
                                   final boolean directLoad,
                                   ImageLoaderOption options) {
        // The first load supplies the drawable's intrinsic size. The width is derived from
        // lp.height, so the view needs a fixed pixel height before this runs.
        ImageLoaderHelper.getInstance().loadUrl(context, url, options, new ImageTargetAdapter<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                if (isViewDestroyed(view)) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int oldW = view.getWidth();
                int paddingL = view.getPaddingLeft();
                int paddingR = view.getPaddingRight();
                int naturalWidth = resource.getIntrinsicWidth();
                int imgHeight = resource.getIntrinsicHeight();
                int imgWidth = resource.getIntrinsicWidth();
                // Three cases by aspect ratio. Taller than twice the width gives a fixed minWidth;
                // other portrait images get height × imgWidth / imgHeight; landscape or square
                // images get that ratio plus 1, capped at maxWidth. With lp.height 300, a 200×300
                // image gives 200, a 100×300 image gives minWidth and a 400×200 image gives 601
                // before the cap.
                if (imgHeight > imgWidth) {
                    if (imgHeight > 2 * imgWidth) {
                        //如果宽太小的话，固定宽度
                        lp.width = minWidth;
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        //高度计算宽
                        lp.width = lp.height * imgWidth / imgHeight;
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } else {
                    //高度计算宽
                    //计算出宽
                    lp.width = lp.height * imgWidth / imgHeight + 1;
                    if (lp.width > maxWidth) {
                        //当前设置的宽大于最大宽度，使用最大宽度，增加缩放使用几率
                        lp.width = maxWidth;
                    }
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The minWidth floor applies after every branch, so it wins even over the cap:
                // with maxWidth 150 and minWidth 200 the width ends at 200.
                if (lp.width < minWidth) {
                    lp.width = minWidth;
                }
                view.setLayoutParams(lp);
                // The view is tagged with url only after sizing, so getTagUrl reports the image
                // the view was sized for.
                view.setTag(R.id.tag_img_cache, url);
                try {
                    // With directLoad true, the size-probe drawable is shown directly. Otherwise
                    // the URL is loaded again into the view with default_image_v4 as the
                    // placeholder. Exceptions from either path go no further than this block.
                    if (directLoad) {
                        view.setImageDrawable(resource);
                    } else {
                        ImageLoaderOption option = ImageLoaderOption.create()
                                .withPlaceholderRes(R.drawable.default_image_v4);
                        ImageLoaderHelper.getInstance().loadImageWithOption(view.getContext(), view, url, option);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // On clear, the width falls back to 1.5 × height (200 becomes 300), the tag is
                // cleared and the placeholder is shown.
                lp.width = (int) (lp.height * 1.5);
                view.setTag(R.id.tag_img_cache, null);
                view.setLayoutParams(lp);
                view.setImageDrawable(placeholder);
            }
        });
    }

    public void loadDrawableResizeView(Context context,
                                       int resId,
                                       final ImageView view,
                                       final int minWidth,
                                       final int maxWidth,
                                       final boolean directLoad,
                                       ImageLoaderOption options) {
        // Same sizing rules as loadUrlResizeView, but for a resource id. The view tag becomes the
        // Drawable's string form, and the non-direct path loads the already-decoded drawable
        // rather than the resource.
        ImageLoaderHelper.getInstance().loadResourceId(context, resId, options, new ImageTargetAdapter<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                if (isViewDestroyed(view)) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int oldW = view.getWidth();
                int paddingL = view.getPaddingLeft();
                int paddingR = view.getPaddingRight();
                int naturalWidth = resource.getIntrinsicWidth();
                int imgHeight = resource.getIntrinsicHeight();
                int imgWidth = resource.getIntrinsicWidth();
                if (imgHeight > imgWidth) {
                    if (imgHeight > 2 * imgWidth) {
                        //如果宽太小的话，固定宽度
                        lp.width = minWidth;
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        //高度计算宽
                        lp.width = lp.height * imgWidth / imgHeight;
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } else {
                    //高度计算宽
                    lp.width = lp.height * imgWidth / imgHeight + 1;
                    if (lp.width > maxWidth) {
                        lp.width = maxWidth;
                    }
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (lp.width < minWidth) {
                    lp.width = minWidth;
                }
                view.setLayoutParams(lp);
                view.setTag(R.id.tag_img_cache, "" + resource);
                try {
                    if (directLoad) {
                        view.setImageDrawable(resource);
                    } else {
                        ImageLoaderHelper.getInstance().loadDrawableToView(view.getContext(), view, resource,
                                ImageLoaderOption.create().withPlaceholderRes(R.drawable.default_image_v4));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = (int) (lp.height * 1.5);
                view.setTag(R.id.tag_img_cache, null);
                view.setLayoutParams(lp);
                view.setImageDrawable(placeholder);
            }
        });
    }

    public static boolean isEntityValid(SVGAVideoEntity entity) {
        // Null-safe wrapper: gives false for null, otherwise whatever entity.p() returns.
        if (entity == null) {
            return false;
        }
        return entity.p();
    }

    /**
     * Every parse-success path goes through here; only the memory-hit paths call showSvgaEntity
     * directly.
     */
    public final void showSvgaEntityNoCache(final Context context, final SVGAImageView svgaView, final String url, @NotNull SVGAVideoEntity entity, final SvgaLoadListener mListener) {
        showSvgaEntity(context, svgaView, url, entity, false, mListener);
    }

    public final void showSvgaEntity(final Context context, final SVGAImageView svgaView, final String url, @NotNull SVGAVideoEntity entity, boolean isMemoryCache, final SvgaLoadListener mListener) {
        // Three guards run before drawing: a destroyed Activity, a null tag (cleared by an earlier
        // failure) and a tag that no longer equals url (the view was given another URL). Any of
        // them drops the entity without notifying the listener.
        if (isContextDestroyed(context)) {
            return;
        }
        if (svgaView.getTag(R.id.tag_img_cache) == null) {
            return;
        }
        // The tag is cast to String; the SVGA paths only ever store URL strings under this key.
        if (!TextUtils.equals((String) svgaView.getTag(R.id.tag_img_cache), url)) {
            return;
        }
        // Each call wraps the entity in a new SVGADrawable, so a single cached entity can back
        // drawables on several views.
        SVGADrawable drawable = new SVGADrawable(entity);
        svgaView.setVisibility(View.VISIBLE);
        svgaView.setImageDrawable(drawable);
        svgaView.w();
        if (mListener != null) {
            // Width and height are read from entity.o() and passed to the listener as doubles.
            double with = entity.o().getWidth();
            double height = entity.o().getHeight();
            mListener.onSuccess(drawable, with, height);
        }
    }

    public boolean isContextDestroyed(Context context) {
        // A null context counts as destroyed. Only an Activity can report destroyed, so for any
        // other context this returns false.
        if (context == null) {
            return true;
        }
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public final boolean isViewDestroyed(View view) {
        // Defaults the other way from isContextDestroyed: a null view counts as not destroyed, and
        // callers go on to use it.
        if (view == null) {
            return false;
        }
        return isContextDestroyed(view.getContext());
    }

    /**
     * 获取缓存下的子目录，不存在时创建
     */
    public File getCacheSubDir(Context context, String dirName) {
        // Uses mkdir rather than mkdirs, so dirName must be a single level. The File is returned
        // even if creation failed; null is returned only when getCacheDir is null.
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            String path = cacheDir.getAbsolutePath() + "/" + dirName;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
            return file;
        }
        return null;
    }

    /**
     * Shared root for the parser's downloader, downloadSvga, the cached-file helpers and
     * clearSvgaCache; created on demand with the same single-level mkdir.
     */
    public static File getSvgaDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            String path = cacheDir.getAbsolutePath() + "/" + svgaDirName;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
            return file;
        }
        return null;
    }

    public static File getDanmuDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            String path = cacheDir.getAbsolutePath() + "/" + danmuDirName;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
            return file;
        }
        return null;
    }

    /**
     * 弹幕目录，不创建目录
     */
    public static File getDanmuDirPath(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            String path = cacheDir.getAbsolutePath() + "/" + danmuDirName;
            return new File(path);
        }
        return null;
    }

    public static void clearAllMemoryCache() {
        // Calls a() on every entity still reachable, then clears each reference and empties the
        // map; afterwards getMemoryEntry misses for every URL.
        if (entryCache.isEmpty()) {
            return;
        }
        Set<String> keys = entryCache.keySet();
        Iterator<String> keySet = keys.iterator();
        while (keySet.hasNext()) {
            String key = keySet.next();
            SoftReference<SVGAVideoEntity> reference = entryCache.get(key);
            if (reference.get() != null) {
                reference.get().a();
            }
            reference.clear();
        }
        entryCache.clear();
    }

    public static void clearMemoryCache(String url) {
        // Calls a() and clears the reference but keeps the key in the map. getMemoryEntry then
        // returns null for it because the cleared reference yields null, and the next
        // putMemoryEntry replaces the entry.
        if (entryCache.isEmpty()) {
            return;
        }
        SoftReference<SVGAVideoEntity> reference = entryCache.get(url);
        if (reference != null) {
            if (reference.get() != null) {
                reference.get().a();
            }
            reference.clear();
        }
    }

    public static String getCachedFilePath(Context context, String dictName) {
        // Here and in isCached, deleteCachedFile and getCachedFileSize, a zero-length file counts
        // as absent, so an empty file is never reported as cached.
        File fileCache = getSvgaDir(context);
        if (fileCache == null) {
            return null;
        }
        File mCacheFile = new File(fileCache, getCacheFileName(dictName));
        if (mCacheFile.exists() && mCacheFile.length() != 0) {
            return mCacheFile.toString();
        }
        return null;
    }

    /**
     * Returns true after calling delete() on a non-empty file, and false when the folder is
     * missing or the file is missing or empty.
     */
    public boolean deleteCachedFile(Context context, String dictName) {
        File fileCache = getSvgaDir(context);
        if (fileCache == null) {
            return false;
        }
        File mCacheFile = new File(fileCache, getCacheFileName(dictName));
        if (mCacheFile.exists() && mCacheFile.length() != 0) {
            mCacheFile.delete();
            return true;
        }
        return false;
    }

    /**
     * -1 covers a missing svga folder as well as a missing or empty file.
     */
    public long getCachedFileSize(Context context, String dictName) {
        File fileCache = getSvgaDir(context);
        if (fileCache == null) {
            return -1;
        }
        File mCacheFile = new File(fileCache, getCacheFileName(dictName));
        if (mCacheFile.exists() && mCacheFile.length() != 0) {
            return mCacheFile.length();
        }
        return -1;
    }

    /**
     * The same SvgaCacheManager key names files for every helper here and for downloadSvga, so a
     * file saved by one is found by the others.
     */
    public static String getCacheFileName(String url) {
        return SvgaCacheManager.Companion.getRequireInstance().getCacheKey(url);
    }

    public static boolean isCached(Context context, String dictName) {
        File fileCache = getSvgaDir(context);
        if (fileCache == null) {
            return false;
        }
        File mCacheFile = new File(fileCache, getCacheFileName(dictName));
        return mCacheFile.exists() && mCacheFile.length() != 0;
    }

    public void fitViewWidth(View container, ImageView targetView, int sourceWidth, int sourceHeight, int minWidth, int maxWidth) {
        // A null container means targetView's own layout params are resized. The three aspect
        // cases match loadUrlResizeView, but without the +1 in the landscape branch: with
        // lp.height 300, a 400×200 source gives 600 before the maxWidth cap and minWidth floor.
        if (container == null) {
            container = targetView;
        }
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        int imgHeight = sourceHeight;
        int imgWidth = sourceWidth;
        if (imgHeight > imgWidth) {
            if (imgHeight > 2 * imgWidth) {
                //如果宽太小的话，固定宽度
                lp.width = minWidth;
                targetView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                //高度计算宽
                lp.width = lp.height * imgWidth / imgHeight;
                targetView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            //高度计算宽
            //计算出宽
            lp.width = lp.height * imgWidth / imgHeight;
            if (lp.width > maxWidth) {
                //当前设置的宽大于最大宽度，使用最大宽度，增加缩放使用几率
                lp.width = maxWidth;
            }
            targetView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (lp.width < minWidth) {
            lp.width = minWidth;
        }
        container.setLayoutParams(lp);
    }


    public void loadImageFileFit(View container, ImageView targetView, File file, int minWidth, int maxWidth) {
        // Decodes only the header (inJustDecodeBounds), so the pixel size is known without
        // allocating the bitmap, then sizes the view with fitViewWidth.
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), op);
        int outWidth = op.outWidth;
        int outHeight = op.outHeight;
        fitViewWidth(container, targetView, outWidth, outHeight, minWidth, maxWidth);
    }


    public static Bitmap scaleBitmap(Bitmap origin, int ph, int pw, int from) {
        // Scales to an exact pixel size without filtering, and recycles origin when a new bitmap
        // was produced, so callers must not use origin afterwards.
        if (origin == null) {
            return null;
        }
        Bitmap result = Bitmap.createScaledBitmap(origin, ph, pw, false);
        if (origin != result) {
            // Same bitmap is returned if sizes are the same
            origin.recycle();
        }
        return result;
    }

    /**
     * 根据目标尺寸计算采样率，防止OOM
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图片原始大小
        int width = options.outWidth;
        // Doubles a power-of-two factor while both half-dimensions, divided by it, stay above the
        // request. Example, 4000×3000 to 1000×750: the halves are 2000 and 1500. At factor 1 both
        // exceed, so it becomes 2; at 2, 1000 is not above 1000, so the result is 2. An image
        // already within the request keeps 1.
        int height = options.outHeight;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while ((halfWidth / inSampleSize) > reqWidth && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public Bitmap decodeSampledBitmap(String filePath, int desWidth, int desHeight) {
        // Decodes twice: the first pass reads only the bounds for calculateInSampleSize, the
        // second decodes at the reduced size. scaleBitmap then stretches to exactly desWidth ×
        // desHeight and recycles the sampled bitmap. Example: 4000×3000 to 1000×750 decodes at
        // 2000×1500 and then scales down.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, desWidth, desHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        bitmap = scaleBitmap(bitmap, desWidth, desHeight, options.inSampleSize);
        return bitmap;
    }

    public void loadImageCircle(Context context, final ImageView imageView, String url) {
        // circle true only reaches loadImageWithFlags, where it adds asBitmap().
        loadImageFlags(context, imageView, url, true, false);
    }

    public static boolean isGifUrl(String url) {
        // Plain substring test anywhere in the string, so a query string matches (a.gif?x=1), and
        // so does a longer word such as .gifts. Only the all-lower and all-upper spellings are
        // recognised.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains(".gif")) {
            return true;
        }
        if (url.contains(".GIF")) {
            return true;
        }
        return false;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isSvgaUrl(String url) {
        // The endsWith test is covered by the first contains test. A mixed-case spelling such as
        // .Svga returns false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.endsWith(".svga")) {
            return true;
        }
        if (url.contains(".svga")) {
            return true;
        }
        if (url.contains(".SVGA")) {
            return true;
        }
        return false;
    }

    /**
     * 用文字颜色给图片着色
     */
    public static void tintDrawableWithTextColor(TextView textView, ImageView imageView) {
        if (imageView != null && textView != null) {
            Drawable drawable = imageView.getDrawable();
            ColorStateList textColors = textView.getTextColors();
            if (drawable != null && textColors != null) {
                // mutate() gives the drawable its own state before tinting, so other drawables
                // from the same resource keep their colours. The tint list follows the text's
                // colour states, such as pressed or disabled.
                Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
                DrawableCompat.setTintList(wrapped, textColors);
                imageView.setImageDrawable(wrapped);
            }
        }
    }

    /**
     * Android Q 及以上在相册目录中创建图片条目，低版本返回null
     */
    public static Uri insertImageToGallery(Context context, String name, String format) {
        // The relative_path column exists only from Android 10 (Q), so earlier versions get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("description", name);
        values.put("mime_type", "image/" + format);
        values.put("relative_path", Environment.DIRECTORY_PICTURES);
        // Only creates the gallery entry under Pictures; the caller writes the image bytes through
        // the returned Uri, which is null if the insert fails.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public void noopImage(Context context, ImageView targetView, String loadUrl) {
    }

    public void loadImageStub(Context context, ImageView targetView, String loadUrl) {
    }

    public void loadImageLifecycle(app.image.ImageLifecycleOwner owner, ImageView target, String url,
                                   boolean circle, boolean round) {
    }

    public void loadImageFlags(Context context, final ImageView imageView, String url, boolean circle, boolean round) {
        loadImageWithFlags(context, imageView, url, circle, round, null);
    }

    public void loadImageFlagsDrawable(Context context, ImageView imageView, String url, boolean circle, boolean round, @Nullable Drawable defaultDrawable) {
        loadImageWithFlags(context, imageView, url, circle, round, defaultDrawable);
    }

    public void loadCachedImage(Context context, ImageView imageView, String url, int defaultRes) {
        // A non-empty file in the svga folder named getCacheFileName(url) is loaded from disk;
        // otherwise the URL is loaded. A defaultRes of -1 selects default_img_16_9 as the
        // placeholder.
        if (context == null) {
            return;
        }
        File cacheDir = getSvgaDir(context);
        String fileName = getCacheFileName(url);
        File cachedFile = new File(cacheDir, fileName);
        ImageLoaderOption option = ImageLoaderOption.create()
                .downloadOnly()
                .grayscale()
                .withPlaceholderRes((defaultRes == -1 ? R.drawable.default_img_16_9 : defaultRes));
        if (!cachedFile.exists() || cachedFile.length() == 0) {
            ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, option);
        } else {
            ImageLoaderHelper.getInstance().loadFileToView(context, imageView, cachedFile, option);
        }
    }

    public void loadImageDefault(Context context, String url, final ImageView imageView, int minWidth, int maxWidth, boolean autoSize) {
        // Uses placeholder default_image_v4, with the memory cache disabled and downloadOnly set;
        // autoSize is passed through as directLoad.
        loadUrlResizeView(context, url, imageView, minWidth, maxWidth, autoSize,
                ImageLoaderOption.create()
                        .memoryCacheDisabled()
                        .downloadOnly()
                        .withPlaceholderRes(R.drawable.default_image_v4));
    }

    public Bitmap captureView(View targetView) {
        // Draws the view into a new ARGB_8888 bitmap of its current size, filled red first, after
        // laying the view out at 0,0. A view not yet measured has width or height 0, and
        // Bitmap.createBitmap throws IllegalArgumentException for that. Calling layout here also
        // moves the view to 0,0 within its parent until the next layout pass.
        targetView.setDrawingCacheEnabled(true);
        targetView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        targetView.setDrawingCacheBackgroundColor(Color.WHITE);

        int width = targetView.getWidth();
        int height = targetView.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.RED);

        targetView.layout(0, 0, width, height);
        targetView.draw(canvas);

        targetView.destroyDrawingCache();
        return bitmap;
    }

    public void loadResourceImage(Context context, ImageView targetView, int resourceId) {
        loadResourceImage(context, targetView, resourceId, false);
    }

    public void loadResourceImage(Context context, ImageView targetView, int resourceId, boolean downloadOnly) {
        // grayscale is set every time; downloadOnly is added only when requested.
        ImageLoaderOption option = ImageLoaderOption.create()
                .grayscale();
        if (downloadOnly) {
            option.downloadOnly();
        }
        ImageLoaderHelper.getInstance().loadResourceIdToView(context, targetView, resourceId, option);
    }

   public void loadImageWithDefault(Context context, ImageView imageView, String imageUrl) {
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, imageView)) {
            return;
        }
        // The view is cleared through the helper before the new request is issued;
        // loadImageWithPlaceholder, by contrast, loads without clearing.
        ImageLoaderHelper.getInstance().clearView(context, imageView);
        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholderRes(R.drawable.ic_default_logo)
                .animate()
                .fitCenter();
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, imageUrl, option);
    }

    public void loadDefaultLogo(Context context, ImageView view, String url) {
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, view)) {
            return;
        }
        ImageLoaderHelper.getInstance().clearView(context, view);
        // Here ic_default_logo is the error image rather than the placeholder, unlike
        // loadImageWithDefault.
        ImageLoaderOption option = new ImageLoaderOption();
        option.withErrorRes(R.drawable.ic_default_logo);
        option.fitCenter();
        option.crossFade();
        ImageLoaderHelper.getInstance().loadImageWithOption(context, view, url, option);
    }

    public void loadImageWithPlaceholder(Context context, ImageView imageView, String url, Drawable defaultDrawable) {
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, imageView)) {
            return;
        }
        ImageLoaderOption option = new ImageLoaderOption();
        // A supplied drawable replaces the default_image_v4 placeholder.
        if (defaultDrawable != null) {
            option.withPlaceholder(defaultDrawable);
        } else {
            option.withPlaceholderRes(R.drawable.default_image_v4);
        }
        option.grayscale()
                .downloadOnly()
                .asBitmap()
                .noAnimate();
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, option);
    }

    public void loadImageWithFlags(Context context, final ImageView imageView, String url, boolean circle, boolean round, @Nullable Drawable defaultDrawable) {
        // circle only adds asBitmap(), and round only picks animate() over noAnimate(); no corner
        // or circle transform is set here. Without defaultDrawable, no placeholder is set.
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, imageView)) {
            return;
        }
        ImageLoaderOption option = new ImageLoaderOption();
        if (defaultDrawable != null) {
            option.withPlaceholder(defaultDrawable);
        }
        option.grayscale()
                .downloadOnly();
        if (circle) {
            option.asBitmap();
        }
        if (round) {
            option.animate();
        } else {
            option.noAnimate();
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, option);
    }

    public void loadImageDefaultSize(Context context, ImageView imageView, String url) {
        // -1 selects default_img_16_9 as the placeholder.
        loadCachedImage(context, imageView, url, -1);
    }

    public void loadImageWithResId(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, ImageLoaderOption.create()
                .fitCenter()
                .withPlaceholderRes(placeholderRes)
                .downloadOnly()
                .grayscale());
    }

    public void loadImageWithPlaceholderRes(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        // Plain alias of loadImageWithResId.
        loadImageWithResId(context, imageView, url, placeholderRes);
    }

    /**
     * 压缩图片，短边超过270时短边缩放到540
     */
    public File compressImageSmall(String path, String savePath, boolean checkSize) {
        // With checkSize set, files up to 102,400 bytes are returned as they are. A short side
        // above 270 is scaled to 540 with the ratio kept: 2000×1000 becomes 1080×540, and 400×300
        // becomes 720×540, larger than the source. Only JPEG, PNG and WEBP sources are re-encoded,
        // as JPEG quality 50 into savePath; other types return the source file.
        File sourceFile = new File(path);
        if (checkSize && sourceFile.length() <= (SMALL_FILE_SIZE / 2)) {
            return sourceFile;
        }
        int[] imgSize = getImageSize(path);
        int width = imgSize[0];
        int height = imgSize[1];
        int minSide = Math.min(width, height);
        int size = 270;
        if (minSide > size) {
            if (width >= height) {
                width = width * (size * 2) / height;
                height = size * 2;
            } else {
                height = height * (size * 2) / width;
                width = size * 2;
            }
        }
        ImageType type = getImageType(path);
        if (type == ImageType.JPEG || type == ImageType.PNG || type == ImageType.WEBP) {
            File file = new File(savePath);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // extractThumbnail scales and centre-crops to the target size. saveBitmap recycles the
            // thumbnail, and the decoded source is recycled on the next line.
            saveBitmap(ThumbnailUtils.extractThumbnail(bitmap, width, height), file, 50);
            bitmap.recycle();
            return file;
        } else {
            return sourceFile;
        }
    }

    /**
     * 将图片压缩为短边不超过1080的文件
     *
     * @param path      源文件
     * @param savePath  压缩后文件
     * @param checkSize 为true时，不超过200K的文件不压缩
     */
    public File compressImage(String path, String savePath, boolean checkSize) {
        File sourceFile = new File(path);
        // Same flow as compressImageSmall with larger limits. Files up to 204,800 bytes are
        // skipped when checkSize is set, a short side over 1080 is scaled to 1080 (4000×3000
        // becomes 1440×1080), and the output is JPEG quality 100. Images with a short side of 1080
        // or less are re-encoded at their own size.
        if (checkSize && sourceFile.length() <= SMALL_FILE_SIZE) {
            return sourceFile;
        }
        int[] imgSize = getImageSize(path);
        int width = imgSize[0];
        int height = imgSize[1];
        int minSide = Math.min(width, height);
        if (minSide > MAX_SIDE) {
            if (width >= height) {
                width = width * MAX_SIDE / height;
                height = MAX_SIDE;
            } else {
                height = height * MAX_SIDE / width;
                width = MAX_SIDE;
            }
        }
        ImageType type = getImageType(path);
        if (type == ImageType.JPEG || type == ImageType.PNG || type == ImageType.WEBP) {
            File file = new File(savePath);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            saveBitmap(ThumbnailUtils.extractThumbnail(bitmap, width, height), file, 100);
            bitmap.recycle();
            return file;
        } else {
            return sourceFile;
        }
    }

    /**
     * 在子线程中将截图插入系统相册
     */
    public static boolean saveScreenshotToGallery(Context context, Bitmap bitmap) {
        // Returns true as soon as the thread starts, before the insert happens, so the result says
        // nothing about whether the image was saved. Failures inside the thread are only printed.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (context == null || bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    String url = null;
                    try {
                        // insertImage returns the new item's content URI as a string, or null.
                        // That string is wrapped as a file Uri for the media-scan broadcast; a
                        // null result makes new File throw inside this try, and the exception is
                        // printed.
                        url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "MddScreenshot", "Description");
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(url))));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public final void saveViewImage(final Context context, View shareImgView, String savePath) {
    }

    public static ImageType getImageType(String filePath) {
        // Reads only the header. outMimeType is null when the file cannot be decoded, which maps
        // to OTHER, as does any type not listed.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType)) {
            return ImageType.OTHER;
        } else {
            if ("image/jpeg".equals(mimeType)) {
                return ImageType.JPEG;
            } else if ("image/png".equals(mimeType)) {
                return ImageType.PNG;
            } else if ("image/gif".equals(mimeType)) {
                return ImageType.GIF;
            } else if ("image/webp".equals(mimeType)) {
                return ImageType.WEBP;
            } else {
                return ImageType.OTHER;
            }
        }
    }

    /**
     * 只解析边界，返回[宽, 高]
     */
    public static int[] getImageSize(String imagePath) {
        // On a decode failure BitmapFactory reports -1 for both width and height.
        int[] ret = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(imagePath, options);
        ret[0] = options.outWidth;
        ret[1] = options.outHeight;
        return ret;
    }

    /**
     * Bitmap 转为drawable后，对应的nine patch png ，还是按照原图的来
     */
    public static Drawable bitmapToDrawable(Bitmap bm, Context context) {
        // When the chunk check passes, the bitmap is wrapped together with its chunk so its
        // stretch regions are kept; otherwise it becomes a plain BitmapDrawable at the context's
        // resource density.
        byte[] chunk = bm.getNinePatchChunk();
        boolean result = NinePatch.isNinePatchChunk(chunk);
        if (result) {
            NinePatchDrawable np_drawable = new NinePatchDrawable(context.getResources(), bm, chunk, null, null);
            return np_drawable;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bm);
        return drawable;
    }

    public static void saveBitmap(Bitmap bitmap, File file, int quality) {
        // Passes autoRecycle true, so the bitmap is recycled after writing and callers must not
        // use it again.
        saveBitmapToFile(bitmap, file, quality, true);
    }

    public static void saveBitmapToFile(Bitmap bitmap, File file, int quality, boolean autoRecycle) {
        // Writes JPEG whatever the file name says, deleting and recreating any existing file
        // first. With autoRecycle true the bitmap is recycled after the attempt even if writing
        // failed. Errors are printed, not thrown.
        FileOutputStream out = null;
        try {
            File parentFile = new File(file.getParent());
            if (!parentFile.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (compress) {
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        if (autoRecycle) {
            bitmap.recycle();
        }
    }

    public String getImageTag(ImageView imageView) {
        // Asks ImageLoaderHelper for the view's loaded URL; this is separate from the
        // tag_img_cache tag read by getTagUrl.
        return ImageLoaderHelper.getInstance().getLoadedUrl(imageView);
    }

    public void loadDrawable(Context context, String url, ResourceCallback<Drawable> callback, int defaultDrawable) {
        // Does nothing for an invalid context or a null callback. Otherwise the result goes to
        // callback, with defaultDrawable as the error resource.
        if (!ImageLoaderHelper.getInstance().isContextValid(context)) {
            return;
        }
        if (callback == null) {
            return;
        }
        ImageLoaderOption option = new ImageLoaderOption();
        option.fitCenter();
        option.withErrorRes(defaultDrawable);
        ImageLoaderHelper.getInstance().loadUrlCallback(context, url, option, callback);
    }

    public void loadImageCallback(Context context, String url, final ImageCallback imageCallback) {
        // Preloads without a view. The listener forwards the file or the failure to imageCallback
        // when it is non-null, and both listener methods return false.
        ImageLoaderHelper.getInstance().preloadUrlWithOption(context, url, ImageLoaderOption.create()
                .withFileListener(new FileLoadListener() {
                    @Override
                    public boolean onLoadSuccess(File file) {
                        if (imageCallback != null) {
                            imageCallback.onSuccess(file);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        if (imageCallback != null) {
                            imageCallback.onFailure();
                        }
                        return false;
                    }
                }));
    }

    public void loadImageWithOptions(Context context, ImageView imageView, String url, int loadingImage) {
        // isAnimation defaults to false.
        loadImageWithOptions(context, imageView, url, loadingImage, false);
    }

    public void loadImageWithOptions(Context context, ImageView imageView, String url, int loadingImage, boolean isAnimation) {
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, imageView)) {
            return;
        }
        ImageLoaderOption gifOption = new ImageLoaderOption()
                .fitCenter()
                .grayscale()
                .downloadOnly()
                .withPlaceholderRes(loadingImage);
        // animate() is added only when isAnimation is true; the option is otherwise the same for
        // every URL.
        if (isAnimation) {
            gifOption.animate();
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, gifOption);
    }

    public void loadImageWithDrawable(Context context, ImageView imageView, String url, @Nullable Drawable defaultDrawable) {
        ImageLoaderOption option = ImageLoaderOption
                .create()
                .fitCenter()
                .withPlaceholder(defaultDrawable);
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, option);
    }

    public void loadImageWithSize(Context context, ImageView imageView, String url, int size) {
        // size is passed as the placeholder resource id.
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, ImageLoaderOption.create()
                .withPlaceholderRes(size)
                .grayscale()
                .downloadOnly());
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, ImageLoaderOption.create()
                .grayscale()
                .downloadOnly());
    }

    public void loadRoundedImage(Context context, ImageView imageView, String url, int defaultDrawable, int radius, int margin, ImageLoaderOption.CornerType cornerType, int scaleForNative) {
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, imageView)) {
            return;
        }
        // overrideSizeInPx receives scaleForNative and 0 as its two arguments.
        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholderRes(defaultDrawable)
                .asBitmap()
                .noAnimate()
                .downloadOnly()
                .roundedCornersWithType(radius, margin, cornerType)
                .noTransition()
                .overrideSizeInPx(scaleForNative, 0);
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, option);
    }

    public void loadCornerImage(Context context, ImageView imageView, String url, int radius, int margin, ImageLoaderOption.CornerType cornerType) {
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, imageView)) {
            return;
        }
        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholderRes(R.drawable.default_image_v4)
                .asBitmap()
                .grayscale()
                .noAnimate()
                .downloadOnly()
                .roundedCornersWithType(radius, margin, cornerType);
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, option);
    }

    public void loadImageSimple(Context context, ImageView imageView, String url) {
        // Only grayscale is set, with no placeholder.
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, url, ImageLoaderOption.create().grayscale());
    }

    public void loadSvgaWithCallback(final Context context, final SVGAImageView svgaView, String url, final SVGADrawable defaultDrawable, final ValueCallback2<SVGADrawable> callback) {
        // A non-null defaultDrawable short-circuits: it is put on the view and w() is called, with
        // no parse and no callback. Otherwise the parsed drawable goes to callback before it is
        // set on the view, with no tag check, and parse errors lead to no action.
        if (disabled) {
            return;
        }
        if (defaultDrawable != null) {
            svgaView.setImageDrawable(defaultDrawable);
            svgaView.w();
            return;
        }
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        try {
            parser.p(url, new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    if (isContextDestroyed(context)) {
                        return;
                    }
                    final SVGADrawable drawable = new SVGADrawable(videoItem);
                    if (callback != null) {
                        callback.onResult(drawable);
                    }
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setImageDrawable(drawable);
                    svgaView.w();
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            boolean debug = true;
            System.out.print(debug);
        }
    }

    public void loadSvgaWithListener(final Context context, final SVGAImageView svgaView, String url, final boolean isMemoryCache, final SvgaLoadListener mListener) {
        // Listener form of the memory-aware loadSvga, with the same stop-play reset and second
        // cache check after parsing. Drawing goes through showSvgaEntityNoCache, which repeats the
        // destroyed-context check and also compares the tag with url. Failures reach
        // mListener.onFailure.
        if (disabled) {
            return;
        }
        if (svgaView == null) {
            return;
        }
        setStopPlay(svgaView, true);
        svgaView.setTag(R.id.tag_img_cache, url);
        if (isMemoryCache) {
            SVGAVideoEntity entity = getMemoryEntry(url);
            if (entity != null) {
                if (entity.p()) {
                    showSvgaEntity(context, svgaView, url, entity, true, mListener);
                    return;
                }
            }
        }
        if (isMemoryCache) {
            String saveKey = SvgaCacheManager.Companion.getRequireInstance().assetCacheKey(url);
            SvgaCacheManager.Companion.getRequireInstance().putIntValue(saveKey, 2);
            SvgaCacheManager.Companion.getRequireInstance().putBooleanValue(saveKey, true);
        }
        final SVGAParser parser = SVGAParser.e.d();
        parser.w(context.getApplicationContext());
        File fileCache = getSvgaDir(context);
        setupParserCache(parser, fileCache);
        try {
            parser.p(url, new SVGAParser.b_2() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    SVGAVideoEntity item = videoItem;
                    if (isMemoryCache) {
                        SVGAVideoEntity cacheEntry = getMemoryEntry(url);
                        if (cacheEntry != null && cacheEntry.p()) {
                            //如果缓存里面有可用的，则使用缓存中的（释放当前的，使用之前的可用的缓存）
                            videoItem.a();
                            item = cacheEntry;
                        } else {
                            //更新缓存为当前的videoItem
                            putMemoryEntry(url, videoItem);
                        }
                    }
                    if (isContextDestroyed(context)) {
                        return;
                    }
                    if (!isStopPlay(svgaView)) {
                        //如果故意取消了播放，则返回
                        return;
                    }
                    showSvgaEntityNoCache(context, svgaView, url, item, mListener);
                }

                @Override
                public void onError() {
                    svgaView.setTag(R.id.tag_img_cache, null);
                    if (mListener != null) {
                        mListener.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            System.out.print(true);
            svgaView.setTag(R.id.tag_img_cache, null);
            if (mListener != null) {
                mListener.onFailure();
            }
        }
    }

    /**
     * Streams the response body into the svga directory under getCacheFileName(url), the same name
     * isCached and getCachedFilePath look up. The directory is resolved on the caller's thread.
     * The transfer and both callbacks run on a IoExecutor thread, so callers must switch threads
     * before touching views.
     */
    public void downloadSvga(final Context context, final String url, final DownloadCallback callback) {
        File fileCache = getSvgaDir(context);
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Creates the client on the first download if nothing created it earlier.
                ensureClient();
                Response response;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                File targetFile = null;
                try {
                    String saveFileName = getCacheFileName(url);
                    targetFile = new File(fileCache, saveFileName);
                    Request request = new Request.Builder().url(url).get().build();// 创建一个Request
                    response = client.newCall(request).execute();
                    // A non-2xx status closes the response and throws, so the catch reports
                    // onFailure. No output file has been opened yet, so nothing is deleted.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    inputStream = response.body().byteStream();
                    response.body().contentLength();
                    fileOutputStream = new FileOutputStream(targetFile);
                    // Copies in 2048-byte chunks until read returns -1.
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                    }
                    fileOutputStream.flush();
                    // onSuccess runs after flush but before the finally block closes both streams.
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                } catch (Exception e) {
                    // A failure after the output stream was opened closes it and deletes the
                    // partial file, so isCached and getCachedFilePath never see truncated data.
                    if (fileOutputStream != null && targetFile != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                        targetFile.delete();
                    }
                    if (callback != null) {
                        callback.onFailure(url);
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public interface ImageCallback {
        void onFailure();

        void onSuccess(File file);
    }

    /**
     * Both methods receive the requested URL; downloadSvga calls them on its IoExecutor thread.
     */
    public interface DownloadCallback {
        void onFailure(String url);

        void onSuccess(String url);
    }

    public OkHttpClient getClient() {
        // Locks the class monitor, the same one getInstance uses, before creating the client, then
        // returns the field.
        synchronized (SvgaImageCache.class) {
            if (client == null) {
                ensureClient();
            }
        }
        return client;
    }

    public static String getTagUrlStatic(View view) {
        return getTagUrl(view);
    }

    public static OkHttpClient getClientOf(SvgaImageCache svgaImageCache) {
        // Reads the field directly, so the result is null until ensureClient or getClient has run.
        return svgaImageCache.client;
    }

    public static boolean isViewDestroyedOf(SvgaImageCache svgaImageCache, View view) {
        return svgaImageCache.isViewDestroyed(view);
    }

    public static void clearImageStatic(Context context, ImageView imageView) {
        ImageLoaderHelper.getInstance().clearView(context, imageView);
    }

    public static void showSvga(SvgaImageCache cache, Context context, SVGAImageView svgaView, String url, SVGAVideoEntity videoItem, SvgaLoadListener mListener) {
        // Static access to showSvgaEntityNoCache, with the same lifecycle and tag guards.
        cache.showSvgaEntityNoCache(context, svgaView, url, videoItem, mListener);
    }
}
