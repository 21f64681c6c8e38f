/*
 * Opens the video cache database once and builds the three DAOs over it, which the static getters
 * then hand out. init is synchronized and returns at once when the master DAO is already set, so
 * repeated calls build nothing twice.
 */
package storage;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.cache.dao.M3u8MasterDao;
import app.cache.dao.M3u8MasterDao2;
import app.cache.dao.M3u8TsDao;
import app.cache.dao.M3u8TsDaoImpl;
import app.cache.dao.Mp4CacheDao;
import app.cache.dao.Mp4CacheDaoImpl;
import cachedb.CacheHelper;

/**
 * The cache manager's DAOs (m3u8 masters, their ts segments, mp4 files) over the video cache
 * database that cachedb.CacheHelper opens. Every getter returns null until init has run.
 */
public final class CacheManagers {

    private static volatile M3u8MasterDao m3u8MasterDao;
    private static volatile M3u8TsDao m3u8TsDao;
    private static volatile Mp4CacheDao mp4CacheDao;

    private CacheManagers() {
    }

    public static synchronized void init(Context context) {
        if (isInitialized()) {
            return;
        }
        CacheHelper.init(context);
        RoomDatabase database = CacheHelper.getDatabase();
        // With no database, init leaves all three DAOs null, so isInitialized stays false and a
        // later init call tries again.
        if (database == null) {
            return;
        }
        // isInitialized tests only the master DAO and all three fields are volatile, so assigning
        // it last means a caller that sees it non-null also sees the other two set.
        m3u8TsDao = new M3u8TsDaoImpl(database);
        mp4CacheDao = new Mp4CacheDaoImpl(database);
        m3u8MasterDao = new M3u8MasterDao2(database);
    }

    public static boolean isInitialized() {
        return m3u8MasterDao != null;
    }

    public static M3u8MasterDao getM3u8MasterDao() {
        return m3u8MasterDao;
    }

    public static M3u8TsDao getM3u8TsDao() {
        return m3u8TsDao;
    }

    public static Mp4CacheDao getMp4CacheDao() {
        return mp4CacheDao;
    }
}
