/*
 * Sends the UUID of the post being shared. It also keeps a transient share count that callers set
 * and read locally.
 */
package com.veldato.maiduidui.http.params;

public class ShareTopicParam extends BaseParam {
    private String postUuid;
    /**
     * Defaults to 0; the constructor does not touch it, so it stays 0 unless setOriginShareNum is
     * called.
     */
    private transient int originShareNum; //当前的原始分享数量

    public ShareTopicParam(String postUuid) {
        this.postUuid = postUuid;
    }

    public int getOriginShareNum() {
        return originShareNum;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setOriginShareNum(int originShareNum) {
        this.originShareNum = originShareNum;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
