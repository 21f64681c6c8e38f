/*
 * Carries the fields of a points exchange request: the pool and commodity IDs, how the exchange is
 * checked and paid, and who receives the goods. It adds these to BaseParam and only stores them.
 * Each setter overwrites its field with no check, so an unset number stays 0 and an unset string
 * stays null.
 */
package com.veldato.maiduidui.http.params;

public class PointsExchangeParam extends BaseParam {

    private long torveTiaUuid;  //积分池ID

    private int payChannel;  //积分校验渠道    1 爱奇艺    2 百度

    private int payType;    //支付类型 1积分 2赞助方式

    private long pointsCommodityUuid;   //积分商品ID

    /**
     * Unlike the other fields, this one has no getter or setter in this class, so the shown
     * methods never change its starting value of 1.
     */
    private int platform = 1;  //渠道号，默认为1

    private String receiveAddress;  //收货地址

    private String receiveName;   //收货人名字

    private String receiveNum;  //收件人电话

    private String vodUuid;

    public long getTorveTiaUuid() {
        return torveTiaUuid;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayType() {
        return payType;
    }

    public long getPointsCommodityUuid() {
        return pointsCommodityUuid;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setTorveTiaUuid(long torveTiaUuid) {
        this.torveTiaUuid = torveTiaUuid;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPointsCommodityUuid(long pointsCommodityUuid) {
        this.pointsCommodityUuid = pointsCommodityUuid;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

}
