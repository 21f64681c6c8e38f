/*
 * Carries the Douyin authorization code. It does not extend BaseParam.
 */
package com.veldato.maiduidui.http.params;

/**
 * 用抖音授权码换用户信息
 */
public class GetDouYinUserInfoParam {

    private String code;

    public GetDouYinUserInfoParam(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
