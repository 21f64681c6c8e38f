/*
 * Holds a news item for display: its text and metadata, counters for comments, likes, clicks and
 * collections, and flags for liked, collected and checked state. It also carries share text,
 * redirect data, thumbnails and a list of similar items built from the inner Tag class. The class
 * is marked deprecated and is Serializable, so it and its Tag entries can be written out together.
 * Accessors only read or assign fields; nothing is computed except the two toString methods, which
 * print selected fields for logs.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/*
    新闻信息
 */
@Deprecated
public class NewsInfo implements Serializable {
    /**
     * Read through isCheck() and set through setCheck(boolean); it defaults to false, so items
     * start unchecked.
     */
    private boolean isCheck;

    /**
     * Has no initializer, so this is null until setSimilarList runs, and callers must check for
     * null before iterating. Tag implements Serializable, so the list serializes along with the
     * item.
     */
    private ArrayList<Tag> similarList;

    private int artTop;

    /**
     * Most String fields start as empty strings, so their getters return "" rather than null
     * unless a setter passes null.
     */
    private String createTime = "";
    private boolean isCollection;//收藏
    private int collectionQty;//收藏数
    private String publishTime = "";
    private String group_uuid = "";
    private int hot;
    private String title = "";
    private String uuid = "";

    private String subtitle = "";
    private String source = "";
    private String author = "";

    private String showModeEnum = "";

    private String content = "";

    private String showUrl = "";

    /**
     * The counters have no initializer and start at 0; the setters accept any int, including
     * negatives.
     */
    private int commentQty;
    private int showComment;
    private  int clickQty;

    private int likeQty;
    private boolean isLike;
    private String descript = "";
    private int recommend;

    /**
     * The four share fields start empty, so a share built from an untouched item gets empty text
     * rather than null.
     */
    private String shareUrl = ""; //分享需要的属性
    private String shareTitle = "";
    private String shareIcon = "";
    private String shareDescript = "";

    /**
     * Unlike the String fields above, these three Strings and thumb have no initializer and stay
     * null until set.
     */
    private String serviceUuid;
    /**
     * Defaults to 0 when never set; this class attaches no meaning to its values.
     */
    private int redirectType;
    private String vodUuid;
    /**
     * setThumb keeps the given array and getThumb returns it as is, so changes to the array are
     * shared with callers.
     */
    private String[] thumb;

    @Override
    public String toString() {
        // Some labels differ from the field names: title prints as dataTitle, uuid as dataUuid and
        // likeQty as commentLikeQty, so search logs by these labels. Arrays.toString prints "null"
        // for a missing thumb array instead of throwing. similarList, content and the share fields
        // are left out.
        return "NewsInfo{" +
                "thumb=" + Arrays.toString(thumb) +
                ", dataTitle='" + title + '\'' +
                ", dataUuid='" + uuid + '\'' +
                ", showModeEnum='" + showModeEnum + '\'' +
                ", commentQty=" + commentQty +
                ", commentLikeQty=" + likeQty +
                ", clickQty=" + clickQty +
                ", isLike=" + isLike +
                ", isCollection=" + isCollection +
                '}';
    }

    public int getArtTop() {
        return artTop;
    }

    public String getAuthor() {
        return author;
    }

    public int getClickQty() {
        return clickQty;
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

    public String getCreateTime() {
        return createTime;
    }

    public String getDescript() {
        return descript;
    }

    public String getGroup_uuid() {
        return group_uuid;
    }

    public int getHot() {
        return hot;
    }

    public int getLikeQty() {
        return likeQty;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getShareDescript() {
        return shareDescript;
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

    public String getShowModeEnum() {
        return showModeEnum;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public ArrayList<Tag> getSimilarList() {
        return similarList;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String[] getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * isCollection() and setCollection(boolean) give the bean property name collection; like and
     * check follow the same pattern.
     */
    public boolean isCollection() {
        return isCollection;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setArtTop(int artTop) {
        this.artTop = artTop;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClickQty(int clickQty) {
        this.clickQty = clickQty;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setGroup_uuid(String group_uuid) {
        this.group_uuid = group_uuid;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShareDescript(String shareDescript) {
        this.shareDescript = shareDescript;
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

    public void setShowModeEnum(String showModeEnum) {
        this.showModeEnum = showModeEnum;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSimilarList(ArrayList<Tag> similarList) {
        this.similarList = similarList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumb(String[] thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    /**
     * Tag is a non-static inner class, so each Tag holds a reference to a NewsInfo. Creating one
     * needs an enclosing instance, as in news.new Tag(), and Java serialization of a Tag also
     * writes out that enclosing NewsInfo.
     */
    public class Tag implements Serializable {
        public Tag() {
        }
        /**
         * uuid and title default to "", while thumb, vodUuid and showUrl stay null until set.
         */
        public String uuid = "";
        public String[] thumb;
        public int commentQty;
        public int likeQty;
        public int redirectType;
        public String vodUuid;
        public String title = "";
        public String showUrl;

        public int getCommentQty() {
            return commentQty;
        }

        public int getLikeQty() {
            return likeQty;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public String getShowUrl() {
            return showUrl;
        }

        public String[] getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVodUuid() {
            return vodUuid;
        }

        public void setCommentQty(int commentQty) {
            this.commentQty = commentQty;
        }

        public void setLikeQty(int likeQty) {
            this.likeQty = likeQty;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public void setShowUrl(String showUrl) {
            this.showUrl = showUrl;
        }

        public void setThumb(String[] thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVodUuid(String vodUuid) {
            this.vodUuid = vodUuid;
        }

        @Override
        public String toString() {
            // Prints uuid, thumb, both counters, title and showUrl; redirectType and vodUuid are
            // not included.
            return "Tag{" +
                    "uuid='" + uuid + '\'' +
                    ", thumb=" + Arrays.toString(thumb) +
                    ", commentQty=" + commentQty +
                    ", likeQty=" + likeQty +
                    ", title='" + title + '\'' +
                    ", showUrl='" + showUrl + '\'' +
                    '}';
        }
    }
}
