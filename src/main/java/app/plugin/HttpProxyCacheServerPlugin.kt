package app.plugin

import app.belbeto.M3U8Downloader
import bean.CacheItemBuilder
import bean.CacheKeyBuilder
import cachedb.CacheHelper
import java.io.File

/**
 * Removes cached videos of the proxy cache: stops the running cache task of a key, then deletes
 * its files and database records.
 */
class HttpProxyCacheServerPlugin {

    companion object {

        /** HLS cache of key.uuid: the playlist file, its segment files and their records. */
        @JvmStatic
        fun addTaskListener(key: CacheKeyBuilder?) {
            val uuid = key?.uuid
            if (uuid.isNullOrEmpty()) return
            M3U8Downloader.getInstance().cancelTask(uuid)
            if (!CacheHelper.isCacheEnabled()) return
            val tsDao = CacheHelper.getTsDao()
            val segments = tsDao.findByM3u8Uuid(uuid)
            if (!segments.isNullOrEmpty()) {
                for (ts in segments) deleteFile(ts.cachePath, ts.fileName)
                tsDao.delete(segments)
            }
            val masterDao = CacheHelper.getM3u8Dao()
            val masters = masterDao.findByUuid(uuid)
            if (!masters.isNullOrEmpty()) {
                for (master in masters) deleteFile(master.cachePath, master.fileName)
                masterDao.delete(masters)
            }
        }

        /** MP4 cache of item.uuid: the file and its record. */
        @JvmStatic
        fun addTaskCallback(item: CacheItemBuilder?) {
            val uuid = item?.uuid
            if (uuid.isNullOrEmpty()) return
            M3U8Downloader.getInstance().cancelTask(uuid)
            if (!CacheHelper.isCacheEnabled()) return
            val dao = CacheHelper.getEpisodeDao()
            val caches = dao.findByUuid(uuid)
            if (!caches.isNullOrEmpty()) {
                for (cache in caches) deleteFile(cache.cachePath, cache.fileName)
                dao.delete(caches)
            }
        }

        private fun deleteFile(dir: String?, name: String?) {
            if (dir.isNullOrEmpty() || name.isNullOrEmpty()) return
            val file = File(dir, name)
            if (file.isFile) file.delete()
        }
    }
}
