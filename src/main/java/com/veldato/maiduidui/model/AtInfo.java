/*
 * Holds a user id and nickname together with start and end positions, and implements both
 * AdResourceCache and Parcelable. writeToParcel writes uuid and then nickName, and the Parcel
 * constructor reads them back in that order. The positions stay outside the parcel.
 */
package com.veldato.maiduidui.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.AdResourceCache;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;

public class AtInfo implements AdResourceCache, Parcelable {

    /**
     * Both positions are transient, which keeps them out of Java serialization and out of Gson's
     * default output. writeToParcel also skips them, so a copy rebuilt from a parcel has both at
     * 0.
     */
    @Expose
    private transient int endPos;

    @Expose
    private transient int startPos;

    @NotNull
    private String uuid;

    @NotNull
    private String nickName;

    public AtInfo(@NotNull String id, @NotNull String name) {
        this.uuid = id;
        this.nickName = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public AtInfo(Parcel in) {
        // Must read in the order writeToParcel wrote, uuid first and then nickName; swapping
        // either side swaps the two values.
        uuid = in.readString();
        nickName= in.readString();
    }

    public static final Creator<AtInfo> CREATOR = new Creator<AtInfo>() {
        @Override
        public AtInfo createFromParcel(Parcel source) {
            return new AtInfo(source);
        }

        @Override
        public AtInfo[] newArray(int size) {
            return new AtInfo[size];
        }
    };

    public int getEndPos() {
        return endPos;
    }

    @NotNull
    public String getId() {
        return uuid;
    }

    @NotNull
    public String getName() {
        return nickName;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public void setId(@NotNull String id) {
        this.uuid = id;
    }

    public void setName(@NotNull String name) {
        this.nickName = name;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
}
