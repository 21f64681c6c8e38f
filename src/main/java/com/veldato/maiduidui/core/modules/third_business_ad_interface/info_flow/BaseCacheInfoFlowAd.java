/*
 * Base for a cached feed ad that carries the request id, page id and ThirdAdInfo the ad belongs
 * to. Subclasses must supply validity and cleanup and may override the display wrapper. All three
 * fields are mutable through plain getters and setters.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import android.content.Context;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseCacheInfoFlowAd {
    @Nullable
    private String pageId;
    @Nullable
    private String requestId;
    @Nullable
    private ThirdAdInfo thirdAdInfo;

    public BaseCacheInfoFlowAd() {
        // Mask 7 gives empty strings for both ids and a null ThirdAdInfo. Passing nulls to the
        // three-argument constructor keeps the ids null instead.
        this(null, null, null, 7, null);
    }

    public abstract void destroy();

    @Nullable
    public final String getPageId() {
        return this.pageId;
    }

    @Nullable
    public final String getRequestId() {
        return this.requestId;
    }

    @Nullable
    public final ThirdAdInfo getThirdAdInfo() {
        return this.thirdAdInfo;
    }

    public abstract boolean isAdValid();

    public final void setPageId(@Nullable String pageId) {
        this.pageId = pageId;
    }

    public final void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }

    public final void setThirdAdInfo(@Nullable ThirdAdInfo thirdAdInfo) {
        this.thirdAdInfo = thirdAdInfo;
    }

    @Nullable
    public BaseInfoFlowAdData wrapBaseInfoFlowAdData(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public BaseCacheInfoFlowAd(@Nullable String requestId, @Nullable String pageId, @Nullable ThirdAdInfo thirdAdInfo) {
        this.requestId = requestId;
        this.pageId = pageId;
        this.thirdAdInfo = thirdAdInfo;
    }

    /**
     * Bit 1 defaults requestId to "", bit 2 pageId to "", and bit 4 thirdAdInfo to null.
     */
    public BaseCacheInfoFlowAd(String requestId, String pageId, ThirdAdInfo thirdAdInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : requestId, (mask & 2) != 0 ? "" : pageId, (mask & 4) != 0 ? null : thirdAdInfo);
    }
}
