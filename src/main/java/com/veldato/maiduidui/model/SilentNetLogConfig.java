/*
 * Gson-mapped configuration in which each field is bound to a JSON key through @SerializedName.
 * The Java field names can change, but those key strings must match the payload. Lists arrive as
 * single nullable strings, flags as ints and endTime as a long, and nothing here parses or
 * validates them.
 */
package com.veldato.maiduidui.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class SilentNetLogConfig {

    /**
     * When a key is missing from the JSON, Gson leaves the field at its default: null for these
     * strings, and 0 for the int flags and endTime.
     */
    @SerializedName(value = "uidWhiteList")
    @Nullable
    private String uidWhiteList;

    /**
     * Raw long stored as received. The class applies no unit and no comparison to it.
     */
    @SerializedName(value = "endTime")
    private long endTime;

    /**
     * Int flag rather than boolean, and the class attaches no meaning to particular values.
     */
    @SerializedName(value = "appLogEnable")
    private int appLogEnable;

    @SerializedName(value = "qnLogEnable")
    private int qnLogEnable;

    @SerializedName(value = "dlnaUidWhiteList")
    @Nullable
    private String dlnaUidWhiteList;

    @SerializedName(value = "domainList")
    @Nullable
    private String domainList;

    @SerializedName(value = "multiRateCloseList")
    @Nullable
    private String multiRateCloseList;

    @Nullable
    public final String getUidWhiteList() {
        return uidWhiteList;
    }

    public final void setUidWhiteList(@Nullable String uidWhiteList) {
        this.uidWhiteList = uidWhiteList;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final int getAppLogEnable() {
        return appLogEnable;
    }

    public final void setAppLogEnable(int appLogEnable) {
        this.appLogEnable = appLogEnable;
    }

    public final int getQnLogEnable() {
        return qnLogEnable;
    }

    public final void setQnLogEnable(int qnLogEnable) {
        this.qnLogEnable = qnLogEnable;
    }

    @Nullable
    public final String getDlnaUidWhiteList() {
        return dlnaUidWhiteList;
    }

    public final void setDlnaUidWhiteList(@Nullable String dlnaUidWhiteList) {
        this.dlnaUidWhiteList = dlnaUidWhiteList;
    }

    @Nullable
    public final String getDomainList() {
        return domainList;
    }

    public final void setDomainList(@Nullable String domainList) {
        this.domainList = domainList;
    }

    @Nullable
    public final String getMultiRateCloseList() {
        return multiRateCloseList;
    }

    public final void setMultiRateCloseList(@Nullable String multiRateCloseList) {
        this.multiRateCloseList = multiRateCloseList;
    }
}
