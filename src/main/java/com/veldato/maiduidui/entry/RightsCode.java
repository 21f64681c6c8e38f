/*
 * Result codes of a rights request, each holding a numeric code and a description; from maps a
 * number to its constant.
 */
package com.veldato.maiduidui.entry;

public enum RightsCode {
    SUCCESS(0, "成功"),
    STOCK_EMPTY(101, "已领完"),
    NEED_VIP(102, "需要 VIP 等级"),
    NEED_YEAR_VIP(103, "需要 星辉 等级"),
    EXCEED_TIMES(104, "超过领取频次"),
    UNKNOWN(-1, "未知错误");

    public final int code;
    public final String desc;

    RightsCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    /**
     * Any code that is not listed, for example 105, maps to UNKNOWN.
     */
    public static RightsCode from(int code) {
        for (RightsCode item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
