/*
 * Carries three wallet totals as long values, with a getter and setter each and no logic, so every
 * field reads 0 until set.
 */
package com.veldato.maiduidui.http.model;

public class MyWalletModel {

    /**
     * balanceAmount : 0
     * totalAmountIn : 0
     * totalAmountOut : 0
     */

    private long balanceAmount;//钱包余额（分）
    /**
     * No unit is stated for this total or the next, unlike balanceAmount. Nothing here relates the
     * three: the balance is never computed from the in and out totals.
     */
    private long totalAmountIn;//累计收入
    private long totalAmountOut;//累计已奖励

    public long getBalanceAmount() {
        return balanceAmount;
    }

    public long getTotalAmountIn() {
        return totalAmountIn;
    }

    public long getTotalAmountOut() {
        return totalAmountOut;
    }

    public void setBalanceAmount(long balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setTotalAmountIn(long totalAmountIn) {
        this.totalAmountIn = totalAmountIn;
    }

    public void setTotalAmountOut(long totalAmountOut) {
        this.totalAmountOut = totalAmountOut;
    }
}
