/*
 * Pairs an order id with a goods id and prints both in toString.
 */
package com.veldato.maiduidui.http.model;

public class DuibiOrderModel
{
    private String orderUuid;
    /**
     * Marked transient, so Java serialization, and any serializer that honours the modifier, skips
     * this field, while toString still prints it.
     */
    private transient String goodsUuid;

    public String getGoodsUuid()
    {
        return goodsUuid;
    }

    public String getOrderUuid()
    {
        return orderUuid;
    }

    public void setGoodsUuid(String goodsUuid)
    {
        this.goodsUuid = goodsUuid;
    }

    public void setOrderUuid(String orderUuid)
    {
        this.orderUuid = orderUuid;
    }

    public String toString()
    {
        return "DuibiOrderModel{orderUuid=\'" + this.orderUuid + '\'' + ", goodsUuid=\'" + this.goodsUuid + '\'' + '}';
    }
}
