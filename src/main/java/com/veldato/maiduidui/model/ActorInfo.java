/*
 * Describes an actor profile: names, hotQty and collection and comment counts, a head image and
 * photo array, text content, punch-in, collection and check flags, related tag and drama lists,
 * share fields, and a nested Tag type. It is Serializable, and its fields are reachable only
 * through getters and setters. Most String fields start as "", while the lists, the photo array
 * and subtitle start as null. getShareDescript is the only getter that alters the value it
 * returns.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class ActorInfo implements Serializable {
    /**
     * Fields initialised to "" read back as "" until set, but a setter can still store null, since
     * no setter checks its argument.
     */
    private String uuid = "";
    private String name = "";
    private String nameEn = "";
    private int hotQty;
    private int collectionQty;
    private int commentQty;
    private String headimgurl = "";
    /**
     * Null until setPhoto is called. getPhoto returns this same array reference, so writing to its
     * elements changes this object.
     */
    private String[] photo;
    /**
     * isCheck and isCollection are read through isCheck() and isCollection() and written through
     * setCheck and setCollection. All three boolean flags start false.
     */
    private boolean isCheck;
    private String content = "";
    private String profile = "";


    private boolean punchIn;
    private boolean isCollection;

    private String create_time = "";
    private String index = "";
    private int showComment;

    /**
     * Holds NewsInfo.Tag elements, not the nested ActorInfo.Tag, and is null until setSimilarList
     * is called.
     */
    private ArrayList<NewsInfo.Tag> similarList;

    /**
     * Null until setDramaList is called. toString prints this list, which calls toString on each
     * DramaInfo.
     */
    private ArrayList<DramaInfo> dramaList;

    private String shareUrl = "";
    private String showUrl = "";

    private int sexEnum;
    /**
     * The only String field with no initializer, so getSubtitle returns null when it is unset.
     */
    private String subtitle;

    private String shareIcon = "";
    private String shareTitle = "";
    private String shareDescript = "";

    /**
     * Returns a single space when the field is null or empty, since TextUtils.isEmpty covers both,
     * so the result is never empty. For example, "" becomes " " and "abc" stays "abc".
     */
    public String getShareDescript() {
        if (TextUtils.isEmpty(shareDescript)) {
            return " ";
        }
        return shareDescript;
    }

    @Override
    public String toString() {
        // Prints only some fields: uuid, nameEn, content, profile, the share fields and the rest
        // are left out. The headimgurl value appears under the label memberHeadimgurl, and
        // Arrays.toString prints photo as null or as [a, b].
        return "ActorInfo{" +
                "name='" + name + '\'' +
                ", hotQty=" + hotQty +
                ", commentQty=" + commentQty +
                ", memberHeadimgurl='" + headimgurl + '\'' +
                ", photo=" + Arrays.toString(photo) +
                ", punchIn=" + punchIn +
                ", isCollection=" + isCollection +
                ", dramaList=" + dramaList +
                '}';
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

    public String getCreate_time() {
        return create_time;
    }

    public ArrayList<DramaInfo> getDramaList() {
        return dramaList;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getHotQty() {
        return hotQty;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String[] getPhoto() {
        return photo;
    }

    public String getProfile() {
        return profile;
    }

    public int getSexEnum() {
        return sexEnum;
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

    public ArrayList<NewsInfo.Tag> getSimilarList() {
        return similarList;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public boolean isPunchIn() {
        return punchIn;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDramaList(ArrayList<DramaInfo> dramaList) {
        this.dramaList = dramaList;
    }

    /**
     * The parameter is named memberHeadimgurl, but it sets headimgurl.
     */
    public void setHeadimgurl(String memberHeadimgurl) {
        this.headimgurl = memberHeadimgurl;
    }

    public void setHotQty(int hotQty) {
        this.hotQty = hotQty;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setPhoto(String[] photo) {
        this.photo = photo;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setPunchIn(boolean punchIn) {
        this.punchIn = punchIn;
    }

    public void setSexEnum(int sexEnum) {
        this.sexEnum = sexEnum;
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

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSimilarList(ArrayList<NewsInfo.Tag> similarList) {
        this.similarList = similarList;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    //标签实体类
    public class Tag implements Serializable {
        /**
         * Tag is an inner, non-static class, so creating one needs an enclosing ActorInfo
         * instance. Its fields are public and can be used directly or through the accessors: uuid
         * and title start as "", while thumb and showUrl start null.
         */
        public String uuid = "";
        public String title = "";
        public String[] thumb;
        public int likeQty;
        public int commentQty;
        public String showUrl;

        public int getCommentQty() {
            return commentQty;
        }

        public int getLikeQty() {
            return likeQty;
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

        public void setCommentQty(int commentQty) {
            this.commentQty = commentQty;
        }

        public void setLikeQty(int likeQty) {
            this.likeQty = likeQty;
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
    }
}
