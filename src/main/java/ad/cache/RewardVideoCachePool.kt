/*
 * Keeps per-pid queues of reward video holders. putRewardVideo appends a holder, skips duplicates
 * and caps each queue at 30. pollRewardVideo removes and returns the first holder that is not a
 * RewardAdSession already shown.
 */
package ad.cache

import ad.adapter.RewardAdSession
import java.util.LinkedHashMap
import java.util.LinkedList
import rewardvideo.RewardVideoHolder

/**
 * 激励视频缓存
 */
object RewardVideoCachePool {
    private const val TAG = "RewardVideoCachePool"
    private const val MAX_CACHE_SIZE = 30

    private val rewardPools = LinkedHashMap<String, LinkedList<RewardVideoHolder>>()

    fun clearRewardPool(adPid: String) {
        if (rewardPools.containsKey(adPid)) {
            rewardPools.remove(adPid)
        }
    }

    fun pollRewardVideo(adPid: String): RewardVideoHolder? {
        if (!rewardPools.containsKey(adPid)) return null

        rewardPools[adPid]?.apply {
            if (this.isEmpty()) return null
            // Shown sessions at the head are polled and dropped, so a queue [shown, fresh] returns
            // the fresh holder and ends empty.
            for (i in 0 until this.size) {
                val ad = this.poll()
                // A holder that is not a RewardAdSession is returned without the shown check.
                if (ad == null || ad !is RewardAdSession || !ad.isShown) {
                    return ad
                }
            }
        }
        return null
    }

    @Synchronized
    fun putRewardVideo(adPid: String, adData: RewardVideoHolder?) {
        adData?.let {
            (rewardPools[adPid]?: LinkedList()).apply {
                // The cap is applied before the duplicate check, so re-putting a held entry into a
                // full queue still drops the oldest one.
                if (this.size >= MAX_CACHE_SIZE) {
                    this.removeFirst()
                }
                if (!this.contains(adData)) {
                    this.offer((adData))
                }
                rewardPools[adPid] = this
            }
        }
    }
}
