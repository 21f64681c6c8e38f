/*
 * Holds an article uuid and four int fields, isClick, isReadArticle, isSimilarVideo and
 * similarArticle, all set through setters. With no constructor, each int starts at 0 and uuid at
 * null, so any field a caller skips stays 0. similarArticle alone lacks the "is" prefix, so its
 * accessors are getSimilarArticle and setSimilarArticle.
 */
package com.veldato.maiduidui.http.params;

public class GetArticleInfoParam {
    private int isClick;
    private int isReadArticle;
    private int isSimilarVideo;
    private int similarArticle;
    private String uuid;

    public int getIsClick() {
        return isClick;
    }

    public int getIsReadArticle() {
        return isReadArticle;
    }

    public int getIsSimilarVideo() {
        return isSimilarVideo;
    }

    public int getSimilarArticle() {
        return similarArticle;
    }

    public String getUuid() {
        return uuid;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public void setIsReadArticle(int isReadArticle) {
        this.isReadArticle = isReadArticle;
    }

    public void setIsSimilarVideo(int isSimilarVideo) {
        this.isSimilarVideo = isSimilarVideo;
    }

    public void setSimilarArticle(int similarArticle) {
        this.similarArticle = similarArticle;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
