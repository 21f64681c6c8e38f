/*
 * Describes one emoji animation configuration: the text it matches, an image URL and type (1 means
 * gif), a numeric uuid, a directed flag and a caller-set identification code. equals and hashCode
 * read the same six fields, so instances work as keys in hash-based collections. compareTo orders
 * by isAppointVod alone, highest first, so a sort puts directed entries ahead. Entries with equal
 * flags compare as 0 and keep no further order.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class DanmuAnimConfigModel implements Comparable<DanmuAnimConfigModel> {

    /**
     * 配置时填入一个不重复的标识值, 用于区分子结构 DanmuAnimCacheModel
     */
    public String identificationCode;

    /**
     * 图片地址
     */
    public String emojiImageUrl;
    /**
     * 图片类型, 1:gif
     */
    public int emojiImageType;
    /**
     * 匹配的文本
     */
    public String emojiText;

    public int uuid;

    /**
     * 是否是定向指定弹幕, 优先处理
     */
    public int isAppointVod;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // Because the test is instanceof, a DanmuAnimCacheModel can equal a plain config model
        // that has the same six fields; the cache-only fields are never compared.
        if (obj instanceof DanmuAnimConfigModel) {
            DanmuAnimConfigModel model = (DanmuAnimConfigModel) obj;
            return TextUtils.equals(this.emojiText, model.emojiText) &&
                    this.uuid == model.uuid &&
                    this.emojiImageType == model.emojiImageType &&
                    TextUtils.equals(this.emojiImageUrl, model.emojiImageUrl) &&
                    TextUtils.equals(this.identificationCode, model.identificationCode) &&
                    this.isAppointVod == model.isAppointVod;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual 31 multiplier over exactly the fields that equals
        // reads, so equal objects get equal hashes; a null string contributes 0.
        int result = emojiText != null ? emojiText.hashCode() : 0;
        result = 31 * result + uuid;
        result = 31 * result + emojiImageType;
        result = 31 * result + (emojiImageUrl != null ? emojiImageUrl.hashCode() : 0);
        result = 31 * result + (identificationCode != null ? identificationCode.hashCode() : 0);
        result = 31 * result + isAppointVod;
        return result;
    }

    @Override
    public int compareTo(DanmuAnimConfigModel danmuAnimConfigModel) {
        if (danmuAnimConfigModel == null) {
            return 1;
        }
        // Reversed subtraction gives descending order: this at 0 against another at 1 yields 1, so
        // this sorts after it. A null argument also yields 1.
        return danmuAnimConfigModel.isAppointVod - this.isAppointVod;
    }

    public int getEmojiImageType() {
        return emojiImageType;
    }

    public String getEmojiImageUrl() {
        return emojiImageUrl;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public int getIsAppointVod() {
        return isAppointVod;
    }

    public int getUuid() {
        return uuid;
    }

    public void setEmojiImageType(int emojiImageType) {
        this.emojiImageType = emojiImageType;
    }

    public void setEmojiImageUrl(String emojiImageUrl) {
        this.emojiImageUrl = emojiImageUrl;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public void setIsAppointVod(int isAppointVod) {
        this.isAppointVod = isAppointVod;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
