/*
 * Paging request for a commodity flow list filtered by category, where the two-argument
 * constructor chains to the three-argument one so field assignment happens in one place.
 */
package com.veldato.maiduidui.http.params;

public class GetCommodityFlowListParam extends BaseParam {

    private int startRow; // 数据起始页码
    private int rows; // 每页行数
    private int commodityCategory; // 要获取的商品类型，0为全部

    public GetCommodityFlowListParam(int startRow, int rows) {
        // Passes 0 so the list covers every category, for example (0, 20) becomes (0, 20, 0).
        this(startRow, rows, 0);
    }

    public GetCommodityFlowListParam(int startRow, int rows, int commodityCategory) {
        this.startRow = startRow;
        this.rows = rows;
        this.commodityCategory = commodityCategory;
    }

    public int getCommodityCategory() {
        return commodityCategory;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setCommodityCategory(int commodityCategory) {
        this.commodityCategory = commodityCategory;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
