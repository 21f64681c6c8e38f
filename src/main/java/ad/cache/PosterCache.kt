/*
 * Caches poster ads per pid, each stamped with the time it was stored. countMissingPosters prunes
 * entries older than the cache time, keeping auto-play ads, and returns how many more are needed
 * to reach a target count. putPosters appends new ads stamped with the current time.
 */
package ad.cache

import poster.ad.CachedCustomPosterAd
import poster.ad.PosterAd
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * 海报广告缓存
 */
object PosterCache {
    private const val TAG = "poster_cache"

    val posterCaches: MutableMap<String, LinkedList<CachedCustomPosterAd>> = LinkedHashMap()

    /**
     * A pid with no queue returns loadAdCount without creating one.
     */
    fun countMissingPosters(loadAdCount: Int, cacheTime: Int, adPid: String) =
        posterCaches[adPid]?.let { adQueue ->
            if (adQueue.isEmpty()) {
                loadAdCount
            } else {
                val validAds = LinkedList<CachedCustomPosterAd>()
                // Polls each entry once and keeps those younger than cacheTime seconds or set to
                // auto-play. With cacheTime 60, loadAdCount 5 and 3 entries kept, the result is 2.
                for (i in 0 until adQueue.size) {
                    adQueue.poll()?.also {
                        // 保留未过期或自动播放的广告
                        if (System.currentTimeMillis() - it.adCreateTime < 1000 * cacheTime || it.customPosterAd.isAutoPlay) {
                            validAds.offer(it)
                        }
                    }
                }
                // The pruned list replaces the old queue; surplus entries beyond loadAdCount are
                // kept.
                posterCaches[adPid] = validAds
                if (validAds.size < loadAdCount) {
                    loadAdCount - validAds.size
                } else {
                    0
                }
            }
        }?: loadAdCount

    fun putPosters(adPid: String, ads: List<PosterAd>) {
        (posterCaches[adPid]?: LinkedList()).apply {
            for (i in ads.indices) {
                offer(CachedCustomPosterAd(System.currentTimeMillis(), adPid, ads[i]))
            }
            posterCaches[adPid] = this
        }
    }
}
