/*
 * Wraps a single PayTicketGoodModel, null until set, with only a getter and setter.
 */
package com.veldato.maiduidui.http.model;

public class GetPayTicketGoodModel {

    private PayTicketGoodModel payTicketGoods;

    public PayTicketGoodModel getPayTicketGoods() {
        return payTicketGoods;
    }

    public void setPayTicketGoods(PayTicketGoodModel payTicketGoods) {
        this.payTicketGoods = payTicketGoods;
    }
}
