/*
 * Room entity recording goods viewed in an H5 page, one row per skuViewId, with display text,
 * prices, referral targets and updateTime. Prices are kept as Strings and stored exactly as
 * received. isCheck is excluded from the table and only holds a selection flag in memory.
 */
package com.veldato.maiduidui.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "H5_GOODS_VIEW_RECORD")
public class H5GoodsViewRecord {
    private String headUrl;
    private String name;
    /**
     * originalPrice and sellPrice are text and never parsed here. Any comparison or sum has to
     * convert them first.
     */
    private String originalPrice;
    private String poiName;
    private String referralLink;
    private String referralScheme;
    private String sellPrice;
    /**
     * skuViewId is the primary key, so viewing the same item again maps to the existing row
     * instead of adding a second one.
     */
    @PrimaryKey
    @NonNull
    private String skuViewId;
    /**
     * This timestamp is the only time field on the row, so it is the field available for ordering
     * the records.
     */
    private long updateTime;

    /**
     * isCheck is ignored by Room, so every record loaded from the database starts as false.
     * Checking an item never persists.
     */
    @Ignore
    private boolean isCheck;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getReferralScheme() {
        return referralScheme;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getSkuViewId() {
        return skuViewId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    public void setReferralScheme(String referralScheme) {
        this.referralScheme = referralScheme;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSkuViewId(String skuViewId) {
        this.skuViewId = skuViewId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
