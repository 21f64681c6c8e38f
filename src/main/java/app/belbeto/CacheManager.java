/*
 * Looks up cached video records in the database and builds the directories and file paths where
 * cached HLS and MP4 data is kept. One process-wide instance, installed by setupCache, backs the
 * static facade methods, and each of them returns null or false when no instance is set. Every
 * query method first calls ensureDaos, which fetches the three DAOs from CacheHelper once the
 * database is ready and keeps them in the instance fields. Directory paths sit under the app's
 * internal files directory: cache type 1 goes to the HLS directory and any other type goes to the
 * pre-cache directory.
 */
package app.belbeto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.cache.db.M3U8MasterDao;
import app.cache.db.M3U8TsDao;
import app.cache.db.Mp4CacheDao;
import app.cache.db2.M3u8Master;
import app.cache.db2.M3u8Ts;
import app.cache.db2.Mp4Cache;
import app.hls.cache.LogHelper;
import bean.CachePathInfo;
import cachedb.CacheHelper;
import callback.LogListener;

import java.io.File;
import java.util.List;

/**
 * 缓存管理：查询数据库中的缓存记录并构建缓存目录路径
 */
public abstract class CacheManager {
    /**
     * Set by setupCache or setInstance; replacing it also drops the DAOs cached in the old
     * instance's fields.
     */
    public static CacheManager instance;

    /**
     * Filled lazily by ensureDaos and then reused; a field stays null for as long as CacheHelper
     * returns null for that DAO.
     */
    public M3U8MasterDao m3u8Dao = null;
    public M3U8TsDao tsDao = null;
    public Mp4CacheDao episodeDao = null;

    /**
     * Delegates to isCompletedInDb, so a uuid counts as completed only when its first master
     * record has isFinish equal to 1; with no instance the answer is false.
     */
    public static boolean isCompleted(String uuid) {
        if (getInstance() == null) return false;
        return getInstance().isCompletedInDb(uuid);
    }


    /**
     * 从本地缓存中获取 视频
     *
     * @param vodUuid m3u8 主表 uuid
     * @return 已完成缓存的相对路径，未完成或不存在时返回 null
     */
    public static String getCachePath(String vodUuid) {
        if (getInstance() == null) return null;
        return getInstance().queryCachePath(vodUuid);
    }

    /**
     * 获取缓存后的 M3U8 文件
     */
    public static File getCacheFile(String vodUuid) {
        if (getInstance() == null) return null;
        return getInstance().queryCacheFile(vodUuid);
    }

    /**
     * 获取缓存后的 M3U8 文件列表
     */
    public static List<M3u8Master> getEpisodes(String vodUuid) {
        if (getInstance() == null) return null;
        return getInstance().queryEpisodes(vodUuid);
    }

    /**
     * 按缓存类型获取缓存后的 M3U8 文件列表
     */
    public static List<M3u8Master> getEpisodesByType(String vodUuid, int cacheType) {
        if (getInstance() == null) return null;
        return getInstance().queryEpisodesByType(vodUuid, cacheType);
    }

    /**
     * 根据剧集 uuid 获取 MP4 缓存记录
     */
    public static List<Mp4Cache> getEpisodeList(String m3u8Uuid) {
        if (getInstance() == null) return null;
        return getInstance().queryEpisodeList(m3u8Uuid);
    }

    /**
     * Resolves a cached segment file through queryTsFile; gives null when there is no instance, no
     * matching record or no stored path.
     */
    public static File getTsFile(String m3u8Uuid, String tsFileName) {
        if (getInstance() == null) return null;
        return getInstance().queryTsFile(m3u8Uuid, tsFileName);
    }

    public abstract Context getContext();

    /**
     * mkdirs also creates any missing parent directories; its boolean result is not checked here.
     */
    public void ensureDirectory(final String path) {
        final File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * 缓存目录名
     */
    public static String HLS_DIR_NAME = "downHLSCacheDir";
    /**
     * Like the HLS name above, this is a non-final static that is read on every path build, so
     * reassigning it moves every later pre-cache path.
     */
    public static String PRE_DIR_NAME = "preMddCacheDir";

    /**
     * Splits a relative cache URL back into its parts: every ".m3u8" occurrence is removed, the
     * text is split on '/', and exactly six pieces are required. Example: "/u1/v1/1/e1/index.m3u8"
     * becomes ["", "u1", "v1", "1", "e1", "index"], so index 0 is skipped and the file name comes
     * back without its extension. An empty URL or any other piece count gives null.
     */
    public static CachePathInfo parseCachePath2(String vodUrl) {
        if (TextUtils.isEmpty(vodUrl)) {
            return null;
        }

        // 去除.m3u8和路径在用‘/’隔开
        String[] m3u8 = vodUrl.replace(".m3u8", "").split("/");
        if (m3u8 != null && m3u8.length == 6) {
            CachePathInfo work = new CachePathInfo();
            String m3u8Uuid = m3u8[1];
            String videoUuid = m3u8[2];
            // A non-numeric type segment becomes -1 instead of throwing.
            int cacheType = parseIntOrDefault(m3u8[3], -1);
            String episodeId = m3u8[4];
            String fileName = m3u8[5];

            work.setUuid(m3u8Uuid);
            work.setVodId(videoUuid);
            work.setBitrateType(cacheType);
            work.setEpisodeId(episodeId);
            work.setFileName(fileName);
            return work;
        }
        return null;
    }

    /**
     * Filled by getEpisodeFilePath with the episode number and the file id; for example, 3 and
     * "abc" give "episode_num_3_abc".
     */
    public static String EPISODE_FILE_FORMAT = "episode_num_%s_%s";


    /**
     * 构建HLS缓存目录路径。
     *
     * @param context 应用的上下文环境，用于获取文件路径信息。
     * @return 返回HLS缓存目录的绝对路径字符串。
     */
    public static String buildHlsCacheDir(Context context) {
        // Static variant for callers that have no instance; for the same context it returns the
        // same path as getHlsCacheDir.
        return new File(context.getFilesDir(), HLS_DIR_NAME).toString();
    }

    /**
     * 构建预缓存目录路径。
     *
     * @param context 应用的上下文环境，用于获取文件存储路径。
     * @return 返回预缓存目录的字符串路径。
     */
    public static String buildPreCacheDir(Context context) {
        return new File(context.getFilesDir(), PRE_DIR_NAME).toString();
    }

    /**
     * Calls getContext on every use, so the subclass must return a non-null context.
     */
    public String getHlsCacheDir() {
        return new File(getContext().getFilesDir(), HLS_DIR_NAME).toString();
    }

    public String getPreCacheDir() {
        return new File(getContext().getFilesDir(), PRE_DIR_NAME).toString();
    }


    /**
     * The order matters: CacheHelper is initialised before the instance is published, so queries
     * made through the new instance find it initialised, and the task provider is registered last.
     * The anonymous subclass only captures the given context.
     */
    public static void setupCache(final Context context, TaskManager taskManager) {
        CacheHelper.init(context);
        setInstance(new CacheManager() {
            @Override
            public Context getContext() {
                return context;
            }
        });
        TaskManager.setProvider(taskManager);
    }


    /**
     * 根据缓存类型获取视频存储目录。
     *
     * @param cacheType 缓存类型，用于区分不同类型的缓存目录。
     *                  1 - HLS缓存目录
     *                  其他 - 预缓存目录
     * @param vodUuid   视频的唯一标识符，用于创建对应的视频存储目录。
     * @return 对应缓存类型下的视频存储目录的绝对路径。
     */
    public String getVodDir(int cacheType, String vodUuid) {
        return new File(getVodDirPath(cacheType, vodUuid)).toString();
    }

    public String getVodDirPath(int cacheType, String vodUuid) {
        // HLS缓存
        File vodDir = null;
        // Only 1 selects the HLS directory; 0, negatives such as the -1 from parseIntOrDefault,
        // and every other value go to the pre-cache directory.
        if (cacheType == 1) {
            vodDir = new File(getHlsCacheDir(), vodUuid);
        } else {
            // 预缓存目录
            vodDir = new File(getPreCacheDir(), vodUuid);
        }
        return vodDir.toString();
    }

    public String getEpisodeFilePath(int cacheType, String vodUuid, int episodeNum, String fileId) {
        // %s prints the int episode number in decimal. Example: type 1, vod "v1", episode 3 and id
        // "abc" give <filesDir>/downHLSCacheDir/v1/episode_num_3_abc.
        final String fileName = String.format(EPISODE_FILE_FORMAT, episodeNum, fileId);
        return new File(getVodDir(cacheType, vodUuid), fileName).toString();
    }


    /**
     * Catches any exception, so null, empty or out-of-range text all yield defValue; for example,
     * "12" gives 12 and "x" gives the default.
     */
    public static int parseIntOrDefault(final String value, final int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * 更新缓存管理器实例
     *
     * @param provider 新的缓存管理器实例提供者。传入null会清除当前缓存管理器。
     */
    public static void setInstance(@Nullable CacheManager provider) {
        instance = provider;
    }

    /**
     * Reports database readiness only; it does not check whether an instance has been set.
     */
    public static boolean isCacheEnabled() {
        return CacheHelper.isReady();
    }


    /**
     * Uses only the first record for the uuid. If its isFinish is 0 the result is null; any other
     * value counts as finished and a path is built from its columns.
     */
    public String queryCachePath(String m3u8Uuid) {
        if (!ensureDaos()) {
            return null;
        }

        // ensureDaos returns true even when a DAO could not be obtained, which is why each DAO is
        // null-checked again here.
        if (m3u8Dao == null) {
            return null;
        }
        final List<M3u8Master> m3U8MasterList = m3u8Dao.findByUuid(m3u8Uuid);
        if (m3U8MasterList == null || m3U8MasterList.isEmpty()) {
            return null;
        }
        final M3u8Master master = m3U8MasterList.get(0);
        if (master.getIsFinish() == 0) {
            return null;
        }
        return buildCachePath(master);
    }

    /**
     * Joins five columns with '/' and no leading slash, for example "u1/v1/1/e1/index.m3u8"; a
     * null column prints as "null".
     */
    public static String buildCachePath(M3u8Master master) {
        return String.format("%s/%s/%s/%s/%s", master.getUuid(), master.getVodId(), master.getBitrateType(), master.getEpisodeId(), master.getFileName());
    }

    /**
     * Unlike queryCachePath, this ignores isFinish: it returns a File whenever the first record
     * has both a cache directory and a file name, and it does not check that the file exists on
     * disk.
     */
    public File queryCacheFile(String m3u8Uuid) {
        if (!ensureDaos()) {
            return null;
        }

        if (m3u8Dao == null) {
            return null;
        }
        final List<M3u8Master> m3U8MasterList = m3u8Dao.findByUuid(m3u8Uuid);
        if (m3U8MasterList == null || m3U8MasterList.isEmpty()) {
            return null;
        }

        final M3u8Master master = m3U8MasterList.get(0);
        if (TextUtils.isEmpty(master.getCachePath()) ||
                TextUtils.isEmpty(master.getFileName())) {
            return null;
        }
        return new File(master.getCachePath(), master.getFileName());
    }


    /**
     * Returns every record the DAO finds for the uuid, not only the first one.
     */
    public List<M3u8Master> queryEpisodes(String m3u8Uuid) {
        if (!ensureDaos()) {
            return null;
        }

        if (m3u8Dao == null) {
            return null;
        }
        return m3u8Dao.findByUuid(m3u8Uuid);
    }

    public List<M3u8Master> queryEpisodesByType(String videoUuid, int cacheType) {
        if (!ensureDaos()) {
            return null;
        }

        if (m3u8Dao == null) {
            return null;
        }
        return m3u8Dao.findByUuidAndCacheType(videoUuid, cacheType);
    }

    /**
     * The parameter is passed to the MP4 DAO as an episode id.
     */
    public List<Mp4Cache> queryEpisodeList(String episodeNum) {
        if (!ensureDaos()) {
            return null;
        }

        if (episodeDao == null) {
            return null;
        }
        return episodeDao.findByEpisodeId(episodeNum);
    }

    /**
     * Takes the first segment record that matches both the m3u8 uuid and the file name; a missing
     * directory or name gives null, and the file's existence on disk is not checked.
     */
    public File queryTsFile(String m3u8Uuid, String tsFileName) {
        if (!ensureDaos()) {
            return null;
        }

        if (tsDao == null) {
            return null;
        }
        final List<M3u8Ts> cacheList = tsDao.findByM3u8UuidAndFileName(m3u8Uuid, tsFileName);
        if (cacheList == null || cacheList.isEmpty()) {
            return null;
        }
        final M3u8Ts cache = cacheList.get(0);
        if (TextUtils.isEmpty(cache.getCachePath()) || TextUtils.isEmpty(cache.getFileName())) {
            return null;
        }
        return new File(cache.getCachePath(), cache.getFileName());
    }

    /**
     * Returns false only when the database is not ready. Each DAO is fetched once and then reused
     * from its field, so later calls skip the lookup.
     */
    public boolean ensureDaos() {
        if (!CacheHelper.isReady()) {
            return false;
        }
        if (m3u8Dao == null) {
            m3u8Dao = CacheHelper.getM3u8Dao();
        }
        if (tsDao == null) {
            tsDao = CacheHelper.getTsDao();
        }
        if (episodeDao == null) {
            episodeDao = CacheHelper.getEpisodeDao();
        }
        return true;
    }


    /**
     * Final, so subclasses cannot change the rule: true only when the first record's isFinish is
     * exactly 1.
     */
    public final boolean isCompletedInDb(String uuid) {
        if (!ensureDaos()) {
            return false;
        }
        if (m3u8Dao == null) {
            return false;
        }
        final List<M3u8Master> m3U8MasterList = m3u8Dao.findByUuid(uuid);
        if (m3U8MasterList == null || m3U8MasterList.isEmpty()) {
            return false;
        }
        final M3u8Master master = m3U8MasterList.get(0);
        return master.getIsFinish() == 1;
    }

    /**
     * Passes the logging settings to LogHelper unchanged, including the boxed isDebug value.
     */
    public static void setLogListener(Boolean isDebug, String tagPreKey, LogListener l) {
        LogHelper.configure(isDebug, tagPreKey, l);
    }
}
