/*
 * Wraps one scrolling vote content entry around an optional PostModel and exposes post details
 * through shortcut getters that tolerate a missing post. The uuid and postUuid identify what to
 * look up, and postInfo holds the loaded result. Until postInfo is set, every shortcut returns
 * null. createTest builds a small sample instance.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.LastMemberInfo;
import com.veldato.maiduidui.libs.repository.model.PostModel;

public class VoteScrollContentModel {
    private int contentType;//微粒类型
    private String postUuid;//帖子uuid
    private String uuid;//需要查询帖子信息的微粒uuid
    private PostModel postInfo;//帖子信息
    private String tabUuid;

    /**
     * Builds an instance in which only postInfo is set: a PostModel carrying a LastMemberInfo with
     * nickname "1111". contentType stays 0 and the uuid fields stay null.
     */
    public static VoteScrollContentModel createTest(){
        VoteScrollContentModel voteScrollContentModel = new VoteScrollContentModel();
        PostModel postModel = new PostModel();
        LastMemberInfo lastMemberInfo = new LastMemberInfo();
        lastMemberInfo.setNickName("1111");
        postModel.setLastMemberInfo(lastMemberInfo);
        voteScrollContentModel.setPostInfo(postModel);
        return voteScrollContentModel;
    }

    /**
     * Each shortcut getter returns null instead of throwing when postInfo is null. Otherwise it
     * forwards to PostModel; this one returns the last member info.
     */
    public LastMemberInfo getLastMemberInfo() {
        return postInfo != null ? postInfo.getLastMemberInfo() : null;
    }

    /**
     * The owner logo comes from the post's head image.
     */
    public String getOwnerUserLogo() {
        return postInfo != null ? postInfo.getHeadImage():null;
    }

    /**
     * The owner uuid is the post's memberUuid.
     */
    public String getOwnerUserUuid() {
        return postInfo != null ? postInfo.getMemberUuid():null;
    }

    public String getTitle() {
        return postInfo != null ? postInfo.getTitle() :null;
    }

    public int getContentType() {
        return contentType;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "VoteScrollContentModel{" +
                "contentType=" + contentType +
                ", postUuid='" + postUuid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", postInfo=" + postInfo +
                ", tabUuid='" + tabUuid + '\'' +
                '}';
    }
}
