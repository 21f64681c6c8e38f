/*
 * Describes one payment channel by its string code and name, and converts that code into the int
 * pay types and log types that callers use. getPayType and its static overload convert between
 * codes and ints, and WX and ALI get separate int values when running on a pad. getPayLogType
 * folds both variants back into one log code per channel. Two transient flags hold in-memory state
 * that is never part of the parsed data.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.model.AppInfoModel;

public class PayChannelModel {
    /**
     * Transient, so Gson leaves it out of parsing and output; it starts false on every instance.
     */
    transient private boolean isAutoPay = false;
    /**
     * Channel codes as they appear in channelCode; getPayType compares them by string equality.
     */
    public static final String WX = "0";
    public static final String ALI = "1";
    public static final String IOS = "2";
    public static final String BANK = "11";
    public static final String MDD = "10";
    public static final String HUAWEI = "14";

    @SerializedName("channelName")
    private String channelName;
    @SerializedName("channelCode")
    private String channelCode;
    @SerializedName("promoteIcon")
    private String promoteIcon;
    private String payDescribe;
    /**
     * Transient selection flag that is kept only in memory.
     */
    transient private boolean isCheck = false;

    public PayChannelModel(String channelName, String channelCode) {
        this.channelName = channelName;
        this.channelCode = channelCode;
    }

    /**
     * Maps channelCode to an int pay type: WX gives 101 on a pad and 0 otherwise, ALI gives 102 on
     * a pad and 1 otherwise, MDD gives 3, BANK 2, IOS 10 and HUAWEI 14. Any other code, or null,
     * gives -1. Example: code "1" on a pad gives 102.
     */
    public int getPayType() {
        if (TextUtils.equals(channelCode, WX)) {
            return AppInfoModel.isPad() ? 101 : 0;
        } else if (TextUtils.equals(channelCode, ALI)) {
            return AppInfoModel.isPad() ? 102 : 1;
        } else if (TextUtils.equals(channelCode, MDD)) {
            return 3;
        } else if (TextUtils.equals(channelCode, BANK)) {
            return 2;
        } else if (TextUtils.equals(channelCode, IOS)) {
            return 10;
        } else if (TextUtils.equals(channelCode, HUAWEI)) {
            return 14;
        }
        return -1;
    }

    /**
     * Converts an int pay type back to a channel code, but 10 has no case and returns "-1". 101
     * and 102 map back to WX or ALI only when running on a pad. Example: 102 on a phone gives
     * "-1".
     */
    public static String getPayType(int payType) {
        if (0 == payType) {
            return WX;
        } else if (1 == payType) {
            return ALI;
        } else if (3 == payType) {
            return MDD;
        } else if (2 == payType) {
            return BANK;
        } else if (14 == payType) {
            return HUAWEI;
        } else {
            if (AppInfoModel.isPad()) {
                if (101 == payType) {
                    return WX;
                } else if (102 == payType) {
                    return ALI;
                }
            }
            return "-1";
        }
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPayDescribe() {
        return payDescribe;
    }

    /**
     * Built on getPayType, so the pad and non-pad values of one channel give the same log type.
     * Example: code "11" gives pay type 2 and then log type 5; an unknown code gives -1 and then
     * -1.
     */
    public int getPayLogType() {
        int payType = getPayType();
        if (payType == 0 || payType == 101) {// 微信
            return 2;
        } else if (payType == 1 || payType == 102) {// 支付宝
            return 3;
        } else if (payType == 3) {// 余额
            return 4;
        } else if (payType == 2) {// 中国银联
            return 5;
        } else if (payType == 14) {// 华为支付
            return 6;
        } else if (payType == 10) {// 内购
            return 1;
        } else {
            return -1;
        }
    }

    public String getPromoteIcon() {
        return promoteIcon;
    }

    public boolean isAutoPay() {
        return isAutoPay;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAutoPay(boolean autoPay) {
        isAutoPay = autoPay;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPayDescribe(String payDescribe) {
        this.payDescribe = payDescribe;
    }

    public void setPromoteIcon(String promoteIcon) {
        this.promoteIcon = promoteIcon;
    }
}
