/*
 * Caches info-flow ads in two maps. The first keeps a FIFO queue per ad pid, capped at 30 entries.
 * The second binds a request id to the wrapped ad already handed out for it. Lookups run in one of
 * two modes. In strict mode, when isAllowShapeCache is false, only the ad whose requestId matches
 * is used. In shared mode, any valid ad in the queue can be taken, and it is then re-tagged with
 * the caller's requestId and pageId. Only the put method and removeCacheBindFlowAdPool are
 * @Synchronized; the other methods read and change the maps without taking the lock.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.cache

import android.content.Context

import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseCacheInfoFlowAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData

import java.util.LinkedList

/**
 * Ads
 * 信息流广告本地缓存池
 */
object InfoFlowCachePool {
    private const val TAG = "InfoFlowCachePool"
    private val infoFlowCacheAdPidMap = LinkedHashMap<String, LinkedList<BaseCacheInfoFlowAd>>() // 用于存储取出的信息流广告
    private val infoFlowBindIdMap = LinkedHashMap<String, BaseInfoFlowAdData>() // 用于存储取出的信息流广告
    private const val MAX_INFO_FLOW_CACHE_AD = 30 // 信息流广告缓存的量

    @JvmStatic
    fun bindCacheFlowAdDataToRequestId(
        context: Context,
        adPid: String,
        requestId: String?,
        pageId: String?,
        isAllowShapeCache: Boolean
    ): BaseInfoFlowAdData? {
        if (infoFlowBindIdMap.containsKey(requestId)) {
            val baseInfoFlowAdData = infoFlowBindIdMap[requestId]
            if (baseInfoFlowAdData != null) {
                return baseInfoFlowAdData
            }
        }
        // The fallback removes the ad from its pid queue and wraps it. A later call with the same
        // requestId is then answered from the binding map instead.
        val cacheFlowAdDataByRequestId = getCacheFlowAdDataByRequestId(
            context, adPid, requestId, pageId, isAllowShapeCache
        )
        if (cacheFlowAdDataByRequestId != null && requestId != null) {
            infoFlowBindIdMap[requestId] = cacheFlowAdDataByRequestId
        }
        return cacheFlowAdDataByRequestId
    }

    @JvmStatic
    fun findCacheFlowAdDataByRequestId(
        adPid: String,
        requestId: String?,
        isAllowShapeCache: Boolean
    ): BaseCacheInfoFlowAd? {
        // Reads without removing anything and without re-tagging. In strict mode it stops at the
        // first ad with a matching id, so if that ad is invalid the result is null even when a
        // later duplicate is valid.
        if (infoFlowCacheAdPidMap.containsKey(adPid)) {
            val baseCacheInfoFlowAds = infoFlowCacheAdPidMap[adPid]
            if (baseCacheInfoFlowAds == null || baseCacheInfoFlowAds.isEmpty()) return null
            if (!isAllowShapeCache) {
                for (baseCacheInfoFlowAd in baseCacheInfoFlowAds) {
                    if (baseCacheInfoFlowAd.requestId == requestId) {
                        if (baseCacheInfoFlowAd.isAdValid()) return baseCacheInfoFlowAd
                        break
                    }
                }
            } else {
                for (baseCacheInfoFlowAd in baseCacheInfoFlowAds) {
                    if (baseCacheInfoFlowAd.isAdValid()) {
                        return baseCacheInfoFlowAd
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun findFlowAdDataByBindId(requestId: String): BaseInfoFlowAdData? {
        if (infoFlowBindIdMap.containsKey(requestId)) {
            return infoFlowBindIdMap[requestId]
        }
        return null
    }

    @JvmStatic
    fun getCacheFlowAdDataByRequestId(
        context: Context,
        adPid: String,
        requestId: String?,
        pageId: String?,
        isAllowShapeCache: Boolean
    ): BaseInfoFlowAdData? {
        // Passes ignoreValid = false, so invalid ads that are met along the way are taken out of
        // the queue and not returned.
        return getCacheFlowAdDataByRequestId(
            context,
            adPid,
            requestId,
            pageId,
            isAllowShapeCache,
            false
        )
    }

    /**
     * Unlike isExistCacheFlowAdDataByRequestId, this check ignores validity. In shared mode, any
     * non-empty queue for the pid counts as a hit.
     */
    @JvmStatic
    fun isExistCacheFlowAdData(
        adPid: String,
        requestId: String?,
        isAllowShapeCache: Boolean
    ): Boolean {
        if (infoFlowCacheAdPidMap.containsKey(adPid)) {
            val baseCacheInfoFlowAds = infoFlowCacheAdPidMap[adPid]
            if (baseCacheInfoFlowAds == null || baseCacheInfoFlowAds.isEmpty()) return false
            if (!isAllowShapeCache) {
                for (baseCacheInfoFlowAd in baseCacheInfoFlowAds) {
                    if (baseCacheInfoFlowAd.requestId == requestId) {
                        return true
                    }
                }
                return false
            }
            return true
        }
        return false
    }

    /**
     * @param ignoreValid 是否忽略有效性（有些广告是否有效，拉取的时候无法设置）
     */
    @JvmStatic
    fun getCacheFlowAdDataByRequestId(
        context: Context,
        adPid: String,
        requestId: String?,
        pageId: String?,
        isAllowShapeCache: Boolean,
        ignoreValid: Boolean
    ): BaseInfoFlowAdData? {
        if (infoFlowCacheAdPidMap.containsKey(adPid)) {
            val baseCacheInfoFlowAds = infoFlowCacheAdPidMap[adPid]
            if (baseCacheInfoFlowAds == null || baseCacheInfoFlowAds.isEmpty()) return null
            if (!isAllowShapeCache) {
                for (baseCacheInfoFlowAd in baseCacheInfoFlowAds) {
                    if (baseCacheInfoFlowAd.requestId == requestId) {
                        // The matching ad is removed even when it turns out to be invalid, so an
                        // expired ad is dropped here. Both branches leave the loop right after the
                        // removal, so the iterator is not advanced over the changed list.
                        baseCacheInfoFlowAds.remove(baseCacheInfoFlowAd)
                        if (ignoreValid || baseCacheInfoFlowAd.isAdValid()) return baseCacheInfoFlowAd.wrapBaseInfoFlowAdData(
                            context
                        )
                        break
                    }
                }
            } else {
                // The size is taken once so that each ad is polled at most once. For example, the
                // queue [invalid A, valid B, C] drops A, returns B and leaves [C].
                val size = baseCacheInfoFlowAds.size
                for (i in 0 until size) {
                    val baseCacheInfoFlowAd = baseCacheInfoFlowAds.poll()
                    if (baseCacheInfoFlowAd == null) continue
                    if (ignoreValid || baseCacheInfoFlowAd.isAdValid()) {
                        // Re-tags the shared ad so that later strict lookups and removals by this
                        // requestId find it.
                        baseCacheInfoFlowAd.pageId = pageId
                        // 绑定分配的广告的唯一标识
                        baseCacheInfoFlowAd.requestId = requestId
                        return baseCacheInfoFlowAd.wrapBaseInfoFlowAdData(context)
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun finishFlowAdDataByAdPid(adPid: String) {
    }

    @JvmStatic
    fun isExistCacheFlowAdDataByRequestId(
        adPid: String,
        requestId: String?,
        isAllowShapeCache: Boolean
    ): Boolean {
        // Unlike isExistCacheFlowAdData, this goes through findCacheFlowAdDataByRequestId, so an
        // ad counts only if it is valid.
        return findCacheFlowAdDataByRequestId(adPid, requestId, isAllowShapeCache) != null
    }

    /**
     * 缓存到本地池中
     */
    @JvmStatic
    @Synchronized
    fun putNativeAdToFlowCachePoolMap(adPid: String, ad: BaseCacheInfoFlowAd?) {
        if (ad == null) return
        var baseCacheInfoFlowAds = infoFlowCacheAdPidMap[adPid]
        if (baseCacheInfoFlowAds == null) {
            baseCacheInfoFlowAds = LinkedList()
        }
        // When a pid already holds 30 ads, the oldest is evicted before the new one is added, so
        // the size stays at 30. Duplicates are not checked.
        if (baseCacheInfoFlowAds.size >= MAX_INFO_FLOW_CACHE_AD) {
            baseCacheInfoFlowAds.removeFirst()
        }
        baseCacheInfoFlowAds.offer(ad)
        // Writing the list back registers it when it was newly created for this pid.
        infoFlowCacheAdPidMap[adPid] = baseCacheInfoFlowAds
    }

    @JvmStatic
    @Synchronized
    fun removeCacheBindFlowAdPool(requestId: String): BaseInfoFlowAdData? {
        // Removes only the request binding. The pid queues are not touched.
        if (infoFlowBindIdMap.containsKey(requestId)) {
            return infoFlowBindIdMap.remove(requestId)
        }
        return null
    }

    @JvmStatic
    fun removeCacheFlowAdDataByRequestId(adPid: String, requestId: String?): BaseCacheInfoFlowAd? {
        val baseCacheInfoFlowAds = infoFlowCacheAdPidMap[adPid]
        if (baseCacheInfoFlowAds == null || baseCacheInfoFlowAds.isEmpty()) {
            return null
        }
        for (baseCacheInfoFlowAd in baseCacheInfoFlowAds) {
            if (baseCacheInfoFlowAd.requestId == requestId) {
                baseCacheInfoFlowAds.remove(baseCacheInfoFlowAd)
                return baseCacheInfoFlowAd
            }
        }
        return null
    }
}
