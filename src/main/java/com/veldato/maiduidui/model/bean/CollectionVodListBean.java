/*
 * Holds one entry of a video collection list: an id, three image URLs, a name and several counters
 * and times copied from CollectionVodListModel. It also has two fields, seq and isChecked, that
 * callers can change after creation. Companion.parseMode builds the bean, turning null strings
 * into "" and always starting with isChecked false, and getImageV2 picks which of the three images
 * to show.
 */
package com.veldato.maiduidui.model.bean;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.CollectionVodListModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class CollectionVodListBean implements Bean {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String uuid;
    @NotNull
    private final String coverImage;
    @NotNull
    private final String downImage;
    @NotNull
    private final String sideImage;
    @NotNull
    private final String name;
    private final int totalNum;
    private final long playNum;
    private final int isVip;
    private final long time;
    private final int num;
    private final int updateNum;
    private final int topNewNum;
    /**
     * seq and isChecked are the only mutable fields, changed through setSeq and setChecked.
     */
    private int seq;
    private boolean isChecked;

    /**
     * Each bit of mask, from 1 for uuid up to 8192 for isChecked in parameter order, swaps that
     * argument for its default: "" for strings, 0 for numbers and false for the flag. Example:
     * mask 3 resets uuid and coverImage to "" and keeps every other argument.
     */
    public CollectionVodListBean(String uuid, String coverImage, String downImage, String sideImage, String name, int totalNum, long playNum, int isVip, long time, int num, int updateNum, int topNewNum, int seq, boolean isChecked, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : uuid, (mask & 2) != 0 ? "" : coverImage, (mask & 4) != 0 ? "" : downImage, (mask & 8) != 0 ? "" : sideImage, (mask & 16) != 0 ? "" : name, (mask & 32) != 0 ? 0 : totalNum, (mask & 64) != 0 ? 0 : playNum, (mask & 128) != 0 ? 0 : isVip, (mask & 256) != 0 ? 0 : time, (mask & 512) != 0 ? 0 : num, (mask & 1024) != 0 ? 0 : updateNum, (mask & 2048) != 0 ? 0 : topNewNum, (mask & 4096) != 0 ? 0 : seq, (mask & 8192) != 0 ? false : isChecked);
    }

    public CollectionVodListBean(@NotNull String uuid, @NotNull String coverImage, @NotNull String downImage, @NotNull String sideImage, @NotNull String name, int totalNum, long playNum, int isVip, long time, int num, int updateNum, int topNewNum, int seq, boolean isChecked) {
        this.uuid = uuid;
        this.coverImage = coverImage;
        this.downImage = downImage;
        this.sideImage = sideImage;
        this.name = name;
        this.totalNum = totalNum;
        this.playNum = playNum;
        this.isVip = isVip;
        this.time = time;
        this.num = num;
        this.updateNum = updateNum;
        this.topNewNum = topNewNum;
        this.seq = seq;
        this.isChecked = isChecked;
    }

    @NotNull
    public final String getImageV2(boolean isDown) {
        if (!TextUtils.isEmpty(this.coverImage)) {
            return this.coverImage;
        }
        if (!TextUtils.isEmpty(isDown ? this.downImage : this.sideImage)) {
            return isDown ? this.downImage : this.sideImage;
        }
        if (!TextUtils.isEmpty(isDown ? this.sideImage : this.downImage)) {
            return isDown ? this.sideImage : this.downImage;
        }
        return "";
    }

    @NotNull
    public final String getCoverImage() {
        return this.coverImage;
    }

    @NotNull
    public final String getDownImage() {
        return this.downImage;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getNum() {
        return this.num;
    }

    public final long getPlayNum() {
        return this.playNum;
    }

    public final int getSeq() {
        return this.seq;
    }

    @NotNull
    public final String getSideImage() {
        return this.sideImage;
    }

    public final long getTime() {
        return this.time;
    }

    public final int getTopNewNum() {
        return this.topNewNum;
    }

    public final int getTotalNum() {
        return this.totalNum;
    }

    public final int getUpdateNum() {
        return this.updateNum;
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final int isVip() {
        return this.isVip;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        @NotNull
        public final CollectionVodListBean parseMode(@NotNull CollectionVodListModel model) {
            String uuidValue;
            String coverImageValue;
            String downImageValue;
            String sideImageValue;
            String nameValue;
            String uuid = model.getUuid();
            String empty = "";
            if (uuid == null) {
                uuidValue = empty;
            } else {
                uuidValue = uuid;
            }
            String coverImage = model.getCoverImage();
            if (coverImage == null) {
                coverImageValue = empty;
            } else {
                coverImageValue = coverImage;
            }
            String downImage = model.getDownImage();
            if (downImage == null) {
                downImageValue = empty;
            } else {
                downImageValue = downImage;
            }
            String sideImage = model.getSideImage();
            if (sideImage == null) {
                sideImageValue = empty;
            } else {
                sideImageValue = sideImage;
            }
            String name = model.getName();
            if (name == null) {
                nameValue = empty;
            } else {
                nameValue = name;
            }
            return new CollectionVodListBean(uuidValue, coverImageValue, downImageValue, sideImageValue, nameValue, model.getTotalNum(), model.getPlayNum(), model.getIsVip(), model.getTime(), model.getNum(), model.getUpdateNum(), model.getTopNewNum(), model.getSeq(), false);
        }
    }

    public CollectionVodListBean() {
        // 16383 has all fourteen mask bits set, so every field takes its default and the null and
        // zero arguments are ignored.
        this((String) null, (String) null, (String) null, (String) null, (String) null, 0, 0L, 0, 0L, 0, 0, 0, 0, false, 16383, (DefaultConstructorMarker) null);
    }
}
