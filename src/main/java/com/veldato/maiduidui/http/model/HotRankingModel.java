/*
 * Holds one hot ranking entry referring to an article or a video by uuid and optional full info,
 * with contentType an int stored as given; unlike HotContentModel it has no source type.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class HotRankingModel {

    private ArticleModel articleInfo;
    private String articleUuid;
    /**
     * Primitive int, so an absent type reads as 0; nothing here checks that it agrees with which
     * info object is set.
     */
    private int contentType;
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

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

}
