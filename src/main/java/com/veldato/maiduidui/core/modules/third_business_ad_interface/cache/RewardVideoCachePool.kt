/*
 * Keeps a FIFO queue of reward-video holders per ad pid, capped at 30. Taking a holder removes it
 * from the cache. Holders that have already been shown are discarded as they are met. The put and
 * get methods are synchronized on the object.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.cache

import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder

import java.util.LinkedList

/**
 * Ads
 * 激励视频缓存池
 */
object RewardVideoCachePool {
    private const val TAG = "RewardVideoCachePool"

    private val rewardVideoHolderMap =
        LinkedHashMap<String, LinkedList<RewardVideoHolder>>() // 用于存储激励视频广告

    private const val MAX_REWARD_VIDEO_CACHE_AD = 30 // 激励视频广告缓存的量

    @JvmStatic
    fun finishRewardVideoByAdPid(adPid: String) {
        // Drops every cached holder for the pid at once.
        if (rewardVideoHolderMap.containsKey(adPid)) {
            rewardVideoHolderMap.remove(adPid)
        }
    }

    @JvmStatic
    @Synchronized
    fun getCacheRewardVideoHolder(adPid: String): RewardVideoHolder? {
        if (!rewardVideoHolderMap.containsKey(adPid)) return null
        val rewardVideoHolders: LinkedList<RewardVideoHolder>? = rewardVideoHolderMap[adPid]
        if (rewardVideoHolders == null || rewardVideoHolders.isEmpty()) return null
        val size = rewardVideoHolders.size
        for (i in 0 until size) {
            val rewardVideoHolder = rewardVideoHolders.poll()
            // Each polled holder leaves the queue, so a returned holder now belongs to the caller.
            // Shown holders met before it are lost, and a null entry ends the search with null.
            if (rewardVideoHolder == null || !rewardVideoHolder.isRewardVideoAdShowed()) return rewardVideoHolder
        }
        return null
    }

    @JvmStatic
    @Synchronized
    fun putRewardVideoToCachePoolMap(adPid: String, holder: RewardVideoHolder?) {
        if (holder == null) return
        var rewardVideoHolders = rewardVideoHolderMap[adPid]
        if (rewardVideoHolders == null) {
            rewardVideoHolders = LinkedList()
        }
        // At 30 holders the oldest is evicted first, unless the holder is already queued.
        if (rewardVideoHolders.size >= MAX_REWARD_VIDEO_CACHE_AD && !rewardVideoHolders.contains(holder)) {
            rewardVideoHolders.removeFirst()
        }
        // Keeps a holder from being queued twice when it is put again.
        if (!rewardVideoHolders.contains(holder)) {
            rewardVideoHolders.offer(holder)
        }
        rewardVideoHolderMap[adPid] = rewardVideoHolders
    }
}
