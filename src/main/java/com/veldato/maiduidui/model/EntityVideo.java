/*
 * Carries one video's thumbnail path, file path, duration, size and url, plus owner fields, and
 * can pass through an Android Parcel. writeToParcel and the Parcel constructor form a pair that
 * moves exactly five fields in one fixed order: thumbPath, path, duration, size, url. CREATOR
 * rebuilds instances through that constructor, so coverImg, uuid, uuidName, uuidType and
 * isReviewing come back at their defaults after a parcel round trip.
 */
package com.veldato.maiduidui.model;

import android.os.Parcel;
import android.os.Parcelable;

//相册实体类
public class EntityVideo implements Parcelable {
    private String thumbPath;   //缩略图
    private String path;    //视频地址 包含情形：原视频地址/视频地址
    private int duration;  //时长
    private int size;  //视频大小
    private String url; //视频url
    private String uuidName; //视频所属的uuidName
    private String coverImg; //视频所属的coverImg
    private String uuid; //视频所属的uuid
    private String uuidType; //视频所属的uuidType
    /**
     * Being transient, this flag is skipped by serializers that honor the modifier, such as Gson
     * with its default settings. It is also never written to the parcel.
     */
    private transient boolean isReviewing; //是否在审核中

    public EntityVideo() {
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuidType() {
        return uuidType;
    }

    public void setUuidType(String uuidType) {
        this.uuidType = uuidType;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUuidName() {
        return uuidName;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public boolean isReviewing() {
        return isReviewing;
    }

    public void setReviewing(boolean reviewing) {
        isReviewing = reviewing;
    }

    /**
     * Prints only the five parceled fields, and url is printed without surrounding quotes.
     */
    @Override
    public String toString() {
        return "EntityVideo{" +
                "thumbPath='" + thumbPath + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", url=" + url +
                '}';
    }

    /**
     * Parcelable requires this CREATOR field. newArray returns an array filled with nulls, and
     * createFromParcel delegates to the Parcel constructor below.
     */
    public static final Creator<EntityVideo> CREATOR = new Creator<EntityVideo>() {
        @Override
        public EntityVideo createFromParcel(Parcel source) {
            return new EntityVideo(source);
        }

        @Override
        public EntityVideo[] newArray(int size) {
            return new EntityVideo[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor field for field. Any
     * added field needs a matching read at the same position, or every later value would be read
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbPath);//缩略图
        dest.writeString(this.path); //原视频地址
        dest.writeInt(this.duration);  //时长
        dest.writeInt(this.size);  //视频大小
        dest.writeString(this.url); //视频url
    }

    /**
     * Reads back in the same order as writeToParcel wrote. Fields not read here keep their
     * defaults: null for the four strings and false for isReviewing.
     */
    public EntityVideo(Parcel in) {
        this.thumbPath = in.readString();//缩略图
        this.path = in.readString(); //原视频地址
        this.duration = in.readInt();  //时长
        this.size = in.readInt();  //视频大小
        this.url = in.readString(); //视频url
    }

}
