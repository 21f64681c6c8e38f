/*
 * Holds a report against a post: the report type code and the post's string ID. Both are set and
 * read through plain accessors on top of BaseParam.
 */
package com.veldato.maiduidui.http.params;

/**
 * 帖子举报参数
 */
public class PostAccusationParam extends BaseParam {
    /**
     * 举报类型
     */
    private int accusationType;
    /**
     * 帖子ID
     */
    private String postUuid;

    public int getAccusationType() {
        return accusationType;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setAccusationType(int accusationType) {
        this.accusationType = accusationType;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
