/*
 * Holds the parsed response of the real-name certification check. The private status has no
 * setter, so its value comes only from the response.
 */
package com.veldato.maiduidui.http.model;

/**
 * 实名认证状态：0 待认证，1 已认证，其他为认证失败。
 */
public class CheckCertifyStatusResult {

    private int status;

    public int getStatus() {
        return status;
    }
}
