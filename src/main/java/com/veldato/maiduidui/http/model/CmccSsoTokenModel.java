/*
 * Wraps the single sign-on token string, read through getToken.
 */
package com.veldato.maiduidui.http.model;

/**
 * 移动品牌单点登录 token 请求的结果。
 */
public class CmccSsoTokenModel {

    private String token;

    public String getToken() {
        return token;
    }
}
