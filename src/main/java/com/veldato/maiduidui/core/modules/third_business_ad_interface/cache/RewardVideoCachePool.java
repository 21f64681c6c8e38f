/*
 * Keeps reward video holders per ad pid in one static map of FIFO queues of at most 30.
 * putRewardVideoToCachePoolMap appends a holder unless its queue already contains it,
 * getCacheRewardVideoHolder hands out the first holder not yet shown and drops the shown ones it
 * passes, and finishRewardVideoByAdPid discards a pid's whole queue.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.cache;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 缓存的激励视频广告池
 */
public final class RewardVideoCachePool {
    @NotNull
    private static final String TAG = "RewardVideoCachePool";

    // 缓存池
    @NotNull
    private static final Map<String, LinkedList<RewardVideoHolder>> rewardVideoHolderMap = new LinkedHashMap<>();
    /**
     * Per-pid cap; a put of a new holder evicts from the head once 30 are held.
     */
    private static final int MAX_REWARD_VIDEO_CACHE_AD = 30;

    /**
     * Drops the pid's queue with every holder in it; an unknown pid is a no-op.
     */
    public static final void finishRewardVideoByAdPid(@NotNull String adPid) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        if (rewardVideoHolderMap.containsKey(adPid)) {
            rewardVideoHolderMap.remove(adPid);
        }
    }

    @Nullable
    public static final synchronized RewardVideoHolder getCacheRewardVideoHolder(@NotNull String adPid) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        if (!rewardVideoHolderMap.containsKey(adPid)) {
            return null;
        } else {
            LinkedList cacheAdList = rewardVideoHolderMap.get(adPid);
            if (cacheAdList == null || cacheAdList.isEmpty()) {
                return null;
            } else {
                int cacheAdSize = cacheAdList.size();

                for (int i = 0; i < cacheAdSize; ++i) {
                    RewardVideoHolder holder = (RewardVideoHolder) cacheAdList.poll();
                    boolean isRewardVideoAdShowed = false;
                    if (holder != null) {
                        isRewardVideoAdShowed = holder.isRewardVideoAdShowed();
                    }

                    // A null holder leaves the flag false, so a null polled entry ends the loop
                    // and is returned as null.
                    if (!isRewardVideoAdShowed) {
                        return holder;
                    }
                }
                return null;
            }
        }
    }

    /**
     * A null holder is ignored. Eviction happens only when the holder is not already in the queue,
     * so putting a cached holder again neither evicts nor duplicates it; contains compares with
     * equals.
     */
    public static final synchronized void putRewardVideoToCachePoolMap(@NotNull String adPid, @Nullable RewardVideoHolder rewardVideoHolder) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        if (rewardVideoHolder != null) {
            LinkedList originCacheAdList = rewardVideoHolderMap.get(adPid);
            if (originCacheAdList == null) {
                originCacheAdList = new LinkedList();
            }
            if (originCacheAdList.size() >= 30 && !originCacheAdList.contains(rewardVideoHolder)) {
                originCacheAdList.removeFirst();
            }
            if (!originCacheAdList.contains(rewardVideoHolder)) {
                originCacheAdList.offer(rewardVideoHolder);
            }
            rewardVideoHolderMap.put(adPid, originCacheAdList);
        }
    }
}
