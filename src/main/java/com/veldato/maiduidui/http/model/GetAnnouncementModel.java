/*
 * Holds an announcement whose content is either text or an image url, plus a creation date kept as
 * a string.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

public class GetAnnouncementModel {

    private String text;   //公告内容
    private String createdTime;  //  创建时间 yyyy-MM-dd
    // 以下是传递图片的情况
    private String imageUrl;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public boolean isImageType() {
        // True when imageUrl is non-null and non-empty; text may still be set, but this check does
        // not read it.
        return !TextUtils.isEmpty(imageUrl);
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
