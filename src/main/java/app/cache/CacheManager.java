/*
 * Process-wide access point to the cache-record store: a lazily created singleton holds one
 * CacheInfoDao, which init fills once with a JSON-file store under the process config directory.
 * Until init runs the store is null, so every lookup returns null and every write or flush is
 * silently dropped. Callers must init before relying on persisted data.
 */
package app.cache;

import android.content.Context;

import app.cache2.CacheInfo;
import cache.proxy.CacheSharding;
import util.ParamUtils;
import config.CacheFiles;

import java.io.File;
import java.util.List;

public class CacheManager {
    public static CacheManager instance;
    /**
     * Null until initDao runs; every method below checks it first.
     */
    public CacheInfoDao dao;

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void deleteByUuid(String uuid) {
        if (dao == null) {
            return;
        }
        dao.deleteByUuid(uuid);
    }

    public List<CacheInfo> getByType(String type) {
        if (dao == null) {
            return null;
        }
        return dao.getByType(type);
    }

    public CacheInfo getByUrl(String url) {
        if (dao == null) {
            return null;
        }
        return dao.getByUrl(url);
    }

    public CacheInfo getByUuid(String uuid) {
        if (dao == null) {
            return null;
        }
        return dao.getByUuid(uuid);
    }

    public void flush() {
        if (dao != null) {
            dao.flush();
        }
    }

    public List<CacheInfo> getAll() {
        if (dao == null) {
            return null;
        }
        return dao.getAll();
    }

    public void insert(CacheInfo model) {
        if (dao == null) {
            return;
        }
        dao.insert(model);
    }

    /**
     * Serialises the shard list to JSON and stamps the current wall-clock time before handing both
     * to the store.
     */
    public void updateDownloadPos(String uuid, long fileSize, List<CacheSharding> pos) {
        if (dao == null) {
            return;
        }
        String json = ParamUtils.toJson(pos);
        long updateTime = System.currentTimeMillis();
        dao.updateDownloadPos(uuid, fileSize, json, updateTime);
    }

    public void update(CacheInfo model) {
        if (dao == null) {
            return;
        }
        dao.update(model);
    }


    /**
     * The first call creates the store from the process config dir; later calls keep it.
     */
    public static void init(Context context) {
        getInstance().initDao(context);
    }

    /**
     * Returns early when a store already exists, so repeated init calls keep the first store and
     * the records it loaded.
     */
    public final void initDao(Context context) {
        if (dao != null) {
            return;
        }
        File dir = CacheFiles.getProcessConfigDir(context);
        dao = new JsonCacheInfoDao(dir);
    }
}
