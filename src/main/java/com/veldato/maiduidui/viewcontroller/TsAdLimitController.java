/*
 * Tracks show counts per ad for the current video's mid-roll "ts" ads, and keeps the sub-list that
 * filterTsAdsByLimits returns from those counts. setAds resets all static state and loads stored
 * counts on a background executor. loadLimits fills both maps and builds limitedAds. recordShow
 * updates only cachedLimits; a count reaches filtering after saveSnapshot copies it into
 * limitSnapshot and refreshLimited recomputes limitedAds.
 */
package com.veldato.maiduidui.viewcontroller;

import android.os.Bundle;

import com.veldato.maiduidui.db.entity.AdBrandLimitBean;
import com.veldato.maiduidui.util.AdBrandLimitHelper;

import app.account.LifecycleListener;
import app.util5.DateUtils2;
import app.util5.IoExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;


import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cache.AdBrandCache;

public final class TsAdLimitController implements LifecycleListener {
    @NotNull
    public static final String TAG = "TsAdLimitController";

    @NotNull
    public static final TsAdLimitController INSTANCE = new TsAdLimitController();

    @NotNull
    public static final ConcurrentHashMap<String, AdBrandLimitBean> cachedLimits = new ConcurrentHashMap<>(); // 当前的广告品牌展示次数记录
    @NotNull
    public static final ConcurrentHashMap<String, AdBrandLimitBean> limitSnapshot = new ConcurrentHashMap<>(); // 用于过滤的展示次数快照

    @NotNull
    public static final CopyOnWriteArrayList<VideoTsAdController.TsAdBean> tsAds = new CopyOnWriteArrayList<>(); // 视频所有 ts 中间贴广告
    @NotNull
    public static final CopyOnWriteArrayList<VideoTsAdController.TsAdBean> limitedAds = new CopyOnWriteArrayList<>(); // 命中限制的 ts 中间贴

    private static final Object lock = new Object();
    /**
     * Increased by each clearAll, so a load that was running across a reset can tell it is stale.
     */
    private static int generation;

    /**
     * The generation is read before the cache query and checked again under the lock. If clearAll
     * runs in between, the results are dropped and not mixed into the new state.
     */
    public static final void loadLimits() {
        int gen;
        synchronized (lock) { gen = generation; }
        ArrayList<String> uuids = new ArrayList(CollectionsKt.collectionSizeOrDefault(tsAds, 10));
        for (Iterator it = tsAds.iterator(); it.hasNext(); ) {
            // Cache keys are "VOD_TS_AD" followed by the ad's uuid.
            uuids.add("VOD_TS_AD" + ((VideoTsAdController.TsAdBean)it.next()).getAdvertsBean().getUuid());
        }
        Iterable<AdBrandLimitBean> bs = AdBrandCache.getInstance().findAllByKeys(uuids);
        synchronized (lock) {
            if (gen != generation) return;
            if (bs != null) {
                for (AdBrandLimitBean bean : bs) {
                    cachedLimits.put(bean.getUuid(), bean);
                    limitSnapshot.put(bean.getUuid(), bean);
                };
            }
            // 更换为命中限制的广告
            List<VideoTsAdController.TsAdBean> filtered = AdBrandLimitHelper.Companion.filterTsAdsByLimits(tsAds, new ArrayList<>(limitSnapshot.values()));
            limitedAds.addAll(filtered == null ? CollectionsKt.emptyList() : filtered);
        }
    }

    /**
     * Empties all four collections and bumps the generation in one locked step.
     */
    public final void clearAll() {
        synchronized (lock) {
            generation++;
            cachedLimits.clear();
            limitSnapshot.clear();
            tsAds.clear();
            limitedAds.clear();
        }
    }

    /**
     * A null or empty list leaves everything cleared and starts no load.
     */
    public final void setAds(@Nullable List<VideoTsAdController.TsAdBean> list) {
        clearAll();
        if (list == null || list.isEmpty()) return;
        tsAds.addAll(list);
        IoExecutor.getInstance().executeSingle(() -> loadLimits());
    }

    public final void refreshLimited() {
        limitedAds.clear();
        // 更换为命中限制的广告
        List<VideoTsAdController.TsAdBean> filtered = AdBrandLimitHelper.Companion.filterTsAdsByLimits(tsAds, new ArrayList<>(limitSnapshot.values()));
        limitedAds.addAll(filtered == null ? CollectionsKt.emptyList() : filtered);
    }

    /**
     * Copies the old record into a new bean and resets counts when the day or hour has changed
     * since the last show. Example: day 3, hour 2 shown earlier the same day but in another hour
     * gives day 4, hour 1. A last show from yesterday gives day 1, hour 1. An unknown uuid starts
     * at 1 and 1.
     */
    public final void recordShow(@NotNull String uuid) {
        long now = System.currentTimeMillis();
        var old = cachedLimits.get(uuid);
        if (old != null) {
            var bean = new AdBrandLimitBean();
            bean.setUuid(old.getUuid());
            bean.setDayTime(old.getDayTime());
            bean.setHourTime(old.getHourTime());
            bean.setLastShowTime(old.getLastShowTime());
            if (!DateUtils2.isSameDay(now, bean.getLastShowTime())) {
                bean.setDayTime(0);
                bean.setHourTime(0);
            }
            if (!DateUtils2.isSameHour(now, bean.getLastShowTime())) {
                bean.setHourTime(0);
            }
            bean.setDayTime(bean.getDayTime() + 1);
            bean.setHourTime(bean.getHourTime() + 1);
            bean.setLastShowTime(now);
            bean.setUpdateTime(now);
            cachedLimits.put(uuid, bean);
        } else {
            var newBean = new AdBrandLimitBean();
            newBean.setUuid(uuid);
            newBean.setUpdateTime(now);
            newBean.setDayTime(1);
            newBean.setHourTime(1);
            newBean.setLastShowTime(now);
            cachedLimits.put(uuid, newBean);
        }
    }

    /**
     * Overwrites snapshot entries with the current counts; entries found only in the snapshot are
     * kept.
     */
    public final void saveSnapshot() {
        limitSnapshot.putAll(cachedLimits);
    }

    @NotNull
    public final List<VideoTsAdController.TsAdBean> getAds() {
        // Returns the shared list itself, not a copy.
        return (List)tsAds;
    }

    @NotNull
    public final List<VideoTsAdController.TsAdBean> getLimitedAds() {
        return (List)limitedAds;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {

    }



    @Override
    public void onDestroy() {
        clearAll();
    }
}
