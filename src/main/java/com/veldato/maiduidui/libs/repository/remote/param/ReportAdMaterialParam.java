/*
 * Immutable payload reporting an ad creative: source, aggregator slot, ad type, download type, the
 * original and the replaced material URL, unique ID, request time, title and subtitle. Every field
 * is final and set once by the constructor. Only adType, downloadType and requestTimeMillis are
 * primitives, so every other getter may return null.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 描述：上报广告素材
 */
public final class ReportAdMaterialParam extends RemoteParam {
    /**
     * 广告来源
     */
    @Nullable
    private final String adSourceId;
    /**
     * 聚合平台广告位id
     */
    @Nullable
    private final String aggregPlatformAdSlotId;
    /**
     * 广告类型
     */
    private final int adType;
    /**
     * 下载的类型
     */
    private final int downloadType;
    /**
     * 素材地址
     */
    @Nullable
    private final String resourceMaterialsUrl;
    /**
     * 替换后的素材地址
     */
    @Nullable
    private final String resourceMaterialsTransferUrl;
    /**
     * 广告唯一标识
     */
    @Nullable
    private final String adUniqueId;

    /**
     * Stored as passed, with no clock read or unit conversion here.
     */
    private final long requestTimeMillis;

    @Nullable
    private final String resourceTitle;
    /**
     * Spelled resourceSubtitle here, while CheckAdMaterialParam spells its field resourceSubTitle.
     */
    @Nullable
    private final String resourceSubtitle;

    /**
     * Arguments follow the field declaration order, which puts title and subtitle last, unlike
     * CheckAdMaterialParam where they come before adUniqueId. adType and downloadType are adjacent
     * ints, so swapping them compiles without warning.
     */
    public ReportAdMaterialParam(@Nullable String adSourceId, @Nullable String aggregPlatformAdSlotId, int adType, int downloadType, @Nullable String resourceMaterialsUrl, @Nullable String resourceMaterialsTransferUrl, @Nullable String adUniqueId, long requestTimeMillis, @Nullable String resourceTitle, @Nullable String resourceSubtitle) {
        this.adSourceId = adSourceId;
        this.aggregPlatformAdSlotId = aggregPlatformAdSlotId;
        this.adType = adType;
        this.downloadType = downloadType;
        this.resourceMaterialsUrl = resourceMaterialsUrl;
        this.resourceMaterialsTransferUrl = resourceMaterialsTransferUrl;
        this.adUniqueId = adUniqueId;
        this.requestTimeMillis = requestTimeMillis;
        this.resourceTitle = resourceTitle;
        this.resourceSubtitle = resourceSubtitle;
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

    public final int getDownloadType() {
        return downloadType;
    }

    public final long getRequestTimeMillis() {
        return requestTimeMillis;
    }

    @Nullable
    public final String getResourceMaterialsTransferUrl() {
        return resourceMaterialsTransferUrl;
    }

    @Nullable
    public final String getResourceMaterialsUrl() {
        return resourceMaterialsUrl;
    }

    @Nullable
    public final String getResourceSubtitle() {
        return resourceSubtitle;
    }

    @Nullable
    public final String getResourceTitle() {
        return resourceTitle;
    }


}
