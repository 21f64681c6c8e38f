/*
 * Preloads every live-room ad image that has a non-empty URL, caching each one under a key derived
 * from its URL in the SVGA cache directory. preloadAll starts one job per model. Each job runs
 * ensureCached, which reuses a non-empty cached file or downloads a new one. processImage then
 * records the image type and cache path on the matching model and measures the image. Sizes reach
 * onSizeReady through handler; each path checks enabled before dispatching and clears it
 * afterwards, so results arriving after a dispatch are dropped. With no models, preloadAll reports
 * onEmpty directly.
 */
package com.veldato.maiduidui.controller.live;

import android.os.Handler;
import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.ImageType;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdModel;

import app.image.ProxyUrlResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import app.util5.Logger2;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import app.geometry.DoubleRect;

/**
 * 直播间广告图片预加载：下载并缓存图片，只回调首个可用的图片尺寸
 */
public class LiveAdPreloader {

    public final String tag = LiveAdPreloader.class.getSimpleName();
    /**
     * findModel reads this list and onSizeReady receives it whole, so the callback sees each model
     * as processImage updated it.
     */
    public List<LiveRoomAdModel> models = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the preloader, and size callbacks run on that thread.
     */
    public Handler handler = new Handler();

    /**
     * preloadAll resets this to true, and it is cleared once a size has been dispatched.
     */
    public boolean enabled = true;

    /**
     * May be null; a fresh download is then never processed, while a cache hit still is.
     */
    public Callback2 callback;

    public interface Callback2 {

        /**
         * size holds width then height; models is the shared list, and the model for imageUrl
         * already has its type and cache path set.
         */
        void onSizeReady(int[] size, String imageUrl, List<LiveRoomAdModel> models);

        void onEmpty();

    }

    public LiveAdPreloader(List<LiveRoomAdModel> models, Callback2 callback2) {
        this.models = models;
        this.callback = callback2;
    }

    public static LiveAdPreloader create(List<LiveRoomAdModel> models, Callback2 callback2) {
        return new LiveAdPreloader(models, callback2);
    }

    /**
     * Must derive the same path as ensureCached, otherwise processImage would inspect a file that
     * was never written.
     */
    public static String cachePathFor(String url) {
        SvgaImageCache.getInstance();
        File cacheDir = SvgaImageCache.getSvgaDir(MddApplication.getApp());
        String key = com.opensource.svgaplayer.SvgaCacheManager.Companion.getRequireInstance().getCacheKey(url);
        File file = new File(cacheDir, key);
        return file.toString();
    }

    /**
     * Runs on handler; the first call made while enabled is set delivers the size, and the flag is
     * cleared even without a callback, so later calls return early.
     */
    private void notifyCallback(int[] size, String url) {
        if (!enabled) {
            return;
        }
        if (callback != null) {
            callback.onSizeReady(size, url, models);
        }
        enabled = false;
    }

    /**
     * Streams the response body to targetFilePath in 2048-byte chunks, and returns false on a
     * non-success status or an IOException and true otherwise.
     */
    public final boolean downloadTo(String imgUrl, String targetFilePath) {
        OkHttpClient httpClient = SvgaImageCache.getInstance().getClient();
        // 有解析后的地址时改用该地址下载
        ProxyUrlResolver.ProxyUrlResult resolvedImgUrl = ProxyUrlResolver.resolve(MddApplication.getApp(), imgUrl, 0, 0);
        String downloadUrl = resolvedImgUrl.resolved ? resolvedImgUrl.url : imgUrl;

        Request request = new Request.Builder()
                .url(downloadUrl)
                .get()
                .build();

        int count;
        byte[] data = new byte[2048];

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Response response = httpClient.newCall(request).execute();
            // The response is closed here because the finally block below only closes streams that
            // were already opened.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            response.body().contentLength();

            is = response.body().byteStream();
            fos = new FileOutputStream(targetFilePath);
            while ((count = is.read(data)) != -1) {
                fos.write(data, 0, count);
            }
            fos.flush();
        } catch (IOException e) {
            // A partly written file is removed because ensureCached treats any non-empty file as a
            // cache hit.
            new File(targetFilePath).delete();
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
        return true;
    }

    /**
     * Only logs the start and hands ensureCached to IoExecutor; the caller gets no result back.
     */
    public final void startDownload(String url) {
        Logger2.log(tag, "下载开始:" + System.currentTimeMillis() + " / " + url);
        IoExecutor.getInstance().executeSingle(new Runnable() {
            @Override
            public void run() {
                ensureCached(url);
            }
        });
    }

    /**
     * 根据下载链接，查找是不是本地提前添加了的链接
     *
     * @param url 待寻找链接
     * @return null,如果没有找到的话
     */
    public final LiveRoomAdModel findModel(String url) {
        if (models == null || models.isEmpty()) {
            return null;
        }
        // The first model whose URL equals url wins, so with duplicate URLs only that model
        // receives the type and path.
        for (LiveRoomAdModel model : models) {
            // 如果本次链接就是下载链接
            if (TextUtils.equals(url, model.getImgUrl())) {
                return model;
            }
        }
        return null;
    }

    public final void processImage(String url) {
        String cachePath = cachePathFor(url);
        ImageType imageType = SvgaImageCache.getImageType(cachePath);

        // 保存类型
        LiveRoomAdModel model = findModel(url);
        // The model is updated before the enabled check, so each finished image gets its type and
        // path even after a size was already reported.
        if (model != null) {
            model.setImageType(imageType);
            model.setCacheFilePath(cachePath);
        }
        // 只回调第一次成功的结果
        if (!enabled) {
            return;
        }
        // 如果是 Svga 的取文件流中的大小
        if (imageType == ImageType.OTHER) {
            SvgaImageCache.getInstance().loadSvgaFromNetwork(MddApplication.getApp(), url, new SvgaImageCache.SvgaCallback() {
                @Override
                public void onSuccess(String imgUrl,@NotNull SVGAVideoEntity entity) {
                    if (entity == null) {
                        return;
                    }
                    DoubleRect size = entity.o();
                    if (size == null) {
                        return;
                    }
                    // The cast truncates, so a width of 750.9 becomes 750.
                    final int width = (int) size.getWidth();
                    final int height = (int) size.getHeight();

                    final int[] rs = {width, height};
                    final String url = imgUrl;
                    // Checked again because the load completes later, and another image may have
                    // been dispatched in the meantime.
                    if (!enabled) {
                        return;
                    }
                    handler.post(() -> dispatch(rs, url));
                    // The flag is cleared right after posting, so dispatch delivers without
                    // checking it again.
                    enabled = false;
                }

                private void dispatch(int[] rs, String url) {
                    // SVGA 回调成功
                    if (callback != null) {
                        callback.onSizeReady(rs, url, models);
                    }
                }

                @Override
                public void onError(String s) {
                }
            });
        } else { // 如果是 gif / 静态图 使用下面代码获取
            int[] rs = SvgaImageCache.getImageSize(cachePath);
            // notifyCallback rechecks enabled on the handler thread, so of several queued calls
            // only the first to run delivers.
            handler.post(() -> notifyCallback(rs, url));

        }
    }

    public void preloadAll() {
        if (models == null || models.isEmpty()) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        // Set before starting downloads so that a new round can report even after an earlier round
        // cleared the flag.
        enabled = true;
        for (LiveRoomAdModel model : models) {
            // Models without a URL are skipped; if every model is skipped, neither callback fires.
            if (TextUtils.isEmpty(model.getImgUrl())) {
                continue;
            }
            startDownload(model.getImgUrl());
        }
    }

    public final File ensureCached(String url) {
        SvgaImageCache.getInstance();
        File cacheDir = SvgaImageCache.getSvgaDir(MddApplication.getApp());
        String key = com.opensource.svgaplayer.SvgaCacheManager.Companion.getRequireInstance().getCacheKey(url);
        File file = new File(cacheDir, key);

        // 命中
        if (file.exists() && file.length() != 0) {
            Logger2.log(tag, "下载结果 本地缓存: " + file + " / " + file.length());
            processImage(url);
            return file;
        }

        boolean r = downloadTo(url, file.toString());
        if (r && callback != null) {
            processImage(url);
        }
        // The file is returned even when the download failed, in which case it may not exist.
        return file;
    }
}
