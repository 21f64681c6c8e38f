/*
 * Holds one order for display and turns three of its raw values into text. getCostTime and
 * getEffectTime parse stored date-time strings with the seconds-precision pattern, reformat them,
 * and cache the result in costTime and effectTime. getEffectTimeDistrict builds a duration label
 * from unitType using days or num. The other members only read or assign fields.
 */
package com.veldato.maiduidui.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderModel {

    private String payBackTimeStr;
    /**
     * This is the input pattern for payBackTimeStr and both effect dates. Each instance has its
     * own three formats, and SimpleDateFormat keeps internal state while parsing, so one
     * OrderModel's getters should not run on several threads at once.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Output for the cost time: the date, two spaces, then hours and minutes, with seconds
     * dropped.
     */
    private SimpleDateFormat dfCostTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);
    private SimpleDateFormat dfEffect = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Has no setter; this field and effectTime are written only by their getters and hold the last
     * formatted result.
     */
    private String costTime;
    private String effectBeginDateStr;
    private String effectEndDateStr;
    private String effectTime;
    private String ticketName;
    private String goodsName;
    private String goodsUuid;
    private int ticketType;
    private String activityGoodsName;
    private int orderType;
    private String payTypeStr;
    private String totalPayPriceStr;
    private int payChannel;
    private int category;
    private String uuid;
    private String vodName;
    private int days;
    private int num;
    private int unitType;

    /**
     * Recomputes on every call while payBackTimeStr is non-null. If parsing fails, the stack trace
     * is printed and the previous costTime is kept, so the method returns the last good value, or
     * "" if there was none. It never returns null.
     */
    public String getCostTime() {
        if(payBackTimeStr!=null) {
            try {
                Date d = dateFormat.parse(payBackTimeStr);
                costTime = dfCostTime.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return costTime == null?"":costTime;
    }

    /**
     * Both dates must be present, and both are parsed before effectTime is assigned, so a failure
     * in either keeps the earlier value rather than half an update. The output keeps only the
     * dates, joined by "  至  " with two spaces on each side.
     */
    public String getEffectTime() {
        if(effectBeginDateStr!=null&&effectEndDateStr!=null) {

            try {
                Date begin = dateFormat.parse(effectBeginDateStr);
                Date end = dateFormat.parse(effectEndDateStr);
                effectTime = dfEffect.format(begin)+"  至  "+dfEffect.format(end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return effectTime == null?"":effectTime;
    }

    /**
     * unitType 0 uses days, while 1 and 2 use num: days 30 with unitType 0 gives "30天", and num 3
     * with unitType 1 gives "3月". Any other unitType returns an empty string.
     */
    public String getEffectTimeDistrict() {
        if (unitType == 0) return days + "天";
        if (unitType == 1) return num + "月";
        if (unitType == 2) return num + "分钟";
        return "";
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public String getActivityGoodsName() {
        return activityGoodsName;
    }

    public int getCategory() {
        return category;
    }

    public String getEffectBeginDateStr() {
        return effectBeginDateStr;
    }

    public String getEffectEndDateStr() {
        return effectEndDateStr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayBackTimeStr() {
        return payBackTimeStr;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getTicketName() {
        return ticketName;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getTotalPayPriceStr() {
        return totalPayPriceStr;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVodName() {
        return vodName;
    }

    public void setActivityGoodsName(String activityGoodsName) {
        this.activityGoodsName = activityGoodsName;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setEffectBeginDateStr(String effectBeginDateStr) {
        this.effectBeginDateStr = effectBeginDateStr;
    }

    public void setEffectEndDateStr(String effectEndDateStr) {
        this.effectEndDateStr = effectEndDateStr;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayBackTimeStr(String payBackTimeStr) {
        this.payBackTimeStr = payBackTimeStr;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setTotalPayPriceStr(String totalPayPriceStr) {
        this.totalPayPriceStr = totalPayPriceStr;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }
}
