/*
 * Immutable value holder for a named record with a top image, announcement, rule text and a list
 * of ProductModel items, all optional and possibly null.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TorveTiaModel {
    @Nullable
    private final Long uuid;
    @Nullable
    private final String name;
    @Nullable
    private final String topImage;
    @Nullable
    private final String announcement;
    @Nullable
    private final String rule;
    @Nullable
    private final List<ProductModel> commodityList;

    public TorveTiaModel(@Nullable Long uuid, @Nullable String name, @Nullable String topImage, @Nullable String announcement, @Nullable String rule, @Nullable List<? extends ProductModel> commodityList) {
        this.uuid = uuid;
        this.name = name;
        this.topImage = topImage;
        this.announcement = announcement;
        this.rule = rule;
        // The unchecked cast only widens the static element type; the caller's list object is
        // stored as is, so later changes to it show through getCommodityList.
        this.commodityList = (List<ProductModel>) commodityList;
    }

    @Nullable
    public final String getAnnouncement() {
        return this.announcement;
    }

    /**
     * Returns the stored list itself, which may be null, so callers check before iterating.
     */
    @Nullable
    public final List<ProductModel> getCommodityList() {
        return this.commodityList;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getRule() {
        return this.rule;
    }

    @Nullable
    public final String getTopImage() {
        return this.topImage;
    }

    @Nullable
    public final Long getUuid() {
        return this.uuid;
    }
}
