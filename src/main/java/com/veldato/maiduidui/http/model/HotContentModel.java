/*
 * Holds one hot content entry that can reference an article or a video, each through both a uuid
 * and an optional full info object. contentType and sourceType are stored as raw values with no
 * mapping in this class, so the caller decides which of the two references to read.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class HotContentModel {

    private ArticleModel articleInfo;
    private String articleUuid;
    /**
     * Primitive int, so a missing type reads as 0, while sourceType, a String, reads as null
     * instead.
     */
    private int contentType;
    private String sourceType;
    private VideoContentModel vodInfo;
    private String vodUuid;

    public ArticleModel getArticleInfo() {
        return articleInfo;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public int getContentType() {
        return contentType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public VideoContentModel getVodInfo() {
        return vodInfo;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setArticleInfo(ArticleModel articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

}
