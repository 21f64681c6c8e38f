/*
 * Keeps two in-memory caches for feed ads: per-pid queues of AdRequestInfo waiting to be built,
 * and a map from request id to the BaseAdData already built for that request. putAd fills a pid
 * queue, capped at 30 by dropping the oldest entry. pollAd and loadAd take one entry out and build
 * its view. The entry is either any available ad, when shape caching is allowed, or the one whose
 * requestId matches. obtainCachedAd returns the built ad for a request id, building and
 * remembering it on the first call. findCachedAd, containsAd and isAdReady only inspect queues
 * without removing anything.
 */
package ad.cache

import ads.AdRequestInfo
import ads.BaseAdData
import android.content.Context
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * 信息流缓存
 */
object AdCachePool {
    private const val TAG = "InfoFlowCachePool"
    private const val MAX_CACHE_SIZE = 30

    /**
     * Each queue keeps insertion order, so its head is the oldest ad stored for that pid.
     */
    private val adPools = LinkedHashMap<String, LinkedList<AdRequestInfo>>()
    /**
     * Entries are added only by obtainCachedAd and leave only through removeRequestAd.
     */
    private val requestAds = LinkedHashMap<String, BaseAdData>()

    /**
     * 根据广告请求id获取已缓存的广告数据（判断广告间穿插策略）
     */
    fun obtainCachedAd(context: Context, adPid: String, requestId: String?, pageId: String?, isAllowShapeCache: Boolean) =
        if (requestAds.containsKey(requestId)) {
            // A request id already built returns the same BaseAdData on every later call, without
            // touching the pid queue.
            requestAds[requestId]
        } else {
            // On the first call the ad is taken out of the pid queue by loadAd, so a second
            // request id cannot get the same queued ad.
            loadAd(context, adPid, requestId, pageId, isAllowShapeCache)?.also { adData ->
                if (requestId != null) {
                    // A null requestId is never stored, so each call with null builds a fresh ad
                    // from the queue.
                    requestAds[requestId] = adData
                }
            }
        }

    /**
     * 根据广告请求id查找请求的已缓存广告数据（判断广告间穿插策略）
     */
    fun findCachedAd(adPid: String, requestId: String?, isAllowShapeCache: Boolean): AdRequestInfo? =
        if (adPools.containsKey(adPid)) {
            adPools[adPid]?.let { adQueue ->
                if (adQueue.isEmpty()) {
                    // An existing but empty queue gives null, the same as an unknown pid.
                    null
                } else if (isAllowShapeCache) {
                    // 队列中是否存在可穿插的缓存
                    adQueue.find { it.isAvailable() }
                } else {
                    // 找目标requestId对应的缓存，且需在有效期内
                    adQueue.find { it.requestId == requestId }?.run {
                        // An expired match is reported as null but stays in the queue until pollAd
                        // or removeAd takes it out.
                        if (this.isAvailable()) this else null
                    }
                }
            }
        } else {
            // 直接返回null，无需创建pool
            null
        }

    /**
     * 直接获取已缓存的广告数据
     */
    fun getRequestAd(requestId: String) = if (requestAds.containsKey(requestId)) requestAds[requestId] else null

    fun touchPool(adPid: String) {}

    /**
     * 取一条缓存池中的广告并创建广告构建类（判断广告间穿插策略）
     */
    fun loadAd(context: Context, adPid: String, requestId: String?, pageId: String?, isAllowShapeCache: Boolean) =
        pollAd(context, adPid, requestId, pageId, isAllowShapeCache, false)

    /**
     * 取一条缓存池中的广告
     * @param ignoreValid：是否忽略有效期
     */
    fun pollAd(context: Context, adPid: String, requestId: String?, pageId: String?,
               isAllowShapeCache: Boolean, ignoreValid: Boolean): BaseAdData? {
        // A pid with no queue returns null without creating one, unlike putAd.
        if (adPools.containsKey(adPid)) {
            adPools[adPid]?.apply {
                if (isEmpty()) return null
                if (isAllowShapeCache) {
                    // request广告缓存可穿插，循环找一个可用的
                    for (i in 0 until this.size) {
                        // Each unavailable ad polled here is dropped, not put back: a queue
                        // [expired, expired, valid] returns the third ad and ends empty. The loop
                        // runs at most the starting size.
                        val ad = this.poll()
                        if (ad != null && (ignoreValid || ad.isAvailable())) {
                            // The shared ad is stamped with this caller's pageId and requestId
                            // before building, replacing whatever it was queued with.
                            ad.pageId = pageId
                            ad.requestId = requestId
                            return ad.buildAdView(context)
                        }
                    }
                } else {
                    for (ad in this) {
                        if (ad.requestId == requestId) {
                            // Removing during the for-each is followed by an immediate return, so
                            // iteration never continues over the changed list.
                            remove(ad)
                            // The matched ad is removed even when it has expired, so an expired
                            // match is discarded and gives null.
                            if (!ignoreValid && !ad.isAvailable()) {
                                return null
                            }
                            return ad.buildAdView(context)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 是否包含广告数据（判断广告间穿插策略）
     */
    fun containsAd(adPid: String, requestId: String?, isAllowShapeCache: Boolean): Boolean =
        if (adPools.containsKey(adPid)) {
            // Validity is not checked here: with shape caching on, any non-empty queue counts even
            // if every ad has expired, so this can be true while isAdReady is false.
            adPools[adPid]?.let {
                if (it.isEmpty()) {
                    false
                } else if (isAllowShapeCache) {
                    // 队列中是否存在可穿插的缓存
                    true
                } else {
                    // 找目标requestId是否存在缓存，无需有效期
                    it.firstOrNull { ad -> ad.requestId == requestId } != null
                }
            }?: false
        } else {
            false
        }

    /**
     * 广告是否准备好（判断广告间穿插策略）
     */
    fun isAdReady(adPid: String, requestId: String?, isAllowShapeCache: Boolean) =
        findCachedAd(adPid, requestId, isAllowShapeCache) != null

    /**
     * 存储广告（缓存达上限后移除头部）
     */
    @Synchronized
    fun putAd(adPid: String, adData: AdRequestInfo?) {
        adData?.let {
            (adPools[adPid]?: LinkedList()).apply {
                // Trimming before offer keeps each queue at no more than 30 entries when filled
                // through this method.
                if (this.size >= MAX_CACHE_SIZE) {
                    this.removeFirst()
                }
                this.offer(adData)
                // Writing the list back is needed when it was newly created for a pid not seen
                // before.
                adPools[adPid] = this
            }
        }
    }

    @Synchronized
    fun removeRequestAd(requestId: String) =
        if (requestAds.containsKey(requestId)) {
            // Returns the removed ad, or null when the id was not stored.
            requestAds.remove(requestId)
        } else {
            null
        }

    /**
     * Removes the first queued ad with that requestId, whether or not it is still valid, and
     * returns it without building a view.
     */
    fun removeAd(adPid: String, requestId: String?): AdRequestInfo? {
        return adPools[adPid]?.let { adQueue ->
            if (adQueue.isEmpty()) {
                null
            } else {
                adQueue.find { it.requestId == requestId }?.also {
                    adQueue.remove(it)
                }
            }
        }
    }
}
