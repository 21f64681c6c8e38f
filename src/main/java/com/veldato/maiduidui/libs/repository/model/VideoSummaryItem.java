/*
 * One name and value pair with getters only; both stay null unless deserialization fills them.
 */
package com.veldato.maiduidui.libs.repository.model;

/**
 * 剧集简介里的一项：名称和内容。
 */
public class VideoSummaryItem {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
