/*
 * Carries a VOD ticket goods entry with display data for its programme: cover image, name and an
 * end time kept as a raw string, so any parsing or formatting of that time is left to the caller.
 */
package com.veldato.maiduidui.http.model;

public class GetVodTicketGoodModel {

    private String coverImage;
    private String effectiveEndTime;
    /**
     * Nested goods object that stays null until set, so readers must check it before use.
     */
    private VodTicketGoodModel locationVodTicketGoods;
    private String vodName;

    public String getCoverImage() {
        return coverImage;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public VodTicketGoodModel getLocationVodTicketGoods() {
        return locationVodTicketGoods;
    }

    public String getVodName() {
        return vodName;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setLocationVodTicketGoods(VodTicketGoodModel locationVodTicketGoods) {
        this.locationVodTicketGoods = locationVodTicketGoods;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }
}
