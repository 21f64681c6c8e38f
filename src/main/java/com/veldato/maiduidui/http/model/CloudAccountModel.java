/*
 * Holds the signature returned for the cloud messaging account, read through getUserSign.
 */
package com.veldato.maiduidui.http.model;

/**
 * 云通信账号的签名
 */
public class CloudAccountModel {

    private String userSign;

    public String getUserSign() {
        return userSign;
    }
}
