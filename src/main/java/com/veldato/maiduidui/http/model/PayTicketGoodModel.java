/*
 * Extends MddGoodsModel with three int fields: days, pay strategy id and ticket type. The fields
 * are public, so callers can read or write them directly or through the accessors.
 */
package com.veldato.maiduidui.http.model;

public class PayTicketGoodModel extends MddGoodsModel {
    public int days;
    public int payStrategyUuid;
    public int ticketType;

    public int getDays() {
        return days;
    }

    public int getPayStrategyUuid() {
        return payStrategyUuid;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setPayStrategyUuid(int payStrategyUuid) {
        this.payStrategyUuid = payStrategyUuid;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }
}
