/*
 * Holds an int cancel status together with a nullable refusal message and a nullable refusal type
 * code. All accessors are final plain reads and writes.
 */
package com.veldato.maiduidui.http.model;

import org.jetbrains.annotations.Nullable;

public final class RightsInfoModel {

    private int cancelAbleStatus;

    /**
     * 不支持取消提示语
     */
    @Nullable
    private String refuseCancelMsg;

    /**
     * 不支持取消原因类型
     */
    @Nullable
    private Integer refuseCancelType;

    public final int getCancelAbleStatus() {
        return this.cancelAbleStatus;
    }

    @Nullable
    public final String getRefuseCancelMsg() {
        return this.refuseCancelMsg;
    }

    /**
     * Boxed so that an unset type stays null rather than 0; unboxing a null value into an int
     * throws NullPointerException.
     */
    @Nullable
    public final Integer getRefuseCancelType() {
        return this.refuseCancelType;
    }

    public final void setCancelAbleStatus(int cancelAbleStatus) {
        this.cancelAbleStatus = cancelAbleStatus;
    }

    public final void setRefuseCancelMsg(@Nullable String refuseCancelMsg) {
        this.refuseCancelMsg = refuseCancelMsg;
    }

    public final void setRefuseCancelType(@Nullable Integer refuseCancelType) {
        this.refuseCancelType = refuseCancelType;
    }
}
