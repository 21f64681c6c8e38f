/*
 * Holds a ranking list made of a total count and a list of rows.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class GetIntimateRankingListResultModel {
    //总行数(总人数)
    private int total;
    private List<FasnRankItemBean> rows;


    public List<FasnRankItemBean> getRows() {
        return rows;
    }

    public int getTotal() {
        // The total is read from the response separately from the rows, and nothing here checks it
        // against rows.size().
        return total;
    }

    public void setRows(List<FasnRankItemBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
