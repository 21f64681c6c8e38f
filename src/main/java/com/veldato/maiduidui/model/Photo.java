/*
 * Describes one image for picking and uploading: its local file data (path, dimensions, size, mime
 * type) and the URLs filled in after upload. It is Parcelable so it can go into an Intent or
 * Bundle; the Parcel constructor reads the ten fields in exactly the order writeToParcel writes
 * them, so a new field must be added at the same position in both. isGif judges GIF from mimeType
 * first and from the path suffix second.
 */
package com.veldato.maiduidui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

//图片实体类：本地选中的图片（path），上传后的地址（url / smallUrl）
public class Photo implements Parcelable {
    private int id;
    private String path;    //本地路径
    private String url;     //上传后的原图地址
    private String smallUrl; //上传后的缩略图地址
    private int width;
    private int height;
    private long size;
    private String mimeType;
    private int index;      //上传时的顺序
    private boolean showCover; //是否显示遮罩

    public Photo() {
    }

    /**
     * Strings, ints and the long must each be read with the type written at the same step; a
     * mismatch misreads every later field.
     */
    protected Photo(Parcel in) {
        id = in.readInt();
        path = in.readString();
        url = in.readString();
        smallUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        mimeType = in.readString();
        index = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        showCover = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    /**
     * gif 以 mimeType 为准，没有 mimeType 时看路径后缀。
     */
    public boolean isGif() {
        // A non-null mimeType decides alone: mimeType image/png with path a.gif gives false, while
        // IMAGE/GIF gives true because case is ignored.
        if (mimeType != null) {
            return "image/gif".equalsIgnoreCase(mimeType);
        }
        // With no mimeType, a path such as IMG.GIF counts because it is lowercased first; a null
        // path gives false.
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(smallUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeInt(index);
        dest.writeByte((byte) (showCover ? 1 : 0));
    }

    /**
     * The platform looks up this static field to rebuild a Photo, or an array of them, from a
     * Parcel.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Leaves out smallUrl, index and showCover.
        return "Photo{id=" + id + ", path='" + path + "', url='" + url + "', width=" + width
                + ", height=" + height + ", size=" + size + ", mimeType='" + mimeType + "'}";
    }
}
