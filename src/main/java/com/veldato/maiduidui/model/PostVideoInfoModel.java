package com.veldato.maiduidui.model;

/**
 * The server's answer to a video post's info: the uuid the uploaded video is filed under.
 */
public class PostVideoInfoModel {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
