/*
 * Holds a PostModel and an int result code, with a null-safe shortcut to the post's uuid.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public class PostResultModel {

    private PostModel postInfo;
    /**
     * Stays 0 until set, which is the value listed as success.
     */
    private int result; // 发帖结果 0是成功 1 是失败

    /**
     * Gives null when postInfo is null.
     */
    public String getPostUuid() {
        return postInfo == null ? null : postInfo.getUuid();
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public int getResult() {
        return result;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
