/*
 * Payload for a share card sent in chat, serialised to JSON through JsonUtils2. The int constants
 * are the numeric share kinds listed in the comment below, and extraType holds a share kind. The
 * class has no @Entity, so it is not a Room table but is carried as JSON text. toJson is the form
 * used for transport, while toString prints only a subset of the fields for logging.
 */
package com.veldato.maiduidui.db.entity.chatBean;

import app.util5.JsonUtils2;

public class ChatShareData extends ChatBaseData {
    /**
     * <option value="0">专区视频</option>
     * <option value="1">文章详情</option>
     * <option value="2">外部网页</option>
     * <option value="3">直播</option>
     * <option value="4">直播回看</option>
     * <option value="5">自拟</option>
     * <option value="6">话题</option>
     * <option value="7">MDA</option>
     * <option value="8">专题</option>
     * <option value="9">专题主题直播</option>
     * <option value="10">分享帖子</option>
     * <option value="11">达人</option>
     * <option value="12">投票直播</option>
     * <option value="999">默认</option>
     */
    public static final int SHARE_VIDEO = 0;
    /**
     * The constants are compared as plain ints, so each needs a distinct value. The current set
     * 0–12 plus 999 has no duplicates.
     */
    public static final int SHARE_ARTICLE = 1;
    public static final int SHARE_URL = 2;
    public static final int SHARE_MDA = 7;
    public static final int SHARE_SPECIAL = 8;
    public static final int SHARE_THEME = 9;
    public static final int SHARE_POST = 10;
    public static final int SHARE_MEMBER = 11;
    public static final int SHARE_LIVE = 12;
    /**
     * 999 is the default entry in the option list above, separate from all the specific share
     * kinds.
     */
    public static final int DEF_TYPE = 999;
    /**
     * 当前视频来源
     */
    public static final int LIVE = 3;
    public static final int LIVE_BACK = 4;
    public static final int SHARE_TOPIC = 6;
    /**
     * NONE is 5, the same number the option list gives to 自拟.
     */
    public static final int NONE = 5;
    /**
     * An unset extraType is 0, which equals SHARE_VIDEO, so a new object reads as a video share
     * until this field is set.
     */
    private int extraType;

    private String uuid;
    private String title;
    private String info;
    private String coverImage;
    //投票次数  规则2-200,当且仅当postType=3时不为0
    private int voteNum;
    /**
     * voteReadNum is a long while voteNum is an int. They are set separately, and nothing here
     * relates them.
     */
    private long voteReadNum;
    //可以区分视频属于vod还是直播的
    private int redirectType;
    //帖子状态 0发布1草稿2代发布
    private int postStatus;
    /**
     * contentType, postType and vodType are raw ints with no range check in this class.
     */
    private int contentType;
    private int postType;
    private int vodType;
    private String videoUrl;
    private String audioUrl;

    /**
     * This holds nested content as raw text. The class never parses it, so its format is whatever
     * the caller stored.
     */
    private String sourceContentJson;


    /**
     * 可能视频分享的具体标识
     */
    private String ownerUuid;


    public String getAudioUrl() {
        return audioUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getExtraType() {
        return extraType;
    }

    public String getInfo() {
        return info;
    }

    public String getOwnerUuid() {
        return ownerUuid;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public int getPostType() {
        return postType;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getSourceContentJson() {
        return sourceContentJson;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVodType() {
        return vodType;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public long getVoteReadNum() {
        return voteReadNum;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOwnerUuid(String ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setSourceContentJson(String sourceContentJson) {
        this.sourceContentJson = sourceContentJson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public void setVoteReadNum(long voteReadNum) {
        this.voteReadNum = voteReadNum;
    }

    @Override
    public String toJson() {
        // The whole object is handed to JsonUtils2.toJson4. Which fields appear, and how null
        // Strings are written, is decided by that helper.
        return JsonUtils2.toJson4(this);
    }

    @Override
    public String toString() {
        // This prints extraType through vodType but leaves out redirectType, postStatus, videoUrl,
        // audioUrl, sourceContentJson and ownerUuid. Logs will not show those fields, and new
        // fields must be added here by hand.
        return "ChatShareData{" +
                "extraType=" + extraType +
                ", uuid='" + uuid + '\'' +
                ", title='" + title + '\'' +
                ", info='" + info + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", voteNum=" + voteNum +
                ", voteReadNum=" + voteReadNum +
                ", contentType=" + contentType +
                ", postType=" + postType +
                ", vodType=" + vodType +
                '}';
    }
}
