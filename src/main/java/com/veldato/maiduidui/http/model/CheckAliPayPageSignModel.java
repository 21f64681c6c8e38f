package com.veldato.maiduidui.http.model;

/**
 * 支付宝页面签约的状态：status 为 1 表示签约成功
 * It is handed on as the order check result, with the order status set from it.
 */
public class CheckAliPayPageSignModel extends CheckOrderModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
