/*
 * Groups a list of TopUpModel records with a long totalAmount. totalAmount is stored separately
 * and is never computed from the list, so the two can disagree if they are set independently.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class TopUpHistoryModel {

    private List<TopUpModel> incomeRecordList;
    private long totalAmount;

    public List<TopUpModel> getIncomeRecordList() {
        return incomeRecordList;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setIncomeRecordList(List<TopUpModel> incomeRecordList) {
        this.incomeRecordList = incomeRecordList;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

}
