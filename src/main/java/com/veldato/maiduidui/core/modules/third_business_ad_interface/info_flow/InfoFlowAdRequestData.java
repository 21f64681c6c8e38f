/*
 * Mutable, subclassable description of one feed-ad load: request and page ids, the requested width
 * and height, and a request log id that may not be null. The no-argument constructor fills every
 * field through the masked constructor, while the five-argument one stores its arguments as given.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InfoFlowAdRequestData {
    private int height;
    @Nullable
    private String pageId;
    @Nullable
    private String requestId;
    @NotNull
    private String requestLogId;
    private int width;

    public InfoFlowAdRequestData() {
        // Mask 31 sets all five bits, producing empty ids, width and height 0, and requestLogId
        // "-1".
        this(null, null, 0, 0, null, 31, null);
    }

    public final int getHeight() {
        return this.height;
    }

    @Nullable
    public final String getPageId() {
        return this.pageId;
    }

    @Nullable
    public final String getRequestId() {
        return this.requestId;
    }

    @NotNull
    public final String getRequestLogId() {
        return this.requestLogId;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setPageId(@Nullable String pageId) {
        this.pageId = pageId;
    }

    public final void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }

    public final void setRequestLogId(@NotNull String requestLogId) {
        Intrinsics.checkNotNullParameter(requestLogId, "<set-?>");
        this.requestLogId = requestLogId;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * Null ids passed here stay null; only omitted ids become empty strings.
     */
    public InfoFlowAdRequestData(@Nullable String requestId, @Nullable String pageId, int width, int height, @NotNull String requestLogId) {
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        this.requestId = requestId;
        this.pageId = pageId;
        this.width = width;
        this.height = height;
        this.requestLogId = requestLogId;
    }

    public InfoFlowAdRequestData(String requestId, String pageId, int width, int height, String requestLogId, int mask, DefaultConstructorMarker marker) {
        // Bit 8 is tested with == 0, the same rule as the other bits written the other way round:
        // height is kept when its bit is clear and becomes 0 when it is set.
        this((mask & 1) != 0 ? "" : requestId, (mask & 2) != 0 ? "" : pageId, (mask & 4) != 0 ? 0 : width, (mask & 8) == 0 ? height : 0, (mask & 16) != 0 ? "-1" : requestLogId);
    }
}
