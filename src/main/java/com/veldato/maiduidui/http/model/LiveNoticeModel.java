/*
 * Holds one live notice: its content and creation time. Both are strings read as they come.
 */
package com.veldato.maiduidui.http.model;

public class LiveNoticeModel {

    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
