/*
 * Carries one repost notice: who reposted, the uuid of the post, the full reposted post, a read
 * flag, a creation timestamp and the notice's own uuid. Every member is a plain getter or setter
 * with no checks or defaults.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

public class ForwardMsgModel {

    private long createTimestamp;
    /**
     * The read state is stored as a raw int, so callers compare the number themselves.
     */
    private int isRead;
    private MemberInfoModel memberInfo;
    /**
     * Only the post's uuid is held here, while repostPostInfo holds a whole PostModel.
     */
    private String postUuid;
    private PostModel repostPostInfo;
    /**
     * This is the notice's own uuid, which is kept apart from postUuid.
     */
    private String uuid;

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public int getIsRead() {
        return isRead;
    }

    public MemberInfoModel getMemberInfo() {
        return memberInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public PostModel getRepostPostInfo() {
        return repostPostInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMemberInfo(MemberInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setRepostPostInfo(PostModel repostPostInfo) {
        this.repostPostInfo = repostPostInfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
