/*
 * Carries the reward-ad pre-request configuration of an A/B test: ad source, two ids, horizontal
 * and vertical image ad ids, and SensorsData. The class is final and every field is a nullable
 * reference type, so any field can be null even where it has a default. Each getter returns its
 * field as stored, and each setter stores its argument without checks.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.SensorsData;

import org.jetbrains.annotations.Nullable;

/**
 * 激励广告预请求配置
 */
public final class AbTestRewardPreModel {

    /**
     * Boxed Integer starting at -1. setAdSource(null) makes it null, so a caller that unboxes
     * getAdSource() must check for null first.
     */
    @Nullable
    private Integer adSource = -1; //广告源
    @Nullable
    private String adMddIdAnd; //快手开屏必达广告id安卓
    /**
     * Also a boxed Integer that starts at -1 and can be set to null in the same way.
     */
    @Nullable
    private Integer adMddUuid = -1; //穿山甲开屏必达媒体id
    @Nullable
    private String horizontalImgAdId;
    @Nullable
    private SensorsData sensorsData;
    @Nullable
    private String verticalImgAdId;

    @Nullable
    public final String getAdMddIdAnd() {
        return this.adMddIdAnd;
    }

    @Nullable
    public final Integer getAdMddUuid() {
        return this.adMddUuid;
    }

    @Nullable
    public final Integer getAdSource() {
        return this.adSource;
    }

    @Nullable
    public final String getHorizontalImgAdId() {
        return this.horizontalImgAdId;
    }

    @Nullable
    public final SensorsData getSensorsData() {
        return this.sensorsData;
    }

    @Nullable
    public final String getVerticalImgAdId() {
        return this.verticalImgAdId;
    }

    public final void setAdMddIdAnd(@Nullable String adMddIdAnd) {
        this.adMddIdAnd = adMddIdAnd;
    }

    public final void setAdMddUuid(@Nullable Integer adMddUuid) {
        this.adMddUuid = adMddUuid;
    }

    public final void setAdSource(@Nullable Integer adSource) {
        this.adSource = adSource;
    }

    public final void setHorizontalImgAdId(@Nullable String horizontalImgAdId) {
        this.horizontalImgAdId = horizontalImgAdId;
    }

    public final void setSensorsData(@Nullable SensorsData sensorsData) {
        this.sensorsData = sensorsData;
    }

    public final void setVerticalImgAdId(@Nullable String verticalImgAdId) {
        this.verticalImgAdId = verticalImgAdId;
    }
}
