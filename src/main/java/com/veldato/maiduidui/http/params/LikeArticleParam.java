/*
 * Like request for an article. Only uuid is a non-transient field. originLikeStatus and
 * articleModel travel with the object for local use, and the transient modifier keeps them out of
 * serialization.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;

public class LikeArticleParam extends BaseParam {

    /**
     * The no-argument form leaves uuid null, so the caller must use setUuid to fill it.
     */
    public LikeArticleParam() {

    }

    public LikeArticleParam(String uuid) {
        this.uuid = uuid;
    }

    private String uuid;
    private transient int originLikeStatus;
    private transient ArticleModel articleModel;

    public ArticleModel getArticleModel() {
        return articleModel;
    }

    public int getOriginLikeStatus() {
        return originLikeStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setArticleModel(ArticleModel articleModel) {
        this.articleModel = articleModel;
    }

    public void setOriginLikeStatus(int originLikeStatus) {
        this.originLikeStatus = originLikeStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
