/*
 * Carries one vote message: its own uuid, the post it refers to (held both as an embedded
 * PostModel and as a separate postUuid), a read flag, a creation time, a message type and a
 * participant count. It implements Serializable, so the whole object, including the embedded post,
 * can be written through Java serialization.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.io.Serializable;

public class VoteMsgModel implements Serializable {
    private String uuid;//消息uuid
    private String votePostTitle;
    /**
     * Java serialization of this object also writes postInfo, so PostModel must itself be
     * Serializable or writing fails with NotSerializableException.
     */
    private PostModel postInfo; //帖子信息
    private String postUuid;//帖子uuid
    /**
     * An int flag rather than a boolean. It is stored as given, with no range check.
     */
    private int isRead;//是否已读
    private long createTimestamp;//消息创建时间
    private int msgType;//消息类型
    private int joinNum;//参与人数

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getMsgType() {
        return msgType;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVotePostTitle() {
        return votePostTitle;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVotePostTitle(String votePostTitle) {
        this.votePostTitle = votePostTitle;
    }
}
