/*
 * Resolves an image URL to a Bitmap, serving a fresh non-empty disk-cache file directly and
 * otherwise starting one shared network download per cache key. pendingRequests holds the
 * in-flight task for each key. Concurrent loads of the same URL attach their callbacks to that
 * task, and a CacheRemovalCallback removes the entry when the download ends.
 */
package com.meishu.sdk.core.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meishu.sdk.core.bquery.CacheFiles;
import com.meishu.sdk.core.cache.image.ImageDownloadTask;
import com.meishu.sdk.core.cache.image.ImageLoadTask;
import com.meishu.sdk.core.cache.image.ImageRequest;
import com.meishu.sdk.core.utils.CacheConfig;
import com.meishu.sdk.core.utils.DownloadUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
    public final static ConcurrentHashMap<String, ImageLoadTask> pendingRequests = new ConcurrentHashMap<>();
    /**
     * 加载图片
     */
    public static void loadBitmap(String url, final ImageLoadCallback callback) {
        // cacheTime is compared with a millisecond age below, so a value of 3600000 treats files
        // older than an hour as expired.
        int cacheTime = CacheConfig.getImageCacheTime();
        if (TextUtils.isEmpty(url)) {
            callback.onError(0);
            return;
        }
        // 判断文件是否存在
        try {
            // 判断文件是否存在
            File file = CacheFiles.getCacheFile(url, null);
            // An expired file is deleted, and a fresh one whose bytes are empty or fail to decode
            // falls through; both cases continue to the network path below.
            if (file != null && file.exists() && file.length() > 0) {
                // 判断缓存是否过期
                long duration = System.currentTimeMillis() - file.lastModified();
                if (duration < cacheTime) {
                    byte[] bytes = CacheFiles.readFile(file.getAbsolutePath());
                    if (bytes != null && bytes.length > 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            callback.onSuccess(bitmap, bytes, true);
                            return;
                        }
                    }
                } else {
                    // 缓存过期了，删除文件吧
                    try {
                        file.delete();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            // 根据 URL 生成请求 key
            String key = CacheFiles.getCacheKey(url);
            ImageLoadTask existing = pendingRequests.get(key);
            if (existing != null) {
                // 如果任务已经存在，则加入 callback,调度的时候通知它们就行了
                existing.addCallback(callback);
                // Joining callers get only onStart now; their result comes later through the
                // shared task.
                callback.onStart();
                return;
            } else {
                // 请求网络
                final ImageRequest imageRequest = new ImageRequest(url, new CacheRemovalCallback(
                        url)).addCallback(callback);
                // putIfAbsent closes the gap between the get above and this insert: if another
                // thread registered the key first, this request is dropped and the caller joins
                // that task instead, so only one download starts.
                ImageLoadTask prior = pendingRequests.putIfAbsent(key, imageRequest);
                if (prior != null) {
                    prior.addCallback(callback);
                    callback.onStart();
                    return;
                }
                DownloadUtils.startDownload(imageRequest.url,new ImageDownloadTask(imageRequest),false);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Error codes seen here: 0 for an empty URL and 9 for any exception thrown while
            // checking the cache or starting the download.
            callback.onError(9);
        }
    }
}
