/*
 * Holds one message record as plain public fields with bean getters and setters. It implements
 * Serializable so it can be passed whole, and no accessor checks or converts the values it reads
 * or writes.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;

public class Msg implements Serializable {
    public String uuid;
    public String createTime;
    public String content;
    public String descript;
    public String memberId;
    public int status;

    /**
     * Every String field starts as an empty string rather than null, so callers can read them
     * before any setter runs; status keeps the int default of 0. The setters still accept null.
     */
    public Msg(){
        this.uuid = "";
        this.createTime = "";
        this.content = "";
        this.descript = "";
        this.memberId = "";
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescript() {
        return descript;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
