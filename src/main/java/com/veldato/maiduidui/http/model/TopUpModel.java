/*
 * Holds a single record that pairs a long amount with its createTime, kept as an unparsed string;
 * no formatting or validation is applied.
 */
package com.veldato.maiduidui.http.model;

public class TopUpModel {

    private long amount;
    private String createTime;

    public long getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
