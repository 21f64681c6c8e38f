/*
 * Serializable holder for a wallet balance stored as an int; no unit is stated in the code.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;

public class MemberPurseModel implements Serializable {

  /**
   * 钱包余额
   */
  private int balanceAmount;

  public int getBalanceAmount() {
    return balanceAmount;
  }

  public void setBalanceAmount(int balanceAmount) {
    this.balanceAmount = balanceAmount;
  }
}
