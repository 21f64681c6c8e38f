/*
 * Passes the pager's state between screens as a Parcelable whose fields are public, so callers may
 * set them directly as well as through the few setters. pagePosition, follow, like and likeNum are
 * the values with setters, so they can be updated after the bean is built. Lists go through
 * writeStringList and createStringArrayList, booleans as single bytes, and dotModel as a nested
 * Parcelable.
 */
package com.veldato.maiduidui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What the photo pager shows: the image urls (large, and small ones to show while a large one
 * fails), the start page, and for a post (page type 0) or comment (page type 2) its author, like and
 * comment state. Enter type 0 opens the post detail from the comment button; 1 returns to the post
 * it came from. writeToParcel and the Parcel constructor keep the same field order.
 */
public class PhotoPagerBean implements Parcelable {
    public ArrayList<String> bigImgUrls;
    public ArrayList<String> smallImgUrls;
    /**
     * Starts at -1, which is neither 0 nor 2, so a bean built without a page type is neither a
     * post nor a comment page.
     */
    public int pageType = -1;
    public int enterType;
    public int pagePosition;
    public String postUuid;
    public String commentUuid;
    public String memberUuid;
    public String serviceUuid;
    public String title;
    public String photoUrl;
    public int vodVip;
    public boolean follow;
    public boolean like;
    public int likeNum;
    public int commentNum;
    public boolean hideHeadView;
    public boolean openDownAnimate;
    public boolean failureShowSmall;
    /**
     * May be null; writeParcelable and readParcelable carry a null value through.
     */
    public DotModel dotModel;

    public PhotoPagerBean() {
    }

    public PhotoPagerBean(Parcel in) {
        // createStringArrayList gives null where a null list was written, so both URL lists can
        // come back null rather than empty.
        bigImgUrls = in.createStringArrayList();
        smallImgUrls = in.createStringArrayList();
        pageType = in.readInt();
        enterType = in.readInt();
        pagePosition = in.readInt();
        postUuid = in.readString();
        commentUuid = in.readString();
        memberUuid = in.readString();
        serviceUuid = in.readString();
        title = in.readString();
        photoUrl = in.readString();
        vodVip = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        follow = in.readByte() != 0;
        like = in.readByte() != 0;
        likeNum = in.readInt();
        commentNum = in.readInt();
        hideHeadView = in.readByte() != 0;
        openDownAnimate = in.readByte() != 0;
        failureShowSmall = in.readByte() != 0;
        // DotModel's class loader lets the Parcel find that class's CREATOR; the framework's
        // default loader need not see app classes.
        dotModel = in.readParcelable(DotModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, not as an empty list.
        dest.writeStringList(bigImgUrls);
        dest.writeStringList(smallImgUrls);
        dest.writeInt(pageType);
        dest.writeInt(enterType);
        dest.writeInt(pagePosition);
        dest.writeString(postUuid);
        dest.writeString(commentUuid);
        dest.writeString(memberUuid);
        dest.writeString(serviceUuid);
        dest.writeString(title);
        dest.writeString(photoUrl);
        dest.writeInt(vodVip);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
        dest.writeByte((byte) (hideHeadView ? 1 : 0));
        dest.writeByte((byte) (openDownAnimate ? 1 : 0));
        dest.writeByte((byte) (failureShowSmall ? 1 : 0));
        // The write flags are passed on to the nested DotModel.
        dest.writeParcelable(dotModel, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flag is set.
        return 0;
    }

    /**
     * Looked up by the platform to rebuild a PhotoPagerBean, or an array of them, from a Parcel.
     */
    public static final Creator<PhotoPagerBean> CREATOR = new Creator<PhotoPagerBean>() {
        @Override
        public PhotoPagerBean createFromParcel(Parcel in) {
            return new PhotoPagerBean(in);
        }

        @Override
        public PhotoPagerBean[] newArray(int size) {
            return new PhotoPagerBean[size];
        }
    };

    public ArrayList<String> getBigImgUrls() {
        return bigImgUrls;
    }

    public ArrayList<String> getSmallImgUrls() {
        return smallImgUrls;
    }

    public int getPageType() {
        return pageType;
    }

    public int getEnterType() {
        return enterType;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getVodVip() {
        return vodVip;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isHideHeadView() {
        return hideHeadView;
    }

    public boolean isOpenDownAnimate() {
        return openDownAnimate;
    }

    public boolean isFailureShowSmall() {
        return failureShowSmall;
    }

    public DotModel getDotModel() {
        return dotModel;
    }

    /**
     * Like state as the like icon takes it.
     */
    public boolean getLike() {
        // Reads the same field as isLike.
        return like;
    }
}
