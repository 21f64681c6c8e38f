package cache;

import com.veldato.maiduidui.db.entity.AdBrandLimitBean;

import java.util.List;

import app.db.AppDatabaseHolder;
import app.db.dao.AdBrandLimitDao;

/**
 * Brand ad show limits kept in the AD_BRAND_SHOW_LIMIT table; a record's key is its uuid.
 * Calls run on the caller's thread (keep them off the main thread).
 */
public final class AdBrandCache {

    private static volatile AdBrandCache instance;

    public static AdBrandCache getInstance() {
        if (instance == null) {
            synchronized (AdBrandCache.class) {
                if (instance == null) {
                    instance = new AdBrandCache();
                }
            }
        }
        return instance;
    }

    private AdBrandCache() {
    }

    private AdBrandLimitDao dao() {
        return AppDatabaseHolder.getAdBrandLimitDao();
    }

    public List<AdBrandLimitBean> findAllByKeys(List<String> keys) {
        return dao().getByUuids(keys);
    }

    public AdBrandLimitBean findByKey(String key) {
        return dao().getByUuid(key);
    }

    public List<AdBrandLimitBean> queryAll() {
        return dao().getAll();
    }

    public void insert(AdBrandLimitBean bean) {
        dao().insert(bean);
    }

    public void update(AdBrandLimitBean bean) {
        dao().update(bean);
    }

    public void delete(AdBrandLimitBean bean) {
        dao().delete(bean);
    }
}
