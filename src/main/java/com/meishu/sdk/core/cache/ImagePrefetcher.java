/*
 * Downloads an image into the disk cache unless the URL is empty or a non-empty cache file already
 * exists; returns the result of DownloadUtils.download, or false when skipped or on any error.
 */
package com.meishu.sdk.core.cache;

import android.text.TextUtils;

import com.meishu.sdk.core.bquery.CacheFiles;
import com.meishu.sdk.core.utils.DownloadUtils;

import java.io.File;

public class ImagePrefetcher {
    public static boolean prefetchImage(String url) {
        File file;
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // 判断文件是否存在
            file = CacheFiles.getCacheFile(url, null);
            // File age is not checked here, unlike in ImageCache.
            if (file != null && file.exists() && file.length() > 0) {
                return false;
            }

            return DownloadUtils.download(url, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
