/*
 * Carries one feed-ad request. Callers fill it through setters and read it back through getters,
 * with no checks or derived values. Every field except requestSource may be null.
 */
package com.veldato.maiduidui.http.model;

import org.jetbrains.annotations.Nullable;

/**
 * 信息流广告请求父级参数
 *
 * @setUuid 信息流id/广告id
 * @setSensorsdata 神策上报
 * @setRequestSource 请求来源
 * @setAdParam 广告请求参数
 * @setAdFilterParam 可控广告 过滤参数
 */
public final class AdDataParam {
    @Nullable
    private Integer uuid;
    @Nullable
    private SensorsData sensorsdata;
    /**
     * Defaults to 1 when the setter is never called. As a primitive it can never be null, unlike
     * the other fields.
     */
    private int requestSource = 1;
    @Nullable
    private AdParam adParam;
    /**
     * Has the same type as adParam, so both sets share fields and defaults. Which slot a value
     * lands in depends only on the setter called.
     */
    @Nullable
    private AdParam adFilterParam;

    @Nullable
    public final Integer getUuid() {
        return this.uuid;
    }

    public final void setUuid(@Nullable Integer uuid) {
        this.uuid = uuid;
    }

    @Nullable
    public final SensorsData getSensorsdata() {
        return this.sensorsdata;
    }

    public final void setSensorsdata(@Nullable SensorsData sensorsdata) {
        this.sensorsdata = sensorsdata;
    }

    public final int getRequestSource() {
        return this.requestSource;
    }

    public final void setRequestSource(int requestSource) {
        this.requestSource = requestSource;
    }

    @Nullable
    public final AdParam getAdParam() {
        return this.adParam;
    }

    public final void setAdParam(@Nullable AdParam adParam) {
        this.adParam = adParam;
    }

    @Nullable
    public final AdParam getAdFilterParam() {
        return this.adFilterParam;
    }

    public final void setAdFilterParam(@Nullable AdParam adFilterParam) {
        this.adFilterParam = adFilterParam;
    }
}
