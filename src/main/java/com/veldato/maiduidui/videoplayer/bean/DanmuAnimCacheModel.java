/*
 * Extends the emoji animation config with facts about a locally cached copy: the intrinsic width
 * and height of the source image and the path of the cached file. checkCacheReady treats the entry
 * as usable only when both sizes are positive and the path names an existing, non-empty regular
 * file, so size and path must both be set before the entry counts as ready. copy pulls the shared
 * config fields from another config model. isSameContent compares this entry against a config, so
 * a cache entry can be matched to one. clear resets the cache-specific state.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DanmuAnimCacheModel extends DanmuAnimConfigModel {

    /**
     * 固有宽度, 源资源大小
     */
    private int intrinsicWidth;
    /**
     * 固有高度, 源资源大小
     */
    private int intrinsicHeight;

    /**
     * 缓存的文件地址
     */
    private String cacheFile;

    /**
     * 是否已缓存, 并检查大小, 否则文件有误
     */
    public boolean checkCacheReady() {
        if (!hasSize()) {
            return false;
        }
        if (TextUtils.isEmpty(cacheFile)) {
            return false;
        }
        // Building and probing a File can throw, for example a SecurityException from exists; any
        // exception falls through to false, so a failed check reads as not cached.
        try {
            File file = new File(cacheFile);
            return file.exists() && file.isFile() && file.length() > 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Resets size, path, image type and identification code, so checkCacheReady reports false
     * afterwards; uuid, emojiText, emojiImageUrl and isAppointVod keep their current values.
     */
    public void clear() {
        this.intrinsicWidth = 0;
        this.intrinsicHeight = 0;
        this.cacheFile = null;
        this.emojiImageType = 0;
        this.identificationCode = null;
    }

    /**
     * Copies only the inherited config fields; the intrinsic size and cacheFile keep their current
     * values.
     */
    public void copy(DanmuAnimConfigModel configModel) {
        this.uuid = configModel.uuid;
        this.emojiText = configModel.emojiText;
        this.emojiImageType = configModel.emojiImageType;
        this.emojiImageUrl = configModel.emojiImageUrl;
        this.identificationCode = configModel.identificationCode;
        this.isAppointVod = configModel.isAppointVod;
    }

    public boolean isSameContent(DanmuAnimConfigModel data) {

        if (this == data) {
            return true;
        }
        if (data == null) {
            return false;
        }

        String url1 = this.emojiImageUrl;
        String url2 = data.emojiImageUrl;
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            return false;
        }

        boolean sameUrlPath;
        try {
            sameUrlPath = TextUtils.equals(url1, url2) || TextUtils.equals(new URL(emojiImageUrl).getPath(), new URL(data.emojiImageUrl).getPath());
        } catch (MalformedURLException e) {
            return false;
        }
        return this.uuid == data.uuid &&
                sameUrlPath &&
                this.emojiImageType == data.emojiImageType &&
                this.isAppointVod == data.isAppointVod &&
                TextUtils.equals(this.identificationCode, data.identificationCode);
    }

    public String getCacheFile() {
        return cacheFile;
    }

    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public boolean hasSize() {
        return intrinsicWidth > 0 && intrinsicHeight > 0;
    }

    public boolean isGif() {
        return emojiImageType == 1;
    }

    public void setCacheFile(String cacheFile) {
        this.cacheFile = cacheFile;
    }

    public void setIntrinsicHeight(int intrinsicHeight) {
        this.intrinsicHeight = intrinsicHeight;
    }

    public void setIntrinsicWidth(int intrinsicWidth) {
        this.intrinsicWidth = intrinsicWidth;
    }

    @NonNull
    @Override
    public String toString() {
        return "DanmuAnimCacheModel{" +
                "identificationCode='" + identificationCode + '\'' +
                ", emojiImageUrl='" + emojiImageUrl + '\'' +
                ", emojiImageType=" + emojiImageType +
                ", emojiText='" + emojiText + '\'' +
                ", uuid=" + uuid +
                ", intrinsicHeight=" + intrinsicHeight +
                ", intrinsicWidth=" + intrinsicWidth +
                ", cacheFile='" + cacheFile + '\'' +
                '}';
    }
}
