/*
 * Builds absolute paths under the app's internal cache directory, and holds fixed path strings
 * under "/VIDEOAPP/com.example.videoapp". Every getter derives its path from getCacheRoot, and the
 * temp directory can be wiped in the background.
 */
package app.util5;

import app.common2.FileUtil;

import android.content.Context;

import java.io.File;

public class CachePaths {
    public static final String appRootPath = "/VIDEOAPP/com.example.videoapp";
    public static final String cachePath = "/VIDEOAPP/com.example.videoapp/cache";
    public static final String gifPath = "/VIDEOAPP/com.example.videoapp/gif";
    public static final String txVodCachePath = "/VIDEOAPP/com.example.videoapp/cache/vodcache/txvodcache";
    public static final String vodCachePath = "/VIDEOAPP/com.example.videoapp/cache/vodcache";
    public static final String videoPath = "/VIDEOAPP/com.example.videoapp/video";
    public static final String videoShotPath = "/VIDEOAPP/com.example.videoapp/videoshot";

    /**
     * Any exception from the context yields the empty string instead of a path, so the getters
     * below never throw from here.
     */
    public static String getCacheRoot(Context context) {
        try {
            return context.getCacheDir().getAbsolutePath();
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String getTempDir(Context context) {
        return getCacheRoot(context) + "/tmp";
    }

    // Removes the temp directory on a background thread, ignoring failures.
    public static void deleteTempDirAsync(final Context context) {
        // Each call starts its own thread with no pool or join. The caller returns before deletion
        // finishes, and overlapping calls can run at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtil.deleteRecursive(CachePaths.getTempDir(context), true);
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    public static String getDramaCacheDir(Context context) {
        return getCacheRoot(context) + "/vodcache/drama";
    }

    public static String getTxVodCacheDir(Context context) {
        return getCacheRoot(context) + "/vodcache/txvodcache";
    }

    /**
     * Appends the same segments as cachePath to the cache root, so a root R gives
     * R/VIDEOAPP/com.example.videoapp/cache.
     */
    public static String getAppCacheDir(Context context) {
        return getCacheRoot(context) + "/VIDEOAPP/com.example.videoapp/cache";
    }

    public static String getVodCacheDir(Context context) {
        return getCacheRoot(context) + "/vodcache";
    }
}
