/*
 * Plain carrier for one notice: a long id, its text and an int isTop value, with no logic beyond
 * getters and setters; unset fields stay 0 or null.
 */
package com.veldato.maiduidui.http.model.live;

public class LiveTopNoticeModel {
    private long uuid;
    private String content;
    private int isTop;

    public String getContent() {
        return content;
    }

    public int getIsTop() {
        return isTop;
    }

    public long getUuid() {
        return uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
