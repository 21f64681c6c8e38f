/*
 * Resolves the cache locations used for video work: three fixed subdirectory names and one clip
 * file name are joined onto the base directory from getBaseDir. The getters only build File
 * objects and create nothing on disk. clearClipCache is the only method that touches the file
 * system.
 */
package config;

import android.content.Context;

import java.io.File;

public final class CacheFiles {

    public static final String TAG = "StorageUtils";

    public static final String CACHE_DIR_NAME = "video-cache";
    public static final String PROCESS_DIR_NAME = "video-process";
    public static final String PROCESS_CONFIG_DIR_NAME = "video-process-config";
    public static final String CLIP_FILE_NAME = "video-clip.mp4";

    public static File getProcessConfigDir(Context context) {
        File cacheDir = getBaseDir(context, false);
        return new File(cacheDir, PROCESS_CONFIG_DIR_NAME);
    }


    public static File getProcessDir(Context context) {
        File cacheDir = getBaseDir(context, false);
        return new File(cacheDir, PROCESS_DIR_NAME);
    }

    public static File getCacheDir(Context context) {
        File cacheDir = getBaseDir(context, false);
        return new File(cacheDir, CACHE_DIR_NAME);
    }

    /**
     * The external flag is ignored, so every path built here lives under the app's internal cache
     * directory from context.getCacheDir().
     */
    public static File getBaseDir(Context context, boolean external) {
        return context.getCacheDir();
    }

    public static String getProcessDirName() {
        return PROCESS_DIR_NAME;
    }

    /** The piece of video cached for the clip editor; one at a time. */
    public static File getClipCacheFile(Context context) {
        return new File(getBaseDir(context, false), CLIP_FILE_NAME);
    }

    public static void clearClipCache(Context context) {
        File clip = getClipCacheFile(context);
        // Only an existing clip is deleted, so calling this when there is no clip does nothing.
        if (clip.exists()) {
            clip.delete();
        }
    }
}
