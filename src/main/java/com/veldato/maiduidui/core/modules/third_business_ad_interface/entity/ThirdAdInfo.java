/*
 * Holds the mutable details attached to one third-party ad request: a handle time, an optional
 * AdFirmInfo, a request log id that may not be null, and an optional eCPM string. The shorter
 * overloads call the masked constructor. It replaces each parameter whose bit is set with a
 * default, then delegates to the full constructor, which is the only one that assigns fields.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThirdAdInfo {
    /**
     * Set to -1 when callers omit it, including through the no-argument constructor, so -1 marks a
     * time that was never given.
     */
    private long methodHandleTime;
    @Nullable
    private AdFirmInfo adFirmInfo;
    @NotNull
    private String requestLogId;
    @Nullable
    private String eCPM;

    @JvmOverloads
    public ThirdAdInfo(long methodHandleTime, @Nullable AdFirmInfo adFirmInfo, @NotNull String requestLogId, @Nullable String eCPM) {
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        this.methodHandleTime = methodHandleTime;
        this.adFirmInfo = adFirmInfo;
        this.requestLogId = requestLogId;
        this.eCPM = eCPM;
    }

    /**
     * Bit 1 defaults methodHandleTime to -1, bit 2 adFirmInfo to null, bit 4 requestLogId to "-1",
     * and bit 8 eCPM to null; the marker argument is not read. Example: mask 12 keeps the first
     * two arguments and replaces the last two.
     */
    public ThirdAdInfo(long methodHandleTime, AdFirmInfo adFirmInfo, String requestLogId, String eCPM, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1L : methodHandleTime, (mask & 2) != 0 ? null : adFirmInfo, (mask & 4) != 0 ? "-1" : requestLogId, (mask & 8) != 0 ? null : eCPM);
    }

    @Nullable
    public final AdFirmInfo getAdFirmInfo() {
        return this.adFirmInfo;
    }

    @Nullable
    public final String getECPM() {
        return this.eCPM;
    }

    public final long getMethodHandleTime() {
        return this.methodHandleTime;
    }

    @NotNull
    public final String getRequestLogId() {
        return this.requestLogId;
    }

    public final void setAdFirmInfo(@Nullable AdFirmInfo adFirmInfo) {
        this.adFirmInfo = adFirmInfo;
    }

    public final void setECPM(@Nullable String eCPM) {
        this.eCPM = eCPM;
    }

    public final void setMethodHandleTime(long methodHandleTime) {
        this.methodHandleTime = methodHandleTime;
    }

    public final void setRequestLogId(@NotNull String requestLogId) {
        // The null check throws on null, so requestLogId stays non-null after construction as well
        // as during it.
        Intrinsics.checkNotNullParameter(requestLogId, "<set-?>");
        this.requestLogId = requestLogId;
    }

    @JvmOverloads
    public ThirdAdInfo(long methodHandleTime, @Nullable AdFirmInfo adFirmInfo, @NotNull String requestLogId) {
        this(methodHandleTime, adFirmInfo, requestLogId, null, 8, null);
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
    }

    @JvmOverloads
    public ThirdAdInfo(long methodHandleTime, @Nullable AdFirmInfo adFirmInfo) {
        // Mask 12 gives requestLogId "-1" and a null eCPM, so the null passed for requestLogId
        // never reaches the full constructor's check.
        this(methodHandleTime, adFirmInfo, null, null, 12, null);
    }

    @JvmOverloads
    public ThirdAdInfo(long methodHandleTime) {
        this(methodHandleTime, null, null, null, 14, null);
    }

    @JvmOverloads
    public ThirdAdInfo() {
        // Mask 15 replaces all four values, so the 0L passed here is discarded and
        // methodHandleTime becomes -1.
        this(0L, null, null, null, 15, null);
    }
}
