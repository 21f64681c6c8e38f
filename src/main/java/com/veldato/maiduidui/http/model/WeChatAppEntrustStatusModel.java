package com.veldato.maiduidui.http.model;

/**
 * 微信委托代扣的签约状态：status 为 1 表示签约成功
 */
public class WeChatAppEntrustStatusModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
