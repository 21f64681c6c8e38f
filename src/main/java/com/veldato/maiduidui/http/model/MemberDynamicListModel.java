/*
 * Carries one member activity item in the flat shape it arrives in. The integer contentType picks
 * which of articleInfo, vodInfo or postInfo applies, and separate uuid fields hold the id for each
 * kind. The MemberDynamicModel copy constructor reads this object: it chooses articleUuid, vodUuid
 * or postUuid by contentType and pushes isAnonymous down into the post. No getter here checks
 * contentType.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

/**
 * 会员动态
 */

public class MemberDynamicListModel{

    /**
     * Read by the copy constructor only when contentType is 0.
     */
    private String articleUuid;

    private String memberUuid; // 发布这条动态的用户

    /**
     * Read by the copy constructor for contentType 2 and 3.
     */
    private String postUuid;

    /**
     * Integer flag copied onto the PostModel for post and vote items; unused for other types.
     */
    private int isAnonymous;

    private String publishTime; //发布时间

    private String uuid;

    /**
     * 0 文章（articleInfo字段），1-点播（vodInfo字段），2-帖子 （postInfo字段），3-投票（postInfo字段）
     */
    private int contentType;

    /**
     * Copied unchanged into MemberDynamicModel and not interpreted here.
     */
    private int postDataType;

    /**
     * Read by the copy constructor only when contentType is 1.
     */
    private String vodUuid;
    private ArticleModel articleInfo;
    private PostModel postInfo;
    private VideoContentModel vodInfo;

    public ArticleModel getArticleInfo() {
        return articleInfo;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getPostDataType() {
        return postDataType;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUuid() {
        return uuid;
    }

    public VideoContentModel getVodInfo() {
        return vodInfo;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setArticleInfo(ArticleModel articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setPostDataType(int postDataType) {
        this.postDataType = postDataType;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
