/*
 * Resolves proxied video requests to files already cached on disk and turns cache records into
 * progress percentages, using the CacheHelper DAOs and CacheManager paths. A request is matched to
 * a playback session by proxy URL through MddM3U8ProxyFileSessionProvider. A segment is matched to
 * a video and episode through the vodUuid and episodeId query parameters of its master playlist
 * URL. Each lookup returns null instead of a file when caching is disabled, a record is missing,
 * or the file is absent or empty.
 */
package com.veldato.maiduidui.util.proxy

import android.text.TextUtils
import app.cache.db2.M3u8Master
import app.cache.db2.Mp4Cache
import app.belbeto.CacheManager
import app.proxy.ProxyProvider
import app.util5.Logger2
import app.util5.NumberUtils2
import cachedb.CacheHelper
import cache.proxy.CacheFile
import util.ProxyLog
import app.util5.UrlUtils2
import java.io.File

class MddFreeTimeCacheFileProvider : ProxyProvider() {

    private val logTag = ""

    companion object {
        /**
         * One shared instance, created under a lock on first access.
         */
        val instance: MddFreeTimeCacheFileProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MddFreeTimeCacheFileProvider()
        }
    }

    /**获取缓存的地址*/
    override fun getCacheFile(url: String?): File? {
        val originalUrl = UrlUtils2.getPath(url)
        val cachePathInfo = CacheManager.parseCachePath2(originalUrl) ?: return null
        val file: File?
        if (UrlUtils2.isMp4Url(url)) {
            file = CacheManager.getCacheFile(cachePathInfo.uuid)
        } else {
            file = CacheManager.getTsFile(cachePathInfo.uuid, cachePathInfo.fileName)
        }
        if (file == null) {
            return null
        }
        // Only a readable regular file is returned; a directory or an unreadable path yields null.
        if (file.exists() && file.isFile && file.canRead()) {
            return file
        }
        return null
    }

    /**
     * 获取视频缓存文件信息
     * @param  requestUrl 当前请求的url
     * @param  mainMasterUrl 当前请求所在主M3u8文件地址
     */
    override fun getCacheInfo(requestUrl: String?, mainMasterUrl: String?): CacheFile? {
        if (ProxyLog.enabled){
            ProxyLog.log(
                String.format(
                "queryMp4CacheFileFromUriParam %s %s",
                requestUrl,
                mainMasterUrl
            )
            )
        }
        if(!CacheHelper.isCacheEnabled()){
            return null
        }
        /**根据代理地址获取会话*/
        val session = MddM3U8ProxyFileSessionProvider.getInstance().findByProxyUrl(requestUrl)
        if (session == null) {
            ProxyLog.log("queryMp4CacheFileFromUriParam session null")
            return null
        }
        if(ProxyLog.enabled){
            ProxyLog.log("queryMp4CacheFileFromUriParam session 获取成功 ${session.sessionId}")
        }

        val relMp4EpisodeDao = CacheHelper.getEpisodeDao()
        val relMp4Episodes =
            relMp4EpisodeDao.findByVodAndEpisode(session.vodUuid, session.episodeId)
        if (relMp4Episodes.isNullOrEmpty()) {
            return null
        }
        // When several rows exist for the same video and episode, only the first one returned by
        // the DAO is used.
        val relMp4Episode = relMp4Episodes[0]
        val path = relMp4Episode.cachePath
        val fileName = relMp4Episode.fileName
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)
        ) {
            return null
        }
        val file = File(path, fileName)
        if (!file.exists()) {
            return null
        }
        if (file.length() <= 0L) {
            return null
        } else {
            val cacheFile = CacheFile()
            cacheFile.path = path
            cacheFile.fileName = fileName
            cacheFile.file = file
            // length comes from the size recorded in the database, not from file.length().
            // finished is true only when isFinish equals 1.
            cacheFile.length = relMp4Episode.fileSize
            cacheFile.finished = relMp4Episode.isFinish == 1
            return cacheFile
        }
    }

    /**
     * 获取缓存的ts文件路径
     * @param name 当前请求的ts文件名
     * @param mainM3u8Url 当前请求所在主M3u8文件地址
     */
    override fun getTsCacheFile(mainM3u8Url: String?, name: String?): File? {
        if(!CacheHelper.isCacheEnabled()){
            return null
        }
        // The video and episode ids come from the master playlist's query string. From the segment
        // name, only its file name is used, to pick the file inside the cached directory.
        val params: Map<String, String> = UrlUtils2.parseQuery(UrlUtils2.getQuery(mainM3u8Url))

        val tsFileName = UrlUtils2.getFileNameFromUrl(name)
        val vodUuid = params["vodUuid"]
        val episodeId = params["episodeId"]
        val bitrateType = NumberUtils2.parseIntSafe(params["bitrateType"])

        if (TextUtils.isEmpty(vodUuid) || TextUtils.isEmpty(episodeId) || TextUtils.isEmpty(tsFileName)) {
            return null
        }
        if(!CacheHelper.isCacheEnabled()){
            return null
        }
        val m3u8Dao = CacheHelper.getM3u8Dao()
        // Only rows of cache type 0 are searched, and only the directory of the first row is
        // checked.
        val relM3u8s =  m3u8Dao.findByVodEpisodeAndCacheType(vodUuid!!, episodeId, 0)
        if(relM3u8s.isNullOrEmpty()){
            return null
        }
        val relM3u8 = relM3u8s[0]?: return null

        val cachePath = relM3u8.cachePath
        if (TextUtils.isEmpty(cachePath)) {
            return null
        }
        val dirFile = File(cachePath)
        if (!dirFile.exists()) {
            return null
        }
        val cacheFile = File(dirFile, tsFileName)
        if (!cacheFile.exists() || !cacheFile.isFile || cacheFile.length() <= 0L) {
            return null
        }
        Logger2.info(logTag, "queryCacheFileFromUriParam 找到缓存文件 $cacheFile")
        return cacheFile

    }

    /**获取缓存的进度*/
    fun getTaskProgress(bean: M3u8Master?): Int {
        if (bean == null) {
            return 0
        }
        return if (bean.isFinish == 1) {
            100
        } else if (bean.tsCount <= 0) {
            0
        } else {
            val downloadCount =getDownloadProgress(bean.uuid)
            // Integer division truncates, so 7 of 40 segments gives 700 / 40 = 17. A finished task
            // returns 100 without counting segments, and a tsCount of 0 or less returns 0 before
            // any division.
            100 * downloadCount / bean.tsCount
        }
    }

    fun getFileProgress(mp4Bean: Mp4Cache?): Int {
        if (mp4Bean == null) {
            return 0
        } else if (mp4Bean.isFinish == 1) {
            return 100
        } else {
            val path = mp4Bean.cachePath
            val fileSize = mp4Bean.fileSize
            if (path == null || fileSize <= 0L) {
                return 0
            }
            val file = File(path, mp4Bean.fileName)
            return if (!file.exists() || !file.isFile || file.length() <= 0L) {
                0
            } else {
                (100 * file.length() / fileSize).toInt()
            }
        }
    }

    /**从TsDao获取下载进度*/
    fun getDownloadProgress(m3u8Uuid: String?): Int {
        if(!CacheHelper.isCacheEnabled()){
            return 0
        }
        if (TextUtils.isEmpty(m3u8Uuid)) {
            return 0
        }
        return CacheHelper.getTsDao().countByM3u8Uuid(m3u8Uuid)
    }

    fun findCacheTasks(mediaId: String?): List<M3u8Master>? {
        if(!CacheHelper.isCacheEnabled()){
            return null
        }
        if (mediaId == null) {
            return null
        }
        val m3u8s = CacheHelper.getM3u8Dao().findByVodAndCacheType(mediaId, 0)
        // An empty result comes back as null, so callers get the same null for disabled caching, a
        // null id and no rows.
        if (m3u8s.isNullOrEmpty()) {
            return null
        }
        return m3u8s
    }

    fun findCacheFiles(mediaId: String?): List<Mp4Cache>? {
        if(!CacheHelper.isCacheEnabled()){
            return null
        }
        if (mediaId == null) {
            return null
        }
        val mp4Caches =  CacheHelper.getEpisodeDao().findByVodId(mediaId)
        if (mp4Caches.isNullOrEmpty()) {
            return null
        }
        return mp4Caches
    }

    /**
     * A URL is cacheable only when a proxy session is registered for it. The cache-enabled switch
     * is not checked here.
     */
    override fun isCacheable(url: String?): Boolean {
        return MddM3U8ProxyFileSessionProvider.getInstance().findByProxyUrl(url) != null
    }




}
