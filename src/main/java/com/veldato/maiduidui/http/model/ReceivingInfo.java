/*
 * Holds three text fields and a long uuid for a receiving record, each with a plain getter and
 * setter and no checks.
 */
package com.veldato.maiduidui.http.model;

public class ReceivingInfo {

    private String receiveAddress;
    private String receiveNum;
    private String receiveName;
    /**
     * A long, so it reads 0 until set, while the text fields read null.
     */
    private long uuid;

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public long getUuid() {
        return uuid;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
