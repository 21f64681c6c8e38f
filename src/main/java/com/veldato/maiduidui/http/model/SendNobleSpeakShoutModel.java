/*
 * Holds a balanceDescribe string, an int hasPrivilege code and an int leftNum. Unlike the boxed
 * counts in SendGiftResult, these ints read 0 when never set, never null.
 */
package com.veldato.maiduidui.http.model;

public class SendNobleSpeakShoutModel {

    private String balanceDescribe;
    private int hasPrivilege;
    private int leftNum;

    public String getBalanceDescribe() {
        return balanceDescribe;
    }

    public int getHasPrivilege() {
        return hasPrivilege;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setBalanceDescribe(String balanceDescribe) {
        this.balanceDescribe = balanceDescribe;
    }

    public void setHasPrivilege(int hasPrivilege) {
        this.hasPrivilege = hasPrivilege;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }
}
