/*
 * Holds one media row of the picker as immutable fields and derives its content URI from the MIME
 * type. valueOf reads the current row of a media cursor and copes with a missing or null duration,
 * width or height column. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them. Identity is the MediaStore id alone, so equals and hashCode match
 * items by id whatever their other fields hold.
 */
package com.veldato.maiduidui.view.zhihu.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.veldato.maiduidui.view.zhihu.MimeType;

/**
 * One photo or video of the picker, read from a row of the media cursor (MediaStore.Files
 * columns). The row with id {@link #ITEM_ID_CAPTURE} stands for the camera tile.
 */
public class Item implements Parcelable {
    public static final long ITEM_ID_CAPTURE = -1;

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    /** In milliseconds; 0 for photos. */
    public final long duration;
    public final int width;
    public final int height;

    public Item(long id, String mimeType, long size, long duration, int width, int height) {
        this.id = id;
        this.mimeType = mimeType;
        // The MIME prefix picks the images or video table, and anything else falls back to the
        // generic external files table. For example, id 42 with "video/mp4" gives the video table
        // URI ending in /42.
        Uri contentUri;
        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(contentUri, id);
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    /** Reads the cursor's current row. */
    public static Item valueOf(Cursor cursor) {
        // _ID, MIME_TYPE and SIZE must be in the cursor's projection. Only duration, width and
        // height may be missing.
        return new Item(
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                getLongOrZero(cursor, MediaStore.MediaColumns.DURATION),
                (int) getLongOrZero(cursor, MediaStore.MediaColumns.WIDTH),
                (int) getLongOrZero(cursor, MediaStore.MediaColumns.HEIGHT));
    }

    private static long getLongOrZero(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column (index -1) and a SQL NULL both give 0, so photos get duration 0 and
        // rows without dimensions get 0 x 0.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isGif() {
        // This is an exact match against "image/gif", unlike the prefix check that isVideo uses.
        return MimeType.GIF.toString().equals(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    /** Two items are the same media row when their ids match. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        // Only id is compared, so the camera tile equals any other item whose id is -1.
        return id == ((Item) obj).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    protected Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        // The uri is read back as it was stored, not rebuilt from mimeType. It is the third value
        // that writeToParcel writes.
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
        width = source.readInt();
        height = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
