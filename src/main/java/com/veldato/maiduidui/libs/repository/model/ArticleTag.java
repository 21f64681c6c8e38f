/*
 * Holds a lighter content entry, the type stored in ArticleModel's similarList, with its own id,
 * title, thumbnail array, media size and duration, counters, like and collection state and owner
 * info. Every member except toString is a plain accessor, so no value is defaulted or converted on
 * read. uuid and title start empty, watermarkStatus starts at 1, and the other reference fields
 * start null. As a Serializable type with no transient field, all of its fields, including the
 * thumb array and ownerMemberInfo, are part of its Java serialized form.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;
import java.util.Arrays;

public class ArticleTag implements Serializable {
    private String uuid = "";
    private String[] thumb;
    private String title = "";
    private String showUrl;
    private int commentQty;
    private int likeQty;
    private int redirectType;
    private String vodUuid;
    private String videoUrl;
    private String serviceUuid;
    private String serviceName;
    private MemberInfoModel ownerMemberInfo;
    /**
     * Unlike ArticleModel there is no int form of the like state; isLike and collection are read
     * and set only as booleans.
     */
    private boolean isLike;
    /**
     * Named collection while the like flag is named isLike; they are reached through
     * isCollection/setCollection and isLike/setLike.
     */
    private boolean collection = false;
    private String tag;
    private int width;
    private int height;
    private int duration;
    private int size;
    /**
     * Starts at 1, the same default ArticleModel uses.
     */
    private int watermarkStatus = 1;

    public int getCommentQty() {
        return commentQty;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getLikeQty() {
        return likeQty;
    }

    public MemberInfoModel getOwnerMemberInfo() {
        return ownerMemberInfo;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public int getSize() {
        return size;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the stored array itself, so edits made by the caller change this tag.
     */
    public String[] getThumb() {
        return thumb;
    }

    /**
     * Unlike ArticleModel.getTitle there is no fallback, so a null set through setTitle comes back
     * as null.
     */
    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setCommentQty(int commentQty) {
        this.commentQty = commentQty;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Keeps the given array reference as is; null is accepted.
     */
    public void setThumb(String[] thumb) {
        this.thumb = thumb;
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

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Prints every field; thumb goes through Arrays.toString so its entries show, or "null" for a
     * null array, and ownerMemberInfo is rendered by MemberInfoModel's own toString.
     */
    @Override
    public String toString() {
        return "ArticleTag{" +
                "uuid='" + uuid + '\'' +
                ", thumb=" + Arrays.toString(thumb) +
                ", title='" + title + '\'' +
                ", showUrl='" + showUrl + '\'' +
                ", commentQty=" + commentQty +
                ", likeQty=" + likeQty +
                ", redirectType=" + redirectType +
                ", vodUuid='" + vodUuid + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", serviceUuid='" + serviceUuid + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", isLike=" + isLike +
                ", tag='" + tag + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", size=" + size +
                ", ownerMemberInfo=" + ownerMemberInfo +
                ", collection=" + collection +
                ", watermarkStatus=" + watermarkStatus +
                '}';
    }
}
