/*
 * Immutable record of one award entry: nine nullable values, seven strings and two Integer codes,
 * all fixed by the constructor and read back through final getters with no validation or
 * formatting.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.Nullable;

public final class PostComponentAwardRecord {

    private final @Nullable
    String uuid;
    private final @Nullable String awardName;
    /**
     * Boxed Integer, so an absent type stays null rather than 0; compare with equals or check for
     * null before unboxing.
     */
    private final @Nullable Integer awardType;
    private final @Nullable String receiver;
    private final @Nullable String receiverMobile;
    private final @Nullable String receiverRegion;
    private final @Nullable String receiverAddress;
    private final @Nullable String awardTips;
    private final @Nullable Integer isExpired;

    /**
     * Arguments are taken by position and six of them are adjacent Strings, so swapping two, such
     * as receiverMobile and receiverRegion, compiles and stores the wrong values.
     */
    public PostComponentAwardRecord(
            @Nullable String uuid,
            @Nullable String awardName,
            @Nullable Integer awardType,
            @Nullable String receiver,
            @Nullable String receiverMobile,
            @Nullable String receiverRegion,
            @Nullable String receiverAddress,
            @Nullable String awardTips,
            @Nullable Integer isExpired
    ) {
        this.uuid = uuid;
        this.awardName = awardName;
        this.awardType = awardType;
        this.receiver = receiver;
        this.receiverMobile = receiverMobile;
        this.receiverRegion = receiverRegion;
        this.receiverAddress = receiverAddress;
        this.awardTips = awardTips;
        this.isExpired = isExpired;
    }

    public final @Nullable String getAwardName() {
        return this.awardName;
    }

    public final @Nullable String getAwardTips() {
        return this.awardTips;
    }

    public final @Nullable Integer getAwardType() {
        return this.awardType;
    }

    public final @Nullable String getReceiver() {
        return this.receiver;
    }

    public final @Nullable String getReceiverAddress() {
        return this.receiverAddress;
    }

    public final @Nullable String getReceiverMobile() {
        return this.receiverMobile;
    }

    public final @Nullable String getReceiverRegion() {
        return this.receiverRegion;
    }

    public final @Nullable String getUuid() {
        return this.uuid;
    }

    /**
     * Returns the raw Integer flag, not a boolean; comparing it with == 1 unboxes it and throws
     * NullPointerException when it is null.
     */
    public final @Nullable Integer isExpired() {
        return this.isExpired;
    }
}
