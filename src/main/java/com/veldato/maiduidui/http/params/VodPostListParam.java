/*
 * Pages the posts of one vod, using an order type, a start row and a row count.
 */
package com.veldato.maiduidui.http.params;

public class VodPostListParam {
    /**
     * 0 until set, which is the first order listed in the trailing comment.
     */
    private int postOrderType; // 0按时间 1按热度
    /**
     * rows and startRow are both 0 until set, so nothing here supplies a default page size.
     */
    private int rows;
    private int startRow;
    private String vodUuid;

    public int getPostOrderType() {
        return postOrderType;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setPostOrderType(int postOrderType) {
        this.postOrderType = postOrderType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
