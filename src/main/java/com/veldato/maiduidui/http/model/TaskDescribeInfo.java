/*
 * Holds one part of a task rule: an image and its text, read-only.
 */
package com.veldato.maiduidui.http.model;

/**
 * 任务规则说明：图片和文字
 */
public class TaskDescribeInfo {

    private String image;
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
