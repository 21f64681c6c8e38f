/*
 * Holds the values of a reviews-tab content query as a plain bean on top of BaseParam: a video id,
 * a tab id and a startRow/rows window. The no-arg constructor leaves every field at its default,
 * and the four-argument constructor fills all of them at once.
 */
package com.veldato.maiduidui.http.params;

public class ReviewsTabContentParam extends BaseParam {

    /**
     * reviewsTabUuid : 0
     * rows : 0
     * startRow : 0
     * vodUuid : vodUuid
     */

    private int reviewsTabUuid;
    private int rows;
    private int startRow;
    private String vodUuid;

    public ReviewsTabContentParam(){
        super();
    }
    /**
     * Argument order is vodUuid, reviewsTabUuid, startRow, rows, so the three ints can be swapped
     * without a compile error; (v, 3, 0, 20) sets tab 3, startRow 0 and rows 20.
     */
    public ReviewsTabContentParam(String vodUuid,int reviewsTabUuid,int startRow,int rows){
        this.vodUuid = vodUuid;
        this.reviewsTabUuid = reviewsTabUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    public int getReviewsTabUuid() {
        return reviewsTabUuid;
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

    public void setReviewsTabUuid(int reviewsTabUuid) {
        this.reviewsTabUuid = reviewsTabUuid;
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
