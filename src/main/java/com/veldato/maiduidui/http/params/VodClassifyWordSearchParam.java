/*
 * Holds the filters and paging for a theme search. The fields start at fixed defaults: startRow 0,
 * rows 20, isVip -1, orderType 0, vodType 0, and uuidList null. Setters replace these values
 * without checks, so a caller changes only what differs from the defaults.
 */
package com.veldato.maiduidui.http.params;

import java.util.List;

/**
 * 专题搜索参数类
 **/

public class VodClassifyWordSearchParam {
    /**
     * 查询开始 默认0
     */
    private int startRow;

    /**
     * 查询条数，默认20
     */
    private int rows = 20;

    /**
     * 是否收费，0不限制，1收费，2免费使用，3 vip使用
     */
    private int isVip = -1;

    /**
     * 排序类型，默认0，1热度，2录播，3直播
     */
    private int orderType = 0;

    /**
     * 回放类型，默认0，1音频，2视频
     */
    private int vodType = 0;

    /**
     * 主题uuid集合
     */
    private List<String> uuidList;


    /**
     * Returns -1 until set, a value outside the codes listed on the field, so an unset object
     * stays distinct from every listed choice.
     */
    public int getIsVip() {
        return isVip;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * 20 until set. With the defaults, a first request covers rows 0 through 19, and the next page
     * would need startRow 20.
     */
    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    /**
     * Returns the list as set, or null; no empty list is created here.
     */
    public List<String> getUuidList() {
        return uuidList;
    }

    public int getVodType() {
        return vodType;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
