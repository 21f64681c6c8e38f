/*
 * Holds the order uuid returned when a coin payment order is placed.
 */
package com.veldato.maiduidui.http.model;

/**
 * 麦豆币支付下单结果。
 */
public class MddCoinOrderModel {

    private String orderUuid;

    public String getOrderUuid() {
        return orderUuid;
    }
}
