/*
 * Pages vote content for one tab, with a source-type code that defaults to 0. Paging values are
 * boxed so that they can be absent, while the accessors expose plain ints.
 */
package com.veldato.maiduidui.http.params;

/**
 * 滚动投票内容参数类
 **/

public class VoteScrollContentParam {


    /**
     * 标签id
     */
    private String tabUuid;
    /**
     * 留言(评论)来源模块 0,边直播边留言功能 1,边直播边评论功能 2,TA的留言 3.TA的评论
     */
    private int type = 0;

    /**
     * Boxed Integers that stay null until their setters run; setters box the int they receive.
     */
    private Integer startRow;
    private Integer rows;

    /**
     * Maps an unset value to 0; for example, a fresh object returns 0 for both rows and startRow,
     * while after setRows(10) it returns 10.
     */
    public int getRows() {
        return rows == null ? 0 : rows;
    }

    public int getStartRow() {
        return startRow == null ? 0 : startRow;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public int getType() {
        return type;
    }


    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }


    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
