/*
 * Extends the goods model with the VOD items bought, a count, and a ticket's name and type. All
 * four are plain stored values with no logic.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class VodTicketGoodModel extends MddGoodsModel {
    //购买的含vod商品信息
    private List<BuyVodInfoModel> vodInfoList;
    private int num;
    private String ticketName;
    private int ticketType;

    public int getNum() {
        return num;
    }

    public String getTicketName() {
        return ticketName;
    }

    public int getTicketType() {
        return ticketType;
    }

    public List<BuyVodInfoModel> getVodInfoList() {
        return vodInfoList;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setVodInfoList(List<BuyVodInfoModel> vodInfoList) {
        this.vodInfoList = vodInfoList;
    }
}
