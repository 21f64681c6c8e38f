/*
 * Finds cached HLS playlists, segments and MP4 episodes through DAOs taken lazily from
 * CacheManagers, and builds cache directory paths under the app's files dir. init initializes
 * CacheManagers, installs an anonymous subclass that supplies the Context as the global instance,
 * and installs the DownloadManager provider. The static lookups return null or false until an
 * instance is set. Each instance query first calls ensureDaos, which fails until CacheManagers is
 * initialized. parsePath reads back a path in the layout that buildProxyPath writes, once a
 * leading slash is added.
 */
package app.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import storage.CacheManagers;

import app.cache.dao.M3u8MasterDao;
import app.cache.dao.M3u8TsDao;
import app.cache.dao.Mp4CacheDao;

import app.cache.model.M3u8DbModel;
import app.cache.model.M3u8TsDbModel;
import app.cache.model.Mp4DbModel;

import callback.LogListener;

import app.hls.cache.LogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bean.CachePathInfo;

public abstract class CacheManager {

    /**
     * Filled lazily by ensureDaos and null until CacheManagers is initialized, so every query
     * checks the field it uses.
     */
    public M3u8MasterDao m3u8Dao = null;
    public M3u8TsDao tsDao = null;
    public Mp4CacheDao episodeDao = null;

    /**
     * Set by init or setInstance; each static lookup below returns null or false while it is null.
     */
    public static CacheManager instance;

    /**
     * Name of the cache root under the app's files dir, shared by getCacheDir and getPreCacheDir.
     */
    public static String CACHE_DIR = "preMddCacheDir";
    /**
     * Formatted with the episode number and episode id, e.g. 3 and "ab" give "episode_num_3_ab".
     */
    public static String EPISODE_FORMAT = "episode_num_%s_%s";


    /**
     * CacheManagers is initialized first so that ensureDaos can succeed. The anonymous subclass
     * only supplies the context for the directory methods. Calling init again replaces both the
     * instance and the provider.
     */
    public static void init(final Context context, DownloadManager provider) {
        CacheManagers.init(context);
        CacheManager.setInstance(new CacheManager() {

            @Override
            public Context getContext() {
                return context;
            }
        });

        DownloadManager.setProvider(provider);
    }

    /**
     * Joins five model fields with slashes: uuid "u", vodId "v", bitrate 2, episode "e" and file
     * "a.m3u8" give "u/v/2/e/a.m3u8". A null field appears as the text "null".
     */
    public static String buildProxyPath(M3u8DbModel model) {

        String format = "%s/%s/%s/%s/%s";
        String url = String.format(format, model.getUuid(), model.getVodId(), model.getBitrateType(), model.getEpisodeId(), model.getFileName());
        if (CacheConfig.DEBUG) String.format("生成代理path %s", url);
        return url;
    }

    /**
     * Non-null only for a finished playlist; see getCachedDir.
     */
    public static String getM3u8Dir(String m3u8Uuid) {
        if (getInstance() == null) {
            return null;
        }
        return getInstance().getCachedDir(m3u8Uuid);
    }

    public static File getM3u8File(String m3u8Uuid) {
        if (getInstance() == null) {
            return null;
        }
        return getInstance().findM3u8File(m3u8Uuid);
    }

    public static List<M3u8DbModel> getM3u8List(String episodeUuid) {
        if (getInstance() == null) {
            return null;
        }
        return getInstance().queryM3u8List(episodeUuid);
    }

    public static List<Mp4DbModel> getEpisodeList(String episodeUuid) {
        if (getInstance() == null) {
            return null;
        }
        return getInstance().queryEpisodes(episodeUuid);
    }

    public static boolean isCached(String m3u8Uuid) {
        if (getInstance() == null) {
            return false;
        }
        return getInstance().isComplete(m3u8Uuid);
    }

    public static File getTsFile(String m3u8Uuid, String tsFileName) {
        if (getInstance() == null) {
            return null;
        }
        return getInstance().queryTsFile(m3u8Uuid, tsFileName);
    }

    /**
     * Inverse of buildProxyPath for a path with a leading slash; any other shape returns null
     * rather than a partly filled result.
     */
    public static CachePathInfo parsePath(String pathWithOutParam) {
        String h = pathWithOutParam;
        if (TextUtils.isEmpty(h)) {
            return null;
        }
        // Removes every ".m3u8" occurrence, not only a suffix, so the parsed fileName comes back
        // without it.
        h = h.replace(".m3u8", "");
        String[] split = h.split("/");
        //需要精确
        if (split == null || split.length != 6) {
            return null;
        }
        CachePathInfo model = new CachePathInfo();

        String _uuid = split[1];
        String _vodId = split[2];
        // A non-numeric bitrate becomes -1 instead of rejecting the path.
        int _bitrateType = parseIntOrDefault(split[3], -1);
        String _episodeId = split[4];
        String _fileName = split[5];

        model.setUuid(_uuid);
        model.setVodId(_vodId);
        model.setBitrateType(_bitrateType);
        model.setEpisodeId(_episodeId);
        model.setFileName(_fileName);
        return model;
    }


    /**
     * Creates the directory and any missing parents; an existing path is left as is.
     */
    public void ensureDir(String path) {
        File f1 = new File(path);
        if (!f1.exists()) {
            f1.mkdirs();
        }
    }

    /**
     * Only the first row for the uuid is used.
     */
    public String getCachedDir(String m3u8Uuid) {
        if (!ensureDaos()) {
            return null;
        }
        if (m3u8Dao == null) {
            return null;
        }
        List<M3u8DbModel> byUuid = m3u8Dao.findByUuid(m3u8Uuid);
        if (byUuid == null || byUuid.isEmpty()) {
            return null;
        }
        M3u8DbModel model = byUuid.get(0);
        // An unfinished playlist has no proxy path, so callers get null until its download
        // completes.
        if (model.getIsFinish() == 0) {
            return null;
        }
        return CacheManager.buildProxyPath(model);
    }

    /**
     * Unlike getCachedDir, this does not check isFinish or whether the file exists, so it can
     * return a file for a partial download.
     */
    public File findM3u8File(String m3u8Uuid) {
        if (!ensureDaos()) {
            return null;
        }
        if (m3u8Dao == null) {
            return null;
        }
        List<M3u8DbModel> byUuid = m3u8Dao.findByUuid(m3u8Uuid);
        if (byUuid == null || byUuid.isEmpty()) {
            return null;
        }
        M3u8DbModel model = byUuid.get(0);
        if (TextUtils.isEmpty(model.getCachePath()) || TextUtils.isEmpty(model.getFileName())) {
            return null;
        }
        File file = new File(model.getCachePath(), model.getFileName());
        return file;
    }

    /**
     * Scans every playlist row in memory rather than querying by episode. TextUtils.equals treats
     * two nulls as equal, so a null episodeUuid matches rows with a null episode id.
     */
    public List<M3u8DbModel> queryM3u8List(String episodeUuid) {
        if (!ensureDaos()) {
            return null;
        }
        if (m3u8Dao == null) {

            return null;
        }
        // The playlists of the episode, of every vodId and bitrateType.
        List<M3u8DbModel> byEpisode = new ArrayList<>();
        for (M3u8DbModel model : m3u8Dao.findAll()) {
            if (TextUtils.equals(episodeUuid, model.getEpisodeId())) {
                byEpisode.add(model);
            }
        }
        return byEpisode;
    }

    /**
     * Returns the DAO result unchanged, which may be empty.
     */
    public List<Mp4DbModel> queryEpisodes(String episodeUuid) {
        if (!ensureDaos()) {
            return null;
        }
        if (episodeDao == null) {
            return null;
        }
        List<Mp4DbModel> byUuid = episodeDao.findByEpisodeId(episodeUuid);
        return byUuid;
    }

    /**
     * A segment is stored in cachePath under its md5 value, not under tsFileName. The first
     * matching row wins.
     */
    public File queryTsFile(String m3u8Uuid, String tsFileName) {
        if (!ensureDaos()) {
            return null;
        }
        if (tsDao == null) {
            return null;
        }
        List<M3u8TsDbModel> byM3u8UuidAndTsFileName = tsDao.findByM3u8UuidAndFileName(m3u8Uuid, tsFileName);
        if (byM3u8UuidAndTsFileName == null || byM3u8UuidAndTsFileName.isEmpty()) {
            return null;
        }
        M3u8TsDbModel model = byM3u8UuidAndTsFileName.get(0);
        if (TextUtils.isEmpty(model.getCachePath()) || TextUtils.isEmpty(model.getMd5())) {
            return null;
        }
        File file = new File(model.getCachePath(), model.getMd5());
        return file;
    }

    /**
     * Only an isFinish of exactly 1 counts as complete; a missing row gives false.
     */
    public final boolean isComplete(String m3u8Uuid) {
        if (!ensureDaos()) {
            return false;
        }
        if (m3u8Dao == null) {
            return false;
        }
        List<M3u8DbModel> byUuid = m3u8Dao.findByUuid(m3u8Uuid);
        if (byUuid == null || byUuid.isEmpty()) {
            return false;
        }
        M3u8DbModel model = byUuid.get(0);
        if (model.getIsFinish() == 1) {
            return true;
        }
        return false;
    }

    public abstract Context getContext();

    /**
     * Uses getContext, so it works only on an instance that supplies a context, such as the one
     * installed by init.
     */
    public String getCacheDir() {
        return new File(getContext().getFilesDir(), CACHE_DIR).toString();
    }

    public static String getPreCacheDir(Context context) {
        return new File(context.getFilesDir(), CACHE_DIR).toString();
    }

    /**
     * Gives the same result as getVodUuidDir.
     */
    public String getVodDir(String vodUuid) {
        return new File(getVodUuidDir(vodUuid)).toString();
    }

    public String getVodUuidDir(String vodUuid) {
        return new File(getCacheDir(), vodUuid).toString();
    }

    /**
     * e.g. vodUuid "v", num 3 and episodeId "ab" give <cache dir>/v/episode_num_3_ab.
     */
    public String getEpisodeDir(String vodUuid, int num, String episodeId) {
        return new File(getVodDir(vodUuid), String.format(EPISODE_FORMAT, num, episodeId)).toString();
    }

    //lazy loading
    public boolean ensureDaos() {
        if (!CacheManagers.isInitialized()) {
            return false;
        }
        if (m3u8Dao == null) {
            m3u8Dao = CacheManagers.getM3u8MasterDao();
        }
        if (tsDao == null) {
            tsDao = CacheManagers.getM3u8TsDao();
        }
        if (episodeDao == null) {
            episodeDao = CacheManagers.getMp4CacheDao();
        }
        return true;
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public static void setLogger(Boolean _open, String tagPreKey, LogListener logListener) {
        LogHelper.configure(_open, tagPreKey, logListener);
    }

    /**
     * Passing null clears the instance, so the static lookups go back to returning null or false.
     */
    public static void setInstance(@Nullable CacheManager provider) {
        CacheManager.instance = provider;
    }

    /**
     * Any parse failure, including null or out-of-range text, returns the default: "12" gives 12,
     * while "12a" gives defaultIntValue.
     */
    public static int parseIntOrDefault(String str, int defaultIntValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defaultIntValue;
    }
}
