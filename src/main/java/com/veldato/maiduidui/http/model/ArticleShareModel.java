/*
 * Holds the result of sharing a feed article and that article's id, both as strings, set and read
 * through plain accessors with no parsing.
 */
package com.veldato.maiduidui.http.model;

/**
 * 信息流分享返回 model
 *
 * @setResult 文章分享结果
 * @setArticleUuid 信息流id
 *
 */
public class ArticleShareModel {
    private String result;
    private String articleUuid;

    public String getArticleUuid() {
        return articleUuid;
    }

    public String getResult() {
        return result;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
