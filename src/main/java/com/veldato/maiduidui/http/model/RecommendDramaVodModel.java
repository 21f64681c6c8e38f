/*
 * Extends VideoContentModel with subscription state (a flag and a time), an intro video url, a
 * banner, and two texts marked @TransformHKParam. Every member is a plain accessor except
 * isOldSubscribe, which compares the stored time with the clock.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class RecommendDramaVodModel extends VideoContentModel {

    private boolean isSub;
    private long subDate;
    private String introVideoUrl;
    @TransformHKParam
    private String description;
    private String banner;
    @TransformHKParam
    private String scheduleText;

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public boolean getIsSub() {
        return isSub;
    }

    public String getScheduleText() {
        return scheduleText;
    }

    public long getSubDate() {
        return subDate;
    }

    /**
     * True when subDate is non-zero and earlier than the current time in milliseconds. A zero
     * subDate always gives false, and so does any time still in the future.
     */
    public boolean isOldSubscribe() {
        return subDate != 0 && subDate < System.currentTimeMillis();
    }
    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public void setIsSub(boolean sub) {
        isSub = sub;
    }

    public void setScheduleText(String scheduleText) {
        this.scheduleText = scheduleText;
    }

    public void setSubDate(long subDate) {
        this.subDate = subDate;
    }

}
