/*
 * Stores an item type fixed at construction; the final getter stops subclasses from overriding it.
 */
package com.veldato.maiduidui.model.bean;

/**
 * 追剧榜单 base bean
 */
public abstract class BaseBingeWatchRankItemBean {
    private final int itemType;

    public BaseBingeWatchRankItemBean(int itemType) {
        this.itemType = itemType;
    }

    public final int getItemType() {
        return itemType;
    }
}
