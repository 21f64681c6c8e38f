package cachedb;

import android.content.Context;

import androidx.room.Room;

import app.cache.db.M3U8MasterDao;
import app.cache.db.M3U8TsDao;
import app.cache.db.Mp4CacheDao;

import com.veldato.m3u8cachelib.database.M3U8Database;

/**
 * Holder of the video cache database (m3u8 masters, their ts segments and mp4 files). The cache
 * manager opens it once with init; until then every DAO getter returns null and the cache counts
 * as disabled.
 */
public final class CacheHelper {
    private static final String DB_NAME = "mdd_m3u8_cache_db";

    private static volatile M3U8Database database;

    private CacheHelper() {
    }

    public static synchronized void init(Context context) {
        if (database != null || context == null) {
            return;
        }
        database = Room.databaseBuilder(context.getApplicationContext(), M3U8Database.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static boolean isReady() {
        return database != null;
    }

    public static boolean isCacheEnabled() {
        return isReady();
    }

    public static M3U8Database getDatabase() {
        return database;
    }

    public static M3U8MasterDao getM3u8Dao() {
        M3U8Database db = database;
        return db == null ? null : db.getM3U8Dao();
    }

    public static M3U8TsDao getTsDao() {
        M3U8Database db = database;
        return db == null ? null : db.getM3U8TsDao();
    }

    public static Mp4CacheDao getEpisodeDao() {
        M3U8Database db = database;
        return db == null ? null : db.getMp4Dao();
    }
}
