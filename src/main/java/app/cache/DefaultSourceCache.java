/*
 * Persistent SourceCache that translates between SourceInfo values and stored CacheInfo records
 * held by the shared CacheManager. Lookups fetch a record by uuid or URL and copy it into a new
 * SourceInfo. Writes find the existing record by the same key, then overwrite its fields from the
 * SourceInfo and update it, or insert a new record when none exists.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import app.cache2.CacheInfo;
import cache.proxy.SourceInfo;
import util.ListenerChecker;

public class DefaultSourceCache implements SourceCache {
    public final String tag = DefaultSourceCache.class.getSimpleName();

    /**
     * Constructing an instance initialises the shared CacheManager store once; later instances
     * keep it.
     */
    public DefaultSourceCache(Context context) {
        CacheManager.init(context);
    }

    @Override
    public SourceInfo getByUuid(String uuid) {
        // An empty or null uuid short-circuits to null without touching the store.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        CacheInfo info = CacheManager.getInstance().getByUuid(uuid);
        return toSourceInfo(info);
    }

    @Override
    public void putByUrl(String url, SourceInfo sourceInfo) {
        ListenerChecker.check(url, sourceInfo);
        // A record found by URL keeps its own uuid; only when none matches does saveItem take the
        // uuid from sourceInfo.
        CacheInfo cacheInfo = CacheManager.getInstance().getByUrl(url);
        saveItem(cacheInfo, sourceInfo);
    }

    @Override
    public void putByUuid(String uuid, SourceInfo sourceInfo) {
        ListenerChecker.check(uuid, sourceInfo);
        CacheInfo cacheInfo = CacheManager.getInstance().getByUuid(uuid);
        saveItem(cacheInfo, sourceInfo);
    }

    /**
     * Returns null for a null record, so a missed lookup surfaces as null to callers.
     */
    public final SourceInfo toSourceInfo(CacheInfo item) {
        if (item == null) {
            return null;
        }
        SourceInfo  info = new SourceInfo(item.getUuid(), item.getUrl(), item.getFileSize(),item.getMime());
        info.setFileType(item.getFileType());
        info.setTag(item.getTag());
        info.setMd5(item.getMd5());
        info.setPath(item.getPath());
        info.setFileSize(item.getFileSize());
        info.setPath(item.getPath());
        info.setCreateTime(item.getCreationTime());
        info.setUpdateTime(item.getUpdateTime());
        return info;
    }

    /**
     * Upsert: item is the record found by the caller's lookup, or null to create one. With the
     * JSON store, insert drops a new record whose SourceInfo uuid is null.
     */
    public final void saveItem(CacheInfo item, SourceInfo sourceInfo) {
        boolean add = false;

        if (item == null) {
            item = new CacheInfo();
            item.setUuid(sourceInfo.uuid);
            add = true;
        }
        item.setFileType(sourceInfo.getFileType());
        item.setFileSize(sourceInfo.length);
        item.setUrl(sourceInfo.url);
        item.setMime(sourceInfo.mime);
        item.setTag(sourceInfo.getTag());
        item.setMd5(sourceInfo.getMd5());
        item.setPath(sourceInfo.getPath());
        // Creation time is set only when a new record is inserted; updates keep the original.
        if (add) {
            item.setCreationTime(System.currentTimeMillis());
        }
        item.setUpdateTime(System.currentTimeMillis());

        if (add) {
            CacheManager.getInstance().insert(item);
        } else {
            CacheManager.getInstance().update(item);
        }
    }


    @Override
    public SourceInfo get(String url) {
        CacheInfo info = CacheManager.getInstance().getByUrl(url);
        return toSourceInfo(info);
    }

    @Override
    public void release() {

    }
}
