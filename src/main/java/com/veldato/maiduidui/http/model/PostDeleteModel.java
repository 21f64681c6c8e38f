/*
 * Carries a post uuid and two boolean flags, isPosted and result, each with plain accessors.
 */
package com.veldato.maiduidui.http.model;

public class PostDeleteModel {
    /**
     * 是否是被删除的人发的帖子
     */
    private boolean isPosted;
    private String postUuid;
    private boolean result;

    public String getPostUuid() {
        return postUuid;
    }

    public boolean isPosted() {
        return isPosted;
    }

    public boolean isResult() {
        return result;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    /**
     * Writes the isPosted field; the accessors follow the posted/isPosted boolean property naming
     * rather than the field name.
     */
    public void setPosted(boolean posted) {
        isPosted = posted;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
