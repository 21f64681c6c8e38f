/*
 * Collects what is needed to publish a comment on a post: text or media content, mentioned users,
 * topics, and the target post and forum IDs. Most accessors just store and return values. The one
 * with logic is setAtInfoListWrapper, which stores the mention list and also rewrites each
 * mentioned name through StringUtils2.escapeUnicode. setAtInfoList stores the list untouched, so
 * the setter a caller picks decides whether the names get that processing.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.model.AtInfo;

import java.util.List;

import app.util5.StringUtils2;

/**
 * 发表帖子评论请求参数
 */
public class PostCommentParam extends BaseParam {
    /**
     * 非必填，内容必须为负数,0为第一回复
     */
    private String commentUuid;
    /**
     * 长度不能大于1000
     */
    private String content;
    /**
     * 内容类型，1纯文本，2图片，3语音
     */
    private int contentType;
    /**
     * @人名单
     */
    private List<AtInfo> atInfoList;
    /**
     * 图片、语音为base64位加密，回复内容不能全是emoji，不能大于10张
     */
    private String imageArray;
    /**
     * 日历传历史的图片比例
     */
    private String imageResolutionRatio;
    /**
     * 主帖ID
     */
    private String postUuid;
    /**
     * 贴吧ID
     */
    private long faceUuid;

    private String resourceId;
    /**
     * 一张图片识别后以Bitmap格式保存到本地获取她的本地地址 适用于直签   截屏能解析二维码 （图片不压缩）
     */
    private String thumbnail;
    /**
     * 匹配话题名称
     */
    private List<String> topicName;
    private String uuidType;

    /**
     * Keeps the caller's list reference and edits its AtInfo objects in place, so the caller sees
     * the changed names too. A null list is stored as null and the loop is skipped. Calling this
     * twice on the same list runs each name through escapeUnicode a second time.
     */
    public void setAtInfoListWrapper(List<AtInfo> atInfoList) {
        this.atInfoList = atInfoList;
        if (atInfoList != null) {
            for (AtInfo atInfo : atInfoList) {
                // Every element must be non-null, or the getName call throws a
                // NullPointerException.
                atInfo.setName(StringUtils2.escapeUnicode(atInfo.getName()));
            }
        }
    }

    public List<AtInfo> getAtInfoList() {
        return atInfoList;
    }

    public String getCommentUuid() {
        return commentUuid;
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

    public String getImageArray() {
        return imageArray;
    }

    public String getImageResolutionRatio() {
        return imageResolutionRatio;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<String> getTopicName() {
        return topicName;
    }

    public String getUuidType() {
        return uuidType;
    }

    /**
     * Stores the list as given and leaves the names untouched, unlike setAtInfoListWrapper.
     */
    public void setAtInfoList(List<AtInfo> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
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

    public void setImageArray(String imageArray) {
        this.imageArray = imageArray;
    }

    public void setImageResolutionRatio(String imageResolutionRatio) {
        this.imageResolutionRatio = imageResolutionRatio;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTopicName(List<String> topicName) {
        this.topicName = topicName;
    }


    public void setUuidType(String uuidType) {
        this.uuidType = uuidType;
    }
}
