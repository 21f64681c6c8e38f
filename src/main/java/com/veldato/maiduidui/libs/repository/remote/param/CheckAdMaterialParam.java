/*
 * Immutable request payload describing an ad creative to be checked: source, aggregator slot, ad
 * type, material URL, title, subtitle, unique ID and request time. All fields are final and set
 * once by the constructor. Every string may be null, so readers of every getter except those for
 * adType and requestTimeMillis must handle null.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 描述：检查广告素材
 */
public final class CheckAdMaterialParam extends RemoteParam {

    /**
     * 广告来源
     */
    @Nullable
    private final String adSourceId;
    /**
     * 聚合平台，广告位Id
     */
    @Nullable
    private final String aggregPlatformAdSlotId;
    /**
     * 广告类型
     */
    private final int adType;
    /**
     * 素材地址
     */
    @Nullable
    private final String resourceMaterialsUrl;
    /**
     * 素材标题
     */
    @Nullable
    private final String resourceTitle;
    /**
     * 素材副标题
     */
    @Nullable
    private final String resourceSubTitle;
    /**
     * 广告唯一标识
     */
    @Nullable
    private final String adUniqueId;

    /**
     * Stored as passed; the class neither reads the clock nor converts units.
     */
    private final long requestTimeMillis;

    /**
     * Arguments follow the field declaration order, with the int adType third among the strings.
     * Six of the eight arguments are strings, so swapped string arguments still compile; match
     * positions with care, for example url before title before subtitle.
     */
    public CheckAdMaterialParam(@Nullable String adSourceId, @Nullable String aggregPlatformAdSlotId, int adType, @Nullable String resourceMaterialsUrl, @Nullable String resourceTitle, @Nullable String resourceSubTitle, @Nullable String adUniqueId, long requestTimeMillis) {
        this.adSourceId = adSourceId;
        this.aggregPlatformAdSlotId = aggregPlatformAdSlotId;
        this.adType = adType;
        this.resourceMaterialsUrl = resourceMaterialsUrl;
        this.resourceTitle = resourceTitle;
        this.resourceSubTitle = resourceSubTitle;
        this.adUniqueId = adUniqueId;
        this.requestTimeMillis = requestTimeMillis;
    }

    @Nullable
    public final String getAdSourceId() {
        return adSourceId;
    }

    public final int getAdType() {
        return adType;
    }

    @Nullable
    public final String getAdUniqueId() {
        return adUniqueId;
    }

    @Nullable
    public final String getAggregPlatformAdSlotId() {
        return aggregPlatformAdSlotId;
    }

    public final long getRequestTimeMillis() {
        return requestTimeMillis;
    }

    @Nullable
    public final String getResourceMaterialsUrl() {
        return resourceMaterialsUrl;
    }

    @Nullable
    public final String getResourceSubTitle() {
        return resourceSubTitle;
    }

    @Nullable
    public final String getResourceTitle() {
        return resourceTitle;
    }


}
