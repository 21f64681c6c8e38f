/*
 * Holds the result of a video upload: the video uuid, the cover image uuid and the access URL. All
 * three are read-only strings.
 */
package com.veldato.maiduidui.http.model;

/**
 * 上传视频（弹幕视频 / 帖子视频）的结果
 */
public class UploadVideoResultModel {

    private String uuid;
    private String imgUuid;
    private String accessUrl;

    public String getUuid() {
        return uuid;
    }

    public String getImgUuid() {
        return imgUuid;
    }

    public String getAccessUrl() {
        return accessUrl;
    }
}
