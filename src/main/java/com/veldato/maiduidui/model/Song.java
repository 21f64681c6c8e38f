/*
 * Holds an audio file's metadata, filled field by field through setters, and carries it through a
 * Parcel. The protected Parcel constructor and writeToParcel handle the same ten fields in the
 * same order, strings with readString and writeString and ints with readInt and writeInt. CREATOR
 * is what the platform calls to rebuild a Song or an array of them. title, singer and album are
 * set and parcelled but have no getters in this class.
 */
package com.veldato.maiduidui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio file picked for a post: a local song read from the media store (file name, title,
 * duration in ms, singer, album, year, format, size in bytes, path) or the URL of an uploaded one.
 */
public class Song implements Parcelable {

    private String fileName;
    private String title;
    private int duration;
    private String singer;
    private String album;
    private String year;
    private String type;
    private int size;
    private String fileUrl;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Song() {
    }

    /**
     * Reads in the order writeToParcel writes; a song goes to the editor as an intent extra.
     */
    protected Song(Parcel in) {
        // Each step must read the same type the writer wrote at that position, e.g. the third
        // value is the int duration; a swapped step misreads all the rest.
        this.fileName = in.readString();
        this.title = in.readString();
        this.duration = in.readInt();
        this.singer = in.readString();
        this.album = in.readString();
        this.year = in.readString();
        this.type = in.readString();
        this.size = in.readInt();
        this.fileUrl = in.readString();
        this.url = in.readString();
    }

    /**
     * Looked up by the platform to unparcel a Song or an array of them.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null markers and come back as null.
        dest.writeString(this.fileName);
        dest.writeString(this.title);
        dest.writeInt(this.duration);
        dest.writeString(this.singer);
        dest.writeString(this.album);
        dest.writeString(this.year);
        dest.writeString(this.type);
        dest.writeInt(this.size);
        dest.writeString(this.fileUrl);
        dest.writeString(this.url);
    }
}
