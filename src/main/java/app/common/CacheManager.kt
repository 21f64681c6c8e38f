package app.common

import app.util5.IoExecutor
import proxycache.ProxyCacheServer
import java.io.File

/**
 * The proxy cache entries of single source URLs, as the players' onMddProxyUrlPreCreate handles
 * them before the proxy URL is built: a URL about to be cached gets room under the cache limits,
 * a URL played again has its old entry dropped, and a used entry is kept longest (the cache is
 * trimmed oldest-modified first).
 */
object CacheManager {

    /** Trims the cache to its count and size limits, so that the URL's new entry fits. */
    @JvmStatic
    fun cacheUrl(url: String?) {
        if (!ProxyCacheServer.isCacheable(url)) {
            return
        }
        ProxyCacheServer.getServer().recordPlay(url)
    }

    /** cacheUrl off the calling thread (the trim lists and deletes files). */
    @JvmStatic
    fun cacheUrlAsync(url: String?) {
        if (!ProxyCacheServer.isCacheable(url)) {
            return
        }
        IoExecutor.getInstance().execute { cacheUrl(url) }
    }

    /** Deletes the URL's cached file and its record, unless the proxy is serving that file now. */
    @JvmStatic
    fun clearUrl(url: String?) {
        val file = cachedFile(url) ?: return
        if (ProxyCacheServer.getInUseCachePaths().contains(file.toString())) {
            return
        }
        val info = app.cache.CacheManager.getInstance().getByUrl(url) ?: return
        file.delete()
        app.cache.CacheManager.getInstance().deleteByUuid(info.uuid)
    }

    /** Marks the URL's cached file as just used, so the trim deletes it last. */
    @JvmStatic
    fun markUrlUsed(url: String?) {
        cachedFile(url)?.setLastModified(System.currentTimeMillis())
    }

    private fun cachedFile(url: String?): File? {
        if (url.isNullOrEmpty()) {
            return null
        }
        val path = app.cache.CacheManager.getInstance().getByUrl(url)?.path
        if (path.isNullOrEmpty()) {
            return null
        }
        val file = File(path)
        return if (file.exists()) file else null
    }
}
