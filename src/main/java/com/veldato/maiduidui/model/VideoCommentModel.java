/*
 * Holds one comment's data as a mutable bean: identifiers, comment type, text and time, the
 * author's nickname and avatar, and reply and like counts, each stored and returned unchanged by
 * its setter and getter.
 */
package com.veldato.maiduidui.model;

public class VideoCommentModel {
    /**
     * The comment's own id and commentUuid are ints while memberUuid and vodUuid are Strings, so
     * they cannot be compared or swapped without conversion.
     */
    private int uuid;
    private int commentType;
    /**
     * No String field has an initializer, so each stays null until its setter is called.
     */
    private String memberUuid;
    private String vodUuid;
    private int commentUuid;
    private String content; // 评论内容
    private String createTime;//评论时间
    private String nickName; // 昵称
    private String headimgurl; // 头像链接地址
    /**
     * Counts are stored as given with no range check, so negative values pass through.
     */
    private int commentNum;//评论数量
    private int likeNum;//点赞数量

    public int getCommentNum() {
        return commentNum;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getCommentUuid() {
        return commentUuid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUuid() {
        return uuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentUuid(int commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The int id starts at 0 before this is called, so a 0 cannot be told apart from an unset id.
     */
    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
