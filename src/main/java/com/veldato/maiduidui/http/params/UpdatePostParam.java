/*
 * Mutable holder for what a client sends to publish a fan post or a comment on one: text, image
 * list and ratio strings, a content type, topics, mentions, and identifiers of the target post or
 * component. It extends BaseParam, so whatever that base class carries travels with these fields.
 * Every field is private and has exactly one plain getter and setter, with no validation or
 * defaults, so unset references stay null and unset int or long fields stay 0. The list setters
 * store the caller's list reference, so later changes to that list show up in this object.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.model.AtInfo;

import java.util.List;

/**
 * 粉丝动态/评论上传参数类
 */

public class UpdatePostParam extends BaseParam {

    /**
     * 是否自觉 默认0 非自觉 1自觉
     */
    private Integer audit;
    /**
     * 动态内容
     */
    private String content;
    /**
     * 图片列表
     */
    private String imageArrayStr;
    /**
     * 图片尺寸比例列表
     */
    private String imageResolutionRatio;
    /**
     * 动态类型
     */
    private int contentType;
    //话题列表
    private List<String> topicName;
    /**
     * Primitive long, so it reads 0 until set; zero and "no face" look the same to a reader of
     * this object.
     */
    private long faceUuid;

    // 用于上传评论动态
    private String componentUuid;
    /**
     * Set together with componentUuid when the upload is a comment rather than a new post; both
     * stay null for a plain post unless a caller fills them.
     */
    private String postUuid;

    private String resourceId;

    private String uuidName;

    /**
     * Primitive int, so it defaults to 0 and cannot express "not given".
     */
    private int userStatementType;

    private String thumbnail;

    private String title;

    /**
     * Kept as a String, so its format is whatever the caller puts in; nothing here parses or
     * checks it.
     */
    private String releaseTime;

    /**
     * Stored by reference, not copied, and may be null when no one is mentioned.
     */
    private List<AtInfo> atInfoList;

    public List<AtInfo> getAtInfoList() {
        return atInfoList;
    }

    /**
     * Returns null until setAudit is called, because the field is a boxed Integer with no
     * initializer.
     */
    public Integer getAudit() {
        return audit;
    }

    public String getComponentUuid() {
        return componentUuid;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public long getFaceUuid() {
        return faceUuid;
    }

    public String getImageArrayStr() {
        return imageArrayStr;
    }

    public String getImageResolutionRatio() {
        return imageResolutionRatio;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same list instance that was set, or null, never an empty list made here.
     */
    public List<String> getTopicName() {
        return topicName;
    }

    public int getUserStatementType() {
        return userStatementType;
    }

    public String getUuidName() {
        return uuidName;
    }

    public void setAtInfoList(List<AtInfo> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public void setAudit(Integer audit) {
        this.audit = audit;
    }

    public void setComponentUuid(String componentUuid) {
        this.componentUuid = componentUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFaceUuid(long faceUuid) {
        this.faceUuid = faceUuid;
    }

    public void setImageArrayStr(String imageArrayStr) {
        this.imageArrayStr = imageArrayStr;
    }

    public void setImageResolutionRatio(String imageResolutionRatio) {
        this.imageResolutionRatio = imageResolutionRatio;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicName(List<String> topicName) {
        this.topicName = topicName;
    }

    public void setUserStatementType(int userStatementType) {
        this.userStatementType = userStatementType;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }
}
