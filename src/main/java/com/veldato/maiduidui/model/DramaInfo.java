/*
 * Holds one drama as a plain mutable bean: identity and text fields, counters, liked and collected
 * flags, sharing fields, a cover array, and three lists of videos, related NewsInfo.Tag items and
 * Star entries. Each getter except getShareDescript returns the field exactly as stored. List and
 * array getters hand back the stored object itself, and setters replace the reference, so the
 * caller and the bean share one list. Nothing is validated on the way in.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文件描述：剧集实体类
 */
public class DramaInfo implements Serializable {

    /**
     * Non-static inner class: each Star holds a hidden reference to its DramaInfo and can only be
     * created through one. Like Tag, it implements Serializable.
     */
    public class Star implements Serializable {
        /**
         * The four counters start at 0 and the four strings start as "", so a Star that was never
         * filled yields empty text rather than null.
         */
        public int appShow;
        public int collectionQty;
        public int commentQty;
        public int hotQty;
        public String uuid = "";
        public String name = "";
        public String subtitle = "";
        public String headimgurl = "";

        public int getAppShow() {
            return appShow;
        }

        public void setAppShow(int appShow) {
            this.appShow = appShow;
        }

        public int getCollectionQty() {
            return collectionQty;
        }

        public void setCollectionQty(int collectionQty) {
            this.collectionQty = collectionQty;
        }

        public int getCommentQty() {
            return commentQty;
        }

        public void setCommentQty(int commentQty) {
            this.commentQty = commentQty;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getHotQty() {
            return hotQty;
        }

        public void setHotQty(int hotQty) {
            this.hotQty = hotQty;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Tag is an inner class too, so it is created as drama.new Tag(). Serializing a Tag also
     * serializes its enclosing DramaInfo through the hidden outer reference.
     */
    public class Tag implements Serializable {
        public int commentQty;
        public int likeQty;
        /**
         * showUrl and thumb start as null, while uuid and title start as "".
         */
        public String showUrl;
        public String[] thumb;
        public String uuid = "";
        public String title = "";


        public int getCommentQty() {
            return commentQty;
        }

        public void setCommentQty(int commentQty) {
            this.commentQty = commentQty;
        }

        public int getLikeQty() {
            return likeQty;
        }

        public void setLikeQty(int likeQty) {
            this.likeQty = likeQty;
        }

        public String getShowUrl() {
            return showUrl;
        }

        public void setShowUrl(String showUrl) {
            this.showUrl = showUrl;
        }

        /**
         * Returns the stored array itself, so writing into it changes this Tag.
         */
        public String[] getThumb() {
            return thumb;
        }

        public void setThumb(String[] thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

    }

    /**
     * Video is an inner class like Tag. A Video belongs to one DramaInfo, and serializing it also
     * serializes that DramaInfo.
     */
    public class Video implements Serializable {

        public String videoUrl = ""; //视频url

        public String videoImgUrl = ""; //视频图片url

        public String uuid = "";        // 视频uuid

        public String videoTitle = "";


        public String getVideoImgUrl() {
            return videoImgUrl;
        }

        public void setVideoImgUrl(String videoImgUrl) {
            this.videoImgUrl = videoImgUrl;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        //无参构造
        public Video() {
            // The constructor takes no arguments, but as an inner class it can still only be
            // called through an existing DramaInfo, as drama.new Video().
            super();
        }
    }


    /**
     * Never returns null or an empty string. A null or zero-length shareDescript becomes a single
     * space, so after setShareDescript(null) this returns " ", and "abc" comes back unchanged. A
     * string of only spaces is not empty to TextUtils.isEmpty, so it is returned as it is.
     */
    public String getShareDescript() {
        if (TextUtils.isEmpty(shareDescript)) {
            return " ";
        } else {
            return shareDescript;
        }
    }

    public int getCollectionQty() {

        return collectionQty;
    }

    public int getCommentQty() {

        return commentQty;
    }

    public String getContent() {

        return content;
    }

    public String getDescript() {

        return descript;
    }

    public String getDirector() {

        return director;
    }

    public int getDramaStatusEnum() {

        return dramaStatusEnum;
    }

    /**
     * Returns null until setDramaVideoEntryInfoList has run. After that it returns the same list
     * object that was passed in.
     */
    public ArrayList<Video> getDramaVideoEntryInfoList() {

        return dramaVideoEntryInfoList;
    }

    public String getIcon() {

        return icon;
    }

    public int getLikeQty() {

        return likeQty;
    }

    public String getName() {

        return name;
    }

    public String getScreenwriter() {

        return screenwriter;
    }

    public String getShareIcon() {

        return shareIcon;
    }

    public String getShareTitle() {

        return shareTitle;
    }

    public String getShareUrl() {

        return shareUrl;
    }

    public int getShowComment() {

        return showComment;
    }

    public String getShowUrl() {

        return showUrl;
    }


    /**
     * The elements are NewsInfo.Tag, a separate class from the Tag nested here, so the two cannot
     * be swapped.
     */
    public ArrayList<NewsInfo.Tag> getSimilarList() {
        return similarList;
    }

    public ArrayList<Star> getStarList() {
        return starList;
    }

    public String getSubtitle() {

        return subtitle;
    }

    public String[] getThumb() {

        return thumb;
    }

    public String getUuid() {

        return uuid;
    }

    /**
     * check is read only here and written only in setCheck.
     */
    public boolean isCheck() {

        return check;
    }

    /**
     * The field behind this getter and setCollection is named isCollection, so the boolean getter
     * name and the field name differ.
     */
    public boolean isCollection() {

        return isCollection;
    }

    public boolean isLike() {

        return isLike;
    }

    /**
     * The parameter is named isSelect, but it is stored in check and read back through isCheck.
     */
    public void setCheck(boolean isSelect) {

        check = isSelect;
    }

    public void setCollection(boolean isCollection) {

        this.isCollection = isCollection;
    }

    public void setCollectionQty(int collectionQty) {

        this.collectionQty = collectionQty;
    }

    public void setCommentQty(int commentQty) {

        this.commentQty = commentQty;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setDescript(String descript) {

        this.descript = descript;
    }

    public void setDirector(String director) {

        this.director = director;
    }

    public void setDramaStatusEnum(int dramaStatusEnum) {

        this.dramaStatusEnum = dramaStatusEnum;
    }

    public void setDramaVideoEntryInfoList(ArrayList<Video> dramaVideoEntryInfoList) {

        this.dramaVideoEntryInfoList = dramaVideoEntryInfoList;
    }

    public void setIcon(String icon) {

        this.icon = icon;
    }

    public void setLike(boolean isLike) {

        this.isLike = isLike;
    }

    public void setLikeQty(int likeQty) {

        this.likeQty = likeQty;
    }

    public void setName(String name) {

        this.name = name;
    }

    public void setScreenwriter(String screenwriter) {

        this.screenwriter = screenwriter;
    }

    /**
     * The parameter is named descript, yet it writes shareDescript and leaves the descript field
     * alone. To change the drama's own introduction, use setDescript.
     */
    public void setShareDescript(String descript) {

        shareDescript = descript;
    }

    public void setShareIcon(String shareIcon) {

        this.shareIcon = shareIcon;
    }

    public void setShareTitle(String shareTitle) {

        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {

        this.shareUrl = shareUrl;
    }

    public void setShowComment(int showComment) {

        this.showComment = showComment;
    }

    public void setShowUrl(String showUrl) {

        this.showUrl = showUrl;
    }

    public void setSimilarList(ArrayList<NewsInfo.Tag> similarList) {
        this.similarList = similarList;
    }

    public void setStarList(ArrayList<Star> starList) {
        this.starList = starList;
    }


    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
    }

    public void setThumb(String[] thumb) {

        this.thumb = thumb;
    }

    public void setUuid(String uuid) {

        this.uuid = uuid;
    }


    /**
     * check has no initializer, so it defaults to false.
     */
    private boolean check;

    /**
     * The four share fields have no initializer and start as null, unlike uuid, name, content,
     * descript, icon, showUrl and subtitle, which start as "". Only getShareDescript hides the
     * null, and only for its own field.
     */
    private String shareTitle;
    private String shareDescript;
    private String shareUrl;
    private String shareIcon;

    private String uuid = "";        // 剧集uuid
    private int collectionQty;      // 收藏数量
    private int commentQty;         // 评论数量
    private int dramaStatusEnum;    // 剧集状态
    private int likeQty;            // 点赞数量
    private int showComment;        // 是否展示评论

    private String name = "";            // 剧集名称
    private String content = "";         // 图文详情
    private String descript = "";        // 剧集简介
    /**
     * director has no initializer, so it starts as null like screenwriter, not "" like the
     * neighbouring text fields.
     */
    private String director;             // 导演
    private String[] thumb;              // 封面 缩略图

    /**
     * icon is a single String that starts as "", while thumb above is an array that starts as
     * null. Both carry the same existing comment.
     */
    private String icon = "";            // 封面 缩略图
    private String showUrl = "";         // 分享前端地址
    private String screenwriter;       // 编剧
    private String subtitle = "";        // 副标题

    private boolean isCollection;   // 是否已收藏
    private boolean isLike;         // 是否已点赞

    /**
     * All three lists stay null until their setters run, so callers must null-check before
     * iterating.
     */
    private ArrayList<Video> dramaVideoEntryInfoList; // 剧集视频列表实体

    private ArrayList<NewsInfo.Tag> similarList; //  相关文章的数组

    private ArrayList<Star> starList; //  相关明星的数组

}
