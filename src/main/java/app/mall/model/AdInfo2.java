/*
 * Holds one ad slot's identifiers, URLs, ordering numbers, experiment group labels and tracking
 * flag as a mutable bean. All construction passes through the twelve-argument constructor, which
 * rejects null strings. The no-argument and mask constructors swap in defaults before reaching it.
 * Getters and setters read and write the public fields, and the string setters repeat the null
 * check.
 */
package app.mall.model;

import com.veldato.maiduidui.model.bean.Bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The fields are public and can also be reached through the getters and setters below, which add
 * no logic beyond the null checks on strings.
 */
public final class AdInfo2 implements Bean {
    @NotNull
    public String adRequestLogId;

    @NotNull
    public String adResourceId;
    /**
     * priority, retryCount, sortIndex and sourceType default to -1 when built through the
     * no-argument or mask constructor, so on that path -1 rather than 0 marks an unset value.
     */
    public int priority;
    public int retryCount;
    public int sortIndex;
    public int sourceType;

    @NotNull
    public String uuid;

    @NotNull
    public String goodsUrl;

    @NotNull
    public String mddUrl;

    @NotNull
    public String experimentalGroupUuid;

    @NotNull
    public String experimentalGroupName;
    public boolean trackable;

    public AdInfo2() {
        // 4095 sets all twelve mask bits (1 through 2048), so every parameter takes its default:
        // strings become empty, the four ints become -1 and trackable becomes false. The nulls
        // passed here are discarded before the null checks run.
        this(null, null, null, 0, 0, 0, null, null, null, false, null, 0, 4095, null);
    }

    public AdInfo2(@NotNull String uuid, @NotNull String goodsUrl, @NotNull String mddUrl,
                   int sourceType, int sortIndex, int priority, @NotNull String adRequestLogId,
                   @NotNull String experimentalGroupUuid, @NotNull String experimentalGroupName,
                   boolean trackable, @NotNull String adResourceId, int retryCount) {

        // Each of the seven string parameters must be non-null. A null throws here before any
        // field is assigned, so no object is returned from a failed construction.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(goodsUrl, "goodsUrl");
        Intrinsics.checkNotNullParameter(mddUrl, "mddUrl");
        Intrinsics.checkNotNullParameter(adRequestLogId, "adRequestLogId");
        Intrinsics.checkNotNullParameter(experimentalGroupUuid, "experimentalGroupUuid");
        Intrinsics.checkNotNullParameter(experimentalGroupName, "experimentalGroupName");
        Intrinsics.checkNotNullParameter(adResourceId, "adResourceId");

        this.uuid = uuid;
        this.goodsUrl = goodsUrl;
        this.mddUrl = mddUrl;
        this.sourceType = sourceType;
        this.sortIndex = sortIndex;
        this.priority = priority;
        this.adRequestLogId = adRequestLogId;
        this.experimentalGroupUuid = experimentalGroupUuid;
        this.experimentalGroupName = experimentalGroupName;
        this.trackable = trackable;
        this.adResourceId = adResourceId;
        this.retryCount = retryCount;
    }

    // Each set bit in mask selects the default value for the matching parameter
    public AdInfo2(String uuid, String goodsUrl, String mddUrl, int sourceType, int sortIndex, int priority,
                   String adRequestLogId, String experimentalGroupUuid, String experimentalGroupName,
                   boolean trackable, String adResourceId, int retryCount,
                   int mask, DefaultConstructorMarker marker) {
        // Example: mask 65 (1 + 64) replaces only uuid and adRequestLogId with empty strings and
        // passes the other ten arguments through unchanged. An unmasked null string still reaches
        // the checks in the twelve-argument constructor and fails there.
        this((mask & 1) != 0 ? "" : uuid,
                (mask & 2) != 0 ? "" : goodsUrl,
                (mask & 4) != 0 ? "" : mddUrl,
                (mask & 8) != 0 ? -1 : sourceType,
                (mask & 16) != 0 ? -1 : sortIndex,
                (mask & 32) != 0 ? -1 : priority,
                (mask & 64) != 0 ? "" : adRequestLogId,
                (mask & 128) != 0 ? "" : experimentalGroupUuid,
                (mask & 256) != 0 ? "" : experimentalGroupName,
                (mask & 512) != 0 ? false : trackable,
                (mask & 1024) == 0 ? adResourceId : "",
                (mask & 2048) == 0 ? retryCount : -1);
    }

    @NotNull
    public final String getAdRequestLogId() {
        return this.adRequestLogId;
    }

    @NotNull
    public final String getAdResourceId() {
        return this.adResourceId;
    }

    public final int getSortIndex() {
        return this.sortIndex;
    }

    @NotNull
    public final String getExperimentalGroupName() {
        return this.experimentalGroupName;
    }

    @NotNull
    public final String getExperimentalGroupUuid() {
        return this.experimentalGroupUuid;
    }

    @NotNull
    public final String getGoodsUrl() {
        return this.goodsUrl;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    @NotNull
    public final String getMddUrl() {
        return this.mddUrl;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    public final int getPriority() {
        return this.priority;
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    public final boolean isTrackable() {
        return this.trackable;
    }

    /**
     * String setters apply the same non-null check as the constructor and throw on null. Direct
     * assignment to the public field does not go through this check.
     */
    public final void setAdRequestLogId(@NotNull String adRequestLogId) {
        Intrinsics.checkNotNullParameter(adRequestLogId, "<set-?>");
        this.adRequestLogId = adRequestLogId;
    }

    public final void setAdResourceId(@NotNull String adResourceId) {
        Intrinsics.checkNotNullParameter(adResourceId, "<set-?>");
        this.adResourceId = adResourceId;
    }

    /**
     * Numeric and boolean setters store the value as given with no range check, so negative values
     * other than -1 are accepted.
     */
    public final void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public final void setExperimentalGroupName(@NotNull String experimentalGroupName) {
        Intrinsics.checkNotNullParameter(experimentalGroupName, "<set-?>");
        this.experimentalGroupName = experimentalGroupName;
    }

    public final void setExperimentalGroupUuid(@NotNull String experimentalGroupUuid) {
        Intrinsics.checkNotNullParameter(experimentalGroupUuid, "<set-?>");
        this.experimentalGroupUuid = experimentalGroupUuid;
    }

    public final void setGoodsUrl(@NotNull String goodsUrl) {
        Intrinsics.checkNotNullParameter(goodsUrl, "<set-?>");
        this.goodsUrl = goodsUrl;
    }

    public final void setTrackable(boolean trackable) {
        this.trackable = trackable;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setMddUrl(@NotNull String mddUrl) {
        Intrinsics.checkNotNullParameter(mddUrl, "<set-?>");
        this.mddUrl = mddUrl;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setUuid(@NotNull String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }
}
