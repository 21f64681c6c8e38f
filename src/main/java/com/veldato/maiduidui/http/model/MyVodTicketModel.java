/*
 * Holds one time-limited ticket as plain fields, with a getter and setter for each private one and
 * no checks or logic between them. ticketType is an int whose known values are the four TICKET_*
 * constants, while the two BuyVodInfoModel lists carry the dramas the ticket covers and the ones
 * it leaves out. No field is derived from another here, so days, leftEffectiveDays and
 * effectiveEndTimeCn hold only what was last set.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class MyVodTicketModel {

    private String coverImage;//限时券封面图
    /**
     * A plain count with no unit stated here. It is not linked to leftEffectiveDays, and both stay
     * 0 until set.
     */
    private int days;
    /**
     * Kept as ready-made text with no date type or parsing, so the getter returns exactly the
     * string that was set, or null if it was never set.
     */
    private String effectiveEndTimeCn;
    private int isVip;//0、非针对VIP用户 1、针对VIP用户
    private int leftEffectiveDays;//剩余有效天数
    private int status;//领取状态 0、待领取 1、已领取
    private String ticketName;//限时券名称
    private int ticketType;//限时券类型，取值见下方 TICKET_* 常量
    private String ticketUuid;//限时券编号
    private String uuid;
    private String vodName;//关联短剧名称
    /**
     * Public with no getter or setter, unlike the other fields, so code reads and writes it
     * directly; it starts as null.
     */
    public String sactionNumsStr;
    private String vodUuid;

    /**
     * Both lists are stored and returned by reference, so a change made through the List a getter
     * returns changes this ticket. Each list is null until set, not empty.
     */
    private List<BuyVodInfoModel> excludeVodInfoList;//被排除短剧列表数据
    private List<BuyVodInfoModel> vodInfoList;//支持免费看的集数
    /**
     * These constants are static, so they belong to the class and not to any one ticket.
     * setTicketType still accepts any int, including values that match none of them.
     */
    public  static final transient int TICKET_SINGLE_VOD = 0;//单点限时券
    public  static final transient int TICKET_VOD_PACKAGE = 1;//套餐限时券
    public  static final transient int TICKET_SHORT_VOD_SINGLE_VOD = 2;//短剧单点专用优惠券
    public  static final transient int TICKET_VIP_UNLIMITED = 3;//VIP用户无限制专用

    public String getCoverImage() {
        return coverImage;
    }

    public int getDays() {
        return days;
    }

    public String getEffectiveEndTimeCn() {
        return effectiveEndTimeCn;
    }

    public List<BuyVodInfoModel> getExcludeVodInfoList() {
        return excludeVodInfoList;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLeftEffectiveDays() {
        return leftEffectiveDays;
    }

    public int getStatus() {
        return status;
    }

    public String getTicketName() {
        return ticketName;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getTicketUuid() {
        return ticketUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public List<BuyVodInfoModel> getVodInfoList() {
        return vodInfoList;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEffectiveEndTimeCn(String effectiveEndTimeCn) {
        this.effectiveEndTimeCn = effectiveEndTimeCn;
    }

    public void setExcludeVodInfoList(List<BuyVodInfoModel> excludeVodInfoList) {
        this.excludeVodInfoList = excludeVodInfoList;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLeftEffectiveDays(int leftEffectiveDays) {
        this.leftEffectiveDays = leftEffectiveDays;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setTicketUuid(String ticketUuid) {
        this.ticketUuid = ticketUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodInfoList(List<BuyVodInfoModel> vodInfoList) {
        this.vodInfoList = vodInfoList;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
