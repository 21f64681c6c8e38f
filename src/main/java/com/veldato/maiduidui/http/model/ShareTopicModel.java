/*
 * Request body that holds only the id of the post being shared.
 */
package com.veldato.maiduidui.http.model;

/**
 * 分享话题参数请求
 **/
public class ShareTopicModel {
    private String postUuid;

    public String getPostUuid() {
        return postUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
