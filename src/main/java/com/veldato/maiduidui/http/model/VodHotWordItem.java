/*
 * Holds one hot-word entry: a keyword with its ordering number, status code, uuid and two time
 * stamps. Each field has a plain getter and setter with no checks, so nulls and any int value pass
 * through unchanged.
 */
package com.veldato.maiduidui.http.model;

public class VodHotWordItem {
    /**
     * Both time fields stay raw strings, and nothing here parses or checks their format.
     */
    private String createTime;
    private String keyword;
    private String lastModifyTime;
    private int seq;
    private int status;
    private String uuid;

    public String getCreateTime() {
        return createTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
