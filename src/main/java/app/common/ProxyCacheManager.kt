/*
 * Wraps ProxyCacheServer for video proxy caching. It clears the cache, applies fixed count and
 * size limits, and keeps an in-memory play count per URL while forwarding each play to the server.
 * Banner proxy loading is allowed only when the remote switch is on and free storage is above 1024
 * * 1024 * 1000 = 1,048,576,000 bytes. All counts live in the single lazily created instance and
 * last only as long as the process.
 */
package app.common

import android.content.Context
import app.util5.ClickThrottle
import app.common2.FileUtil
import com.veldato.maiduidui.model.AppInfoModel
import java.io.File
import plugins.PluginRegistry
import proxycache.ProxyCacheServer

/**
 * 代理缓存管理器
 */
class ProxyCacheManager {
    private val urlPlayCounts = HashMap<String?, Int?>()

    companion object {
        private const val CACHE_LIMIT_COUNT = 72 // 缓存数量
        private const val CACHE_LIMIT_SIZE = 2048 // 缓存大小
        // The getter creates the instance on first read, which is why get() can unwrap it with !!.
        private var instance: ProxyCacheManager? = null
            get() {
                if (field == null) {
                    field = ProxyCacheManager()
                }
                return field
            }

        fun get(): ProxyCacheManager {
            return instance!!
        }

        fun getCountLimit(): Int {
            return CACHE_LIMIT_COUNT
        }

        fun getSizeLimit(): Int {
            return CACHE_LIMIT_SIZE
        }
    }

    /**
     * 清除缓存数据
     */
    fun clearCacheData() {
        if (!PluginRegistry.isProxyCacheEnabled()) {
            return
        }
        //清空并删除
        ProxyCacheServer.getServer().clearCache()
    }

    /**
     * 重置大小
     */
    fun resetCacheLimits() {
        // Calls within 1000 ms under the "clear_http_proxy_data" key are dropped, and nothing
        // happens while the proxy cache plugin is off.
        if (!ClickThrottle.isAllowed("clear_http_proxy_data", 1000)) {
            return
        }
        if (!PluginRegistry.isProxyCacheEnabled()) {
            return
        }
        //设置缓存个数
        ProxyCacheServer.getServer().setCountLimit(CACHE_LIMIT_COUNT)
        //设置缓存大小
        ProxyCacheServer.getServer().setSizeLimit(CACHE_LIMIT_SIZE)
    }

    /**
     * 获取缓存目录
     *
     * @param context 上下文
     * @return 缓存目录
     */
    fun getCacheDirectory(context: Context?): File? {
        return ProxyCacheServer.cacheDirectory(context)
    }

    /**
     * 获取播放次数
     *
     * @param playUrl 播放URL
     * @return 计数
     */
    fun getPlayCount(playUrl: String?): Int {
        var count = 0
        if (playUrl == null) {
            return count
        }
        // A null URL, or one never passed to recordPlay, yields 0.
        if (urlPlayCounts[playUrl] == null) {
            return count
        } else {
            count = urlPlayCounts[playUrl]!!
        }
        return count
    }

    /**
     * 判断存储空间是否充足
     *
     * @return 是否充足
     */
    val isStorageSufficient: Boolean
        get() = FileUtil.getAvailableStorageBytes() > 1024 * 1024 * 1000L

    /**
     * 判断轮播图是否开启了播放器做代理加载缓存数据配置
     *
     * @return 是否开启
     */
    val isBannerProxyEnabled: Boolean
        get() = AppInfoModel.isOpenBannerProxy() && isStorageSufficient

    /**
     * 记录播放次数
     */
    fun recordPlay(playUrl: String?) {
        if (playUrl == null) {
            return
        }
        var count = 0
        if (urlPlayCounts[playUrl] != null) {
            count = urlPlayCounts[playUrl]!!
        }
        // An unseen URL starts at 0, so its first play stores 1. The server is told of every play
        // regardless of the local count.
        count++
        urlPlayCounts[playUrl] = count
        ProxyCacheServer.getServer().recordPlay(playUrl)
    }
}
