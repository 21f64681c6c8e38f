/*
 * Paging request for a short-video collection. vodUuid, sort order, rows and startRow are regular
 * fields, while pageNum and slideType are transient and stay local.
 * ShortVideoCollectMusterWrapBean.wrapShortVideo later reads those two transient values back from
 * the same param object to tag its results.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.http.params.BaseParam;

public class ShortVideoCollectListParam extends BaseParam {
    private int orderType;//排序方式 1正序，2倒序
    /**
     * startRow is not computed from pageNum or rows here; the caller sets each one separately.
     */
    private int rows;
    private int startRow;
    /**
     * Transient like slideType, yet wrapShortVideo reads it back and copies it onto every
     * CollectMusterBean it builds.
     */
    private transient int pageNum;
    private transient int slideType;
    private String vodUuid;

    public int getOrderType() {
        return orderType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getRows() {
        return rows;
    }

    public int getSlideType() {
        return slideType;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSlideType(int slideType) {
        this.slideType = slideType;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
