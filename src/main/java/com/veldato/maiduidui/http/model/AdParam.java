/*
 * Carries the ids and source for an ad request, with defaults that hold until a setter replaces
 * them. Both setters accept null, which overwrites the default.
 */
package com.veldato.maiduidui.http.model;

import org.jetbrains.annotations.Nullable;

/**
 * 信息流广告请求 参数集合类
 *
 * @setMddAdId 广告ids
 * @setAdvertSource 广告来源id
 */
public class AdParam {
    @Nullable
    private String mddAdId = "";
    @Nullable
    private Integer advertSource = 7;

    @Nullable
    public final String getMddAdId() {
        return this.mddAdId;
    }

    public final void setMddAdId(@Nullable String mddAdId) {
        this.mddAdId = mddAdId;
    }

    @Nullable
    public final Integer getAdvertSource() {
        return this.advertSource;
    }

    public final void setAdvertSource(@Nullable Integer advertSource) {
        this.advertSource = advertSource;
    }
}
