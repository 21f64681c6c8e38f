/*
 * Carries the placement id, the ad uuid and the day, hour and second exposure caps for one ad as a
 * plain object. It has no @Entity annotation and is not among AppDatabase's entities, so Room
 * creates no table for it.
 */
package com.veldato.maiduidui.db.entity;

import androidx.annotation.Nullable;

/**
 * The three caps are boxed Integer rather than int, so a missing cap stays distinct from a cap of
 * 0. Callers must null-check before unboxing or comparing, or they get a NullPointerException.
 */
public class AdBrandQueryBean {
    /**
     * 品牌id
     */
    private String mddPlacementID;

    /**
     * 广告id
     */
    private String adUuid;

    /**
     * 日曝光次数限制
     */
    @Nullable
    private Integer memberExhibitionBudgetDay;

    /**
     * 小时曝光次数限制
     */
    @Nullable
    private Integer memberExhibitionBudgetHour;

    /**
     * 秒曝光次数限制
     */
    @Nullable
    private Integer memberExhibitionBudgetSecond;


    public String getAdUuid() {
        return adUuid;
    }


    public String getMddPlacementID() {
        return mddPlacementID;
    }

    /**
     * Returns null when no daily cap was set; toString prints such a cap as the text null.
     */
    @Nullable
    public Integer getMemberExhibitionBudgetDay() {
        return memberExhibitionBudgetDay;
    }

    @Nullable
    public Integer getMemberExhibitionBudgetHour() {
        return memberExhibitionBudgetHour;
    }

    @Nullable
    public Integer getMemberExhibitionBudgetSecond() {
        return memberExhibitionBudgetSecond;
    }

    public void setAdUuid(String adUuid) {
        this.adUuid = adUuid;
    }

    public void setMddPlacementID(String mddPlacementID) {
        this.mddPlacementID = mddPlacementID;
    }

    public void setMemberExhibitionBudgetDay(@Nullable Integer memberExhibitionBudgetDay) {
        this.memberExhibitionBudgetDay = memberExhibitionBudgetDay;
    }

    public void setMemberExhibitionBudgetHour(@Nullable Integer memberExhibitionBudgetHour) {
        this.memberExhibitionBudgetHour = memberExhibitionBudgetHour;
    }

    /**
     * Accepts null to clear the per-second cap.
     */
    public void setMemberExhibitionBudgetSecond(@Nullable Integer memberExhibitionBudgetSecond) {
        this.memberExhibitionBudgetSecond = memberExhibitionBudgetSecond;
    }

    @Override
    public String toString() {
        return "AdBrandQueryBean{" +
                "mddPlacementID='" + mddPlacementID + '\'' +
                ", adUuid='" + adUuid + '\'' +
                ", memberExhibitionBudgetDay=" + memberExhibitionBudgetDay +
                ", memberExhibitionBudgetHour=" + memberExhibitionBudgetHour +
                ", memberExhibitionBudgetSecond=" + memberExhibitionBudgetSecond +
                '}';
    }
}
