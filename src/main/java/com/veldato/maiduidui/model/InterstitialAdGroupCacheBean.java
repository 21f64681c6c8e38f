/*
 * A final storage bean for one group of interstitial ads: a nullable list of group numbers and a
 * millisecond timestamp.
 */
package com.veldato.maiduidui.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 首页小窗口广告一组缓存策略的数据存储类
 */
public final class InterstitialAdGroupCacheBean {
    /**
     * 已展示过的同组广告依据 cascadeOrder 字段排序后对应的组集合
     */
    @Nullable
    private List<Integer> groupList;
    /**
     * 最近一次应用到显示的广告的时间, 一组缓存里面会包含多个同组的广告
     */
    private long timestamp; //毫秒

    /**
     * May return null, which is marked with Nullable, so callers must check before use.
     */
    @Nullable
    public final List<Integer> getGroupList() {
        return groupList;
    }

    /**
     * Defaults to 0 until setTimestamp runs.
     */
    public final long getTimestamp() {
        return timestamp;
    }

    public final void setGroupList(@Nullable List<Integer> groupList) {
        this.groupList = groupList;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
