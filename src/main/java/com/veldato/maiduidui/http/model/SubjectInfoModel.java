/*
 * Plain data holder for one subject's id, Chinese and English titles and cover image, with getters
 * and setters only; it has the same four fields as SubjectCategoryModel but no position data.
 */
package com.veldato.maiduidui.http.model;

public class SubjectInfoModel {

    private String uuid;//专题id
    private String title;//中文标题
    private String coverImage;//封面图
    private String enTitle;//英文标题

    public String getCoverImage() {
        return coverImage;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
