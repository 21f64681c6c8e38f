/*
 * Caches poster ads per pid in a FIFO queue, stamping each one with the time it was stored.
 * getNeedPosterLoadAdCount prunes stale entries and returns how many more ads to load. There is no
 * size cap and no synchronization.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.cache

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CacheCustomPosterAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd

import java.util.LinkedList

object PosterAdCachePool {
    private const val TAG = "poster_cache"
    private val cacheMap = LinkedHashMap<String, LinkedList<CacheCustomPosterAd>>() // 用于存储取出的热点广告

    // 需要的热点广告量
    @JvmStatic
    fun getNeedPosterLoadAdCount(loadAdCount: Int, cacheTime: Int, adPid: String): Int {
        val cacheCustomPosterAds = cacheMap[adPid]
        // 如果已经缓存的广告为空
        if (cacheCustomPosterAds == null || cacheCustomPosterAds.size == 0) {
            return loadAdCount
        }

        // 过滤出 有效时间内 或 仍然有效 的 广告
        val adList = LinkedList<CacheCustomPosterAd>()
        val cacheCustomPosterAdsSize = cacheCustomPosterAds.size
        for (i in 0 until cacheCustomPosterAdsSize) {
            val poll = cacheCustomPosterAds.poll()
            if (poll != null) {
                if (System.currentTimeMillis() - poll.adCreateTime < cacheTime * 1000
                    || poll.customPosterAd.isValid()
                ) {
                    adList.offer(poll)
                }
            }
        }
        // Replaces the queue with the pruned one, since polling has already emptied the old list.
        cacheMap[adPid] = adList
        return if (adList.size < loadAdCount) {
            loadAdCount - adList.size
        } else {
            0
        }
    }

    // 缓存到map中
    @JvmStatic
    fun putPosterAdToCache(adPid: String, list: List<CustomPosterAd>) {
        // Each ad gets its own currentTimeMillis stamp, and the ads are appended after the ones
        // already cached.
        val cacheCustomPosterAds = cacheMap[adPid] ?: LinkedList()
        val size = list.size
        for (j in 0 until size) {
            cacheCustomPosterAds.offer(
                CacheCustomPosterAd(
                    System.currentTimeMillis(),
                    adPid,
                    list[j]
                )
            )
        }
        cacheMap[adPid] = cacheCustomPosterAds
    }

    @JvmStatic
    fun getPosterAdCacheMap(): MutableMap<String, LinkedList<CacheCustomPosterAd>> {
        // Returns the live map, so changes made by callers change the pool itself.
        return cacheMap
    }
}
