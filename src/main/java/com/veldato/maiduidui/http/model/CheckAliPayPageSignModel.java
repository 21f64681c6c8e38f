package com.veldato.maiduidui.http.model;

/**
 * 支付宝页面签约的状态：status 为 1 表示签约成功
 */
public class CheckAliPayPageSignModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
