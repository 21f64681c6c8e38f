/*
 * Carries only the article video uuid. It does not extend BaseParam, so it gains no inherited
 * fields.
 */
package com.veldato.maiduidui.http.params;

/**
 * 文章视频点击数加一；响应体也按这个类解析
 */
public class ArticleVideoAddClickParam {

    private String uuid;

    public ArticleVideoAddClickParam(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
