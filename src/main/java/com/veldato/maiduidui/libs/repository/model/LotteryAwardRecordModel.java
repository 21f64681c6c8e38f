/*
 * Records one lottery prize that a member won, plus recipient details. The prize and union goods
 * fields are final and set only through the constructor, while receiveUser, receiveAddress and
 * receivePhoneNum have setters so they can be filled in after creation. Every field is a boxed or
 * reference type, so an absent value stays null instead of becoming 0.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.Nullable;

public final class LotteryAwardRecordModel extends RepositoryModel {

    /**
     * Fixed after construction; each getter below returns exactly what the constructor received,
     * including null.
     */
    @Nullable
    private final Long uuid;
    @Nullable
    private final Long prizeUuid;
    @Nullable
    private final Integer prizeType;
    @Nullable
    private final String prizeName;
    @Nullable
    private final String prizeImg;
    @Nullable
    private final String prizeDescription;
    @Nullable
    private final Long unionMchId;
    @Nullable
    private final Integer unionVerificationType;
    @Nullable
    private final Long unionGoodsId;
    @Nullable
    private final String batchCode;
    @Nullable
    private final Integer unionGoodsGrantType;
    @Nullable
    private final Integer exchange;
    /**
     * Not final: the three receive fields are the only state that can change after construction.
     */
    @Nullable
    private String receiveUser;
    @Nullable
    private String receiveAddress;
    @Nullable
    private String receivePhoneNum;

    /**
     * Takes fifteen positional arguments in field order. Neighbouring parameters share types
     * (prizeName, prizeImg and prizeDescription are all String, and so are the three receive
     * fields), so swapped arguments still compile; check the order when calling.
     */
    public LotteryAwardRecordModel(
        @Nullable Long uuid,
        @Nullable Long prizeUuid,
        @Nullable Integer prizeType,
        @Nullable String prizeName,
        @Nullable String prizeImg,
        @Nullable String prizeDescription,
        @Nullable Long unionMchId,
        @Nullable Integer unionVerificationType,
        @Nullable Long unionGoodsId,
        @Nullable String batchCode,
        @Nullable Integer unionGoodsGrantType,
        @Nullable Integer exchange,
        @Nullable String receiveUser,
        @Nullable String receiveAddress,
        @Nullable String receivePhoneNum
    ) {
        this.uuid = uuid;
        this.prizeUuid = prizeUuid;
        this.prizeType = prizeType;
        this.prizeName = prizeName;
        this.prizeImg = prizeImg;
        this.prizeDescription = prizeDescription;
        this.unionMchId = unionMchId;
        this.unionVerificationType = unionVerificationType;
        this.unionGoodsId = unionGoodsId;
        this.batchCode = batchCode;
        this.unionGoodsGrantType = unionGoodsGrantType;
        this.exchange = exchange;
        this.receiveUser = receiveUser;
        this.receiveAddress = receiveAddress;
        this.receivePhoneNum = receivePhoneNum;
    }

    @Nullable
    public final String getBatchCode() {
        return this.batchCode;
    }

    /**
     * Returns a boxed Integer that may be null; unboxing it straight into an int throws
     * NullPointerException, so compare with null first. The same holds for getPrizeType,
     * getUnionVerificationType, getUnionGoodsGrantType and the Long getters.
     */
    @Nullable
    public final Integer getExchange() {
        return this.exchange;
    }

    @Nullable
    public final String getPrizeDescription() {
        return this.prizeDescription;
    }

    @Nullable
    public final String getPrizeImg() {
        return this.prizeImg;
    }

    @Nullable
    public final String getPrizeName() {
        return this.prizeName;
    }

    @Nullable
    public final Integer getPrizeType() {
        return this.prizeType;
    }

    @Nullable
    public final Long getPrizeUuid() {
        return this.prizeUuid;
    }

    @Nullable
    public final String getReceiveAddress() {
        return this.receiveAddress;
    }

    @Nullable
    public final String getReceivePhoneNum() {
        return this.receivePhoneNum;
    }

    @Nullable
    public final String getReceiveUser() {
        return this.receiveUser;
    }

    @Nullable
    public final Integer getUnionGoodsGrantType() {
        return this.unionGoodsGrantType;
    }

    @Nullable
    public final Long getUnionGoodsId() {
        return this.unionGoodsId;
    }

    @Nullable
    public final Long getUnionMchId() {
        return this.unionMchId;
    }

    @Nullable
    public final Integer getUnionVerificationType() {
        return this.unionVerificationType;
    }

    @Nullable
    public final Long getUuid() {
        return this.uuid;
    }

    /**
     * The setters do no validation; passing null clears the stored value.
     */
    public final void setReceiveAddress(@Nullable String address) {
        this.receiveAddress = address;
    }

    public final void setReceivePhoneNum(@Nullable String phoneNum) {
        this.receivePhoneNum = phoneNum;
    }

    public final void setReceiveUser(@Nullable String user) {
        this.receiveUser = user;
    }
}
