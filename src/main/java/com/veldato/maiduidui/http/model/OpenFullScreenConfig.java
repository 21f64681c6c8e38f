/*
 * Pairs a page URL with its full-screen mode.
 */
package com.veldato.maiduidui.http.model;

/**
 * 网页全屏配置：地址和对应的全屏方式。
 */
public class OpenFullScreenConfig {

    private String url;
    /**
     * A boxed Integer, so it is null when the response leaves it out, rather than 0.
     */
    private Integer type;

    public String getUrl() {
        return url;
    }

    public Integer getType() {
        return type;
    }
}
