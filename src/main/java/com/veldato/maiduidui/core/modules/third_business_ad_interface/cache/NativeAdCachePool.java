/*
 * Keeps native info-flow ads in two maps: a per-pid FIFO queue of cached ads capped at 30, and a
 * map from request id to ad data already handed out. putNativeAdToFlowCachePoolMap fills the
 * queues; getCacheFlowAdDataByRequestId removes an ad from a queue and wraps it with a Context,
 * and bindCacheFlowAdDataToRequestId calls it and records the result so later calls with the same
 * request id get the same object. The find and isExist methods only inspect the queues, while the
 * remove and clearAll methods take entries out and return them to the caller.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.cache;

import android.content.Context;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseCacheInfoFlowAd;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 缓存池
 */
public final class NativeAdCachePool {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final String TAG = "NativeAdCachePool";
    /**
     * Per-pid queue limit; the put method evicts the oldest entry once a queue already holds 30.
     */
    private static final int CACHE_AD_MAX_COUNT = 30;
    // 缓存池
    @NotNull
    private final Map<String, LinkedList<BaseCacheInfoFlowAd>> cacheAdMap = new LinkedHashMap();
    // 正在使用
    @NotNull
    private final Map<String, BaseInfoFlowAdData> bindingAdMap = new LinkedHashMap();

    /**
     * Returns the ad already bound to requestId when a non-null one exists; otherwise takes one
     * from the cache and binds it. With a null requestId nothing is recorded, so each such call
     * consumes a fresh cached ad. Example: a first call with "r1" removes an ad from the pid queue
     * and stores it under "r1"; a second call with "r1" returns that stored ad without touching
     * any queue, even if adPid differs.
     */
    @Nullable
    public final BaseInfoFlowAdData bindCacheFlowAdDataToRequestId(@NotNull Context context, @NotNull String adPid, @Nullable String requestId, @Nullable String pageId, boolean ignoreRequestId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        BaseInfoFlowAdData bindingAd;
        if (this.bindingAdMap.containsKey(requestId)) {
            bindingAd = this.bindingAdMap.get(requestId);
            if (bindingAd != null) {
                return bindingAd;
            }
        }

        // Getting from the cache removes the ad from its queue, so this step consumes a cached
        // entry.
        BaseInfoFlowAdData cacheAdData = getCacheFlowAdDataByRequestId(context, adPid, requestId, pageId, ignoreRequestId);
        if (cacheAdData != null && requestId != null) {
            this.bindingAdMap.put(requestId, cacheAdData);
        }

        return cacheAdData;
    }

    /**
     * Unbinds and returns the ad for requestId; returns null when the id was never bound.
     */
    @Nullable
    public final synchronized BaseInfoFlowAdData removeBindingAdByRequestId(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        return this.bindingAdMap.containsKey(requestId) ? this.bindingAdMap.remove(requestId) : null;
    }

    /**
     * Copies the bound values into a new list before clearing, so the caller still receives every
     * ad that was bound while the map ends up empty.
     */
    @NotNull
    public final List<BaseInfoFlowAdData> clearAllBindingAd() {
        List<BaseInfoFlowAdData> values = CollectionsKt.toList(this.bindingAdMap.values());
        this.bindingAdMap.clear();
        return values;
    }

    /**
     * Lookup only; the binding stays in place.
     */
    @Nullable
    public final BaseInfoFlowAdData findBindingAdByRequestId(@NotNull String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        return this.bindingAdMap.containsKey(requestId) ? this.bindingAdMap.get(requestId) : null;
    }

    /**
     * Looks without removing anything. When ignoreRequestId is false it stops at the first ad
     * whose request id equals requestId (a null requestId matches a null id) and returns it only
     * if still valid, so an invalid first match yields null even if a later entry has the same id.
     * When true it returns the first valid ad in queue order.
     */
    @Nullable
    public final BaseCacheInfoFlowAd findCacheFlowAdDataByRequestId(@NotNull String adPid, @Nullable String requestId, boolean ignoreRequestId) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        if (this.cacheAdMap.containsKey(adPid)) {
            LinkedList cacheAdList = (LinkedList) this.cacheAdMap.get(adPid);
            if ((cacheAdList == null || cacheAdList.isEmpty()) == true) {
                return null;
            }

            Iterator iterator;
            if (!ignoreRequestId) {
                iterator = ((Iterable) cacheAdList).iterator();

                BaseCacheInfoFlowAd it;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    it = (BaseCacheInfoFlowAd) iterator.next();
                } while (!Intrinsics.areEqual(it.getRequestId(), requestId));

                if (it.isAdValid()) {
                    return it;
                }
            } else {
                iterator = ((Iterable) cacheAdList).iterator();

                while (iterator.hasNext()) {
                    BaseCacheInfoFlowAd cacheAd = (BaseCacheInfoFlowAd) iterator.next();
                    if (cacheAd.isAdValid()) {
                        return cacheAd;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Removes and returns the first ad in adPid's queue whose request id equals requestId, whether
     * valid or not; returns null if the queue is missing, empty or has no match.
     */
    @Nullable
    public final BaseCacheInfoFlowAd removeCacheFlowAdDataByRequestId(@NotNull String adPid, @Nullable String requestId) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        LinkedList cacheAdList = this.cacheAdMap.get(adPid);
        if (cacheAdList != null && !cacheAdList.isEmpty()) {
            BaseCacheInfoFlowAd cacheAd;
            Iterator iterator = cacheAdList.iterator();

            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                cacheAd = (BaseCacheInfoFlowAd) iterator.next();
            } while (!Intrinsics.areEqual(cacheAd.getRequestId(), requestId));

            cacheAdList.remove(cacheAd);
            return cacheAd;
        } else {
            return null;
        }
    }

    /**
     * Unlike isExistCacheFlowAdData, this also requires the matched ad to be valid, because it
     * goes through findCacheFlowAdDataByRequestId.
     */
    public final boolean isExistCacheFlowAdDataByRequestId(@NotNull String adPid, @Nullable String requestId, boolean ignoreRequestId) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        return this.findCacheFlowAdDataByRequestId(adPid, requestId, ignoreRequestId) != null;
    }

    /**
     * Checks presence only and ignores validity: with ignoreRequestId true any non-empty queue
     * counts, otherwise some entry must have a request id equal to requestId.
     */
    public final boolean isExistCacheFlowAdData(@NotNull String adPid, @Nullable String requestId, boolean ignoreRequestId) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        if (this.cacheAdMap.containsKey(adPid)) {
            LinkedList cacheAdList = (LinkedList) cacheAdMap.get(adPid);
            if ((cacheAdList == null || cacheAdList.isEmpty()) == true) {
                return false;
            }

            Iterator iterator;
            if (!ignoreRequestId) {
                iterator = ((Iterable) cacheAdList).iterator();

                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(((BaseCacheInfoFlowAd) iterator.next()).getRequestId(), requestId)) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * A null ad is ignored. When the queue already holds 30 ads the head, the oldest, is dropped
     * before appending, so a queue never exceeds 30; e.g. the 31st put for one pid evicts the
     * first ad put.
     */
    public final synchronized void putNativeAdToFlowCachePoolMap(@NotNull String adPid, @Nullable BaseCacheInfoFlowAd baseCacheInfoFlowAd) {
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        if (baseCacheInfoFlowAd != null) {
            LinkedList originCacheAdList = this.cacheAdMap.get(adPid);
            if (originCacheAdList == null) {
                originCacheAdList = new LinkedList();
            }

            if (originCacheAdList.size() >= 30) {
                originCacheAdList.removeFirst();
            }

            originCacheAdList.offer(baseCacheInfoFlowAd);
            // Needed to register a newly created list; for an existing list it stores the same
            // reference again.
            this.cacheAdMap.put(adPid, originCacheAdList);
        }

    }

    /**
     * Returns a shallow snapshot: the map is new but holds the same LinkedList objects the pool
     * held, and the pool's map is then emptied.
     */
    @NotNull
    public final Map<String, LinkedList<BaseCacheInfoFlowAd>> clearAllCacheAd() {
        Map map = (Map) (new LinkedHashMap());
        map.putAll(this.cacheAdMap);
        this.cacheAdMap.clear();
        return map;
    }

    /**
     * Same as the six-argument overload with allowInvalid false, so invalid ads are never returned
     * through this call.
     */
    @Nullable
    public final BaseInfoFlowAdData getCacheFlowAdDataByRequestId(@NotNull Context context, @NotNull String adPid, @Nullable String requestId, @Nullable String pageId, boolean ignoreRequestId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        return this.getCacheFlowAdDataByRequestId(context, adPid, requestId, pageId, ignoreRequestId, false);
    }

    /**
     * Both modes remove what they inspect. By request id, the first entry whose id equals
     * requestId is removed even if it turns out invalid, in which case null is returned unless
     * allowInvalid is set. Ignoring the id, it polls from the head and discards each unacceptable
     * ad until one passes. Example with allowInvalid false: queue [invalid A, valid B, C] returns
     * B wrapped and leaves [C].
     */
    @Nullable
    public final BaseInfoFlowAdData getCacheFlowAdDataByRequestId(@NotNull Context context, @NotNull String adPid, @Nullable String requestId, @Nullable String pageId, boolean ignoreRequestId, boolean allowInvalid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adPid, "adPid");
        if (this.cacheAdMap.containsKey(adPid)) {
            LinkedList cacheAdList = (LinkedList) cacheAdMap.get(adPid);
            if ((cacheAdList == null || cacheAdList.isEmpty()) == true) {
                return null;
            }

            int cacheAdSize;
            int index;
            Iterator iterator;
            Object element;
            if (!ignoreRequestId) {
                iterator = ((Iterable) cacheAdList).iterator();

                while (iterator.hasNext()) {
                    element = iterator.next();
                    BaseCacheInfoFlowAd it = (BaseCacheInfoFlowAd) element;
                    if (Intrinsics.areEqual(it.getRequestId(), requestId)) {
                        // The removal inside the for-each is followed directly by a return, so the
                        // iterator is never advanced after the list has changed.
                        cacheAdList.remove(element);
                        if (!allowInvalid && !it.isAdValid()) {
                            return null;
                        }

                        return it.wrapBaseInfoFlowAdData(context);
                    }
                }

                return null;
            } else {
                // The size is fixed before polling, so the loop runs at most once per entry
                // present at the start.
                cacheAdSize = cacheAdList.size();

                for (index = 0; index < cacheAdSize; ++index) {
                    BaseCacheInfoFlowAd cacheAd = (BaseCacheInfoFlowAd) cacheAdList.poll();
                    if (cacheAd != null && (allowInvalid || cacheAd.isAdValid())) {
                        // The ad takes on the caller's pageId and requestId, replacing those it
                        // was cached under, before it is wrapped.
                        cacheAd.setPageId(pageId);
                        cacheAd.setRequestId(requestId);
                        return cacheAd.wrapBaseInfoFlowAdData(context);
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Holds no members; the constructor taking a DefaultConstructorMarker only forwards to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
