// Stand-in for the meishu ad SDK's downloader (com.meishu.sdk, not served by any registry): fetches a URL into its cache file.
package com.meishu.sdk.core.utils;

import com.meishu.sdk.core.bquery.CacheFiles;
import com.meishu.sdk.core.cache.image.ImageDownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private DownloadUtils() {
    }

    /** Downloads url into its cache file (in dir, or the image cache directory); true on success. */
    public static boolean download(String url, File dir) {
        File target = CacheFiles.getCacheFile(url, dir);
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            File part = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Downloads url off the calling thread and hands the bytes (null on failure) to the task. */
    public static void startDownload(String url, ImageDownloadTask task, boolean wifiOnly) {
        EXECUTOR.execute(() -> {
            byte[] data = null;
            if (download(url, null)) {
                try {
                    data = CacheFiles.readFile(CacheFiles.getCacheFile(url, null).getPath());
                } catch (IOException e) {
                    data = null;
                }
            }
            task.onDownloaded(data);
        });
    }
}
