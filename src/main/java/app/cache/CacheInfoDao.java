/*
 * Storage contract for cache records, looked up by uuid, URL or file type, with whole-record
 * writes, download-position updates and an explicit flush.
 */
package app.cache;

import app.cache2.CacheInfo;

import java.util.List;

public interface CacheInfoDao {

    void deleteByUuid(String uuid);

    void flush();

    CacheInfo getByUrl(String url);

    CacheInfo getByUuid(String uuid);

    List<CacheInfo> getByType(String type);

    List<CacheInfo> getAll();

    void insert(CacheInfo info);

    void update(CacheInfo info);

    void updateDownloadPos(String uuid, long fileSize, String pos, long updateTime);

}
