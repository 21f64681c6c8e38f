/*
 * Caches custom poster ads per ad pid in one static map, stamping each with the time it was
 * stored. putPosterAdToCache appends new ads with no size cap, and getNeedPosterLoadAdCount
 * rebuilds a pid's queue, dropping entries that are both older than the refresh window and no
 * longer valid, then reports how many more ads to request to reach the wanted count.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.cache;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CacheCustomPosterAd;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 缓存的自定义海报广告池
 */
public final class PosterAdCachePool {
    @NotNull
    private static final String TAG = "poster_cache";
    @NotNull
    private static final Map<String, LinkedList<CacheCustomPosterAd>> posterAdCacheMap = new LinkedHashMap<>();

    /**
     * 计算需要向广告商再请求广告数量
     * 根据缓存的广告时间和缓存数来处理
     **/
    public static final int getNeedPosterLoadAdCount(int adCount, int adRefreshSeconds, @NotNull String adPid) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        LinkedList currentCache = posterAdCacheMap.get(adPid);
        if (currentCache == null || currentCache.size() == 0) {
            return adCount;
        }
        LinkedList effectiveList = new LinkedList();
        int size = currentCache.size();
        for (int i = 0; i < size; i++) {
            CacheCustomPosterAd cacheCustomPosterAd = (CacheCustomPosterAd) currentCache.poll();
            if (cacheCustomPosterAd != null) {
                long validTime = adRefreshSeconds * 1000;
                // Age of the entry in milliseconds since it was put into the cache.
                long expiredTime = System.currentTimeMillis() - cacheCustomPosterAd.getAdCreateTime();
                // An entry survives if it is either still within the refresh window or still
                // valid, so only entries failing both are dropped.
                if (expiredTime < validTime || cacheCustomPosterAd.getCustomPosterAd().isValid()) {
                    effectiveList.offer(cacheCustomPosterAd);
                }
            }
        }
        // The filtered list replaces the old one, which the polls above have emptied.
        posterAdCacheMap.put(adPid, effectiveList);
        return effectiveList.size() < adCount ? adCount - effectiveList.size() : 0;
    }

    /**
     * 缓存获取到的自定义海报广告
     *
     **/
    public static final void putPosterAdToCache(@NotNull String adPid,
                                                @NotNull List<? extends CustomPosterAd> customPosterAds) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        Intrinsics.checkNotNullParameter(customPosterAds, "list");
        LinkedList adCacheList = posterAdCacheMap.get(adPid);
        if (adCacheList == null) {
            adCacheList = new LinkedList();
        }
        int adSize = customPosterAds.size();
        for (int i = 0; i < adSize; i++) {
            CustomPosterAd customPosterAd = (CustomPosterAd) customPosterAds.get(i);
            CacheCustomPosterAd cacheCustomPosterAd = new CacheCustomPosterAd(System.currentTimeMillis(), adPid, customPosterAd);
            adCacheList.offer(cacheCustomPosterAd);
        }
        posterAdCacheMap.put(adPid, adCacheList);
    }

    @NotNull
    public static final Map<String, LinkedList<CacheCustomPosterAd>> getPosterAdCacheMap() {
        return posterAdCacheMap;
    }
}
