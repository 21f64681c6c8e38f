package com.veldato.maiduidui.http.model;

/**
 * 微信委托代扣的签约状态：status 为 1 表示签约成功
 * It is handed on as the order check result, with the order status set from it.
 */
public class WeChatAppEntrustStatusModel extends CheckOrderModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
