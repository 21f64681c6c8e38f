/*
 * Wraps a single article id, set by its only constructor; it extends no class besides Object.
 */
package com.veldato.maiduidui.http.params;

public class ArticleParam {
    private String  articleUuid;

    public ArticleParam(String articleUuid){
        this.articleUuid = articleUuid;
    }
    public String getArticleUuid() {
        return articleUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }
}
