/*
 * Builds directory path strings for the app. The constants lay out a tree under ROOT_DIR, and the
 * getters append subpaths to the app's internal cache directory. getMaiduiCacheDir appends
 * CACHE_DIR, so the whole ROOT_DIR chain ends up nested under the cache directory. The other
 * getters append short literal suffixes directly to it.
 */
package app.common2;

import android.content.Context;

import java.io.File;

public class CachePaths {

   public static final String ROOT_DIR = "/MAIDUIDUI/com.veldato.maiduidui";
   public static final String CACHE_DIR = ROOT_DIR + "/cache";
   public static final String VOD_CACHE_DIR = CACHE_DIR + "/vodcache";
   public static final String TX_VOD_CACHE_DIR = VOD_CACHE_DIR + "/txvodcache";
   public static final String VIDEO_SHOT_DIR = ROOT_DIR + "/videoshot";
   public static final String VIDEO_DIR = ROOT_DIR + "/video";
   public static final String GIF_DIR = ROOT_DIR + "/gif";

   /**
    * Returns an empty string when the cache directory lookup throws, so callers then get bare
    * suffixes; getTmpDir, for example, would yield "/tmp".
    */
   public static String getCacheDirPath(Context context) {
      String rootPath = "";
      try {
         rootPath = context.getCacheDir().getAbsolutePath();
      } catch (Exception e) {

      }
      return rootPath;
   }

   public static String getMaiduiCacheDir(Context context) {
      return getCacheDirPath(context) + CACHE_DIR;
   }

   public static String getVodCacheDir(Context context) {
      return getCacheDirPath(context) + "/vodcache";
   }

   public static String getTxVodCacheDir(Context context) {
      return getCacheDirPath(context) + "/vodcache/txvodcache";

   }

   public static String getTmpDir(Context context) {
      return getCacheDirPath(context) + "/tmp";
   }

   public static String getDramaCacheDir(Context context) {
      return getCacheDirPath(context) + "/vodcache/drama";
   }

   // Deletes the temp directory on a background thread
   public static void clearTmpDir(final Context context) {
      // The caller returns before deletion finishes, and any exception from deleteTree is dropped,
      // so nothing reports whether the directory is gone.
      new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               FileUtil.deleteTree(new File(getTmpDir(context)));
            } catch (Exception e) {

            }
         }
      }).start();

   }
}
