/*
 * Describes one ad: its image and jump links, position, jump and video types, window sizing and
 * the terminal it is shown on, plus a free-form value. The image type and cache file path are
 * transient, so serialization skips them and they are filled only through their setters.
 * LiveRoomAdListModel reads showAnchorTerminal to decide which ads pass its filter.
 */
package com.veldato.maiduidui.libs.im.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.util.ImageType;

public class LiveRoomAdModel {
    private String mddUrl;//mdd跳转链接
    private String imgUrl;//广告图链接
    /**
     * A String here, while LiveRoomAdListModel.position is an int.
     */
    private String position;//广告位
    private int vodType;  //vod类型
    private int jumpType; //跳转类型

    private int halfWindowHeightRatio;  //半窗口高度比例
    private int fullScreen;             //是否全屏
    /**
     * LiveRoomAdListModel accepts 1 in both of its cases, 2 only when orientation equals
     * vesionName, and 0 only when they differ; any other value never passes that filter.
     */
    private int showAnchorTerminal;  //展示终端
    private String value;
    private transient ImageType imageType = null;
    private transient String cacheFilePath = null;

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public int getHalfWindowHeightRatio() {
        return halfWindowHeightRatio;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public String getPosition() {
        return position;
    }

    public int getShowAnchorTerminal() {
        return showAnchorTerminal;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null or empty value gives "-1", so this never returns an empty string, while getValue
     * still returns the raw field.
     */
    public String getValueLog() {
        if (TextUtils.isEmpty(value)) {
            return "-1";
        }
        return value;
    }

    public int getVodType() {
        return vodType;
    }

    public void setCacheFilePath(String str) {
        this.cacheFilePath = str;
    }

    public void setFullScreen(int i) {
        this.fullScreen = i;
    }

    public void setHalfWindowHeightRatio(int i) {
        this.halfWindowHeightRatio = i;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public void setImgUrl(String str) {
        this.imgUrl = str;
    }

    public void setJumpType(int i) {
        this.jumpType = i;
    }

    public void setMddUrl(String str) {
        this.mddUrl = str;
    }

    public void setPosition(String str) {
        this.position = str;
    }

    public void setShowAnchorTerminal(int i) {
        this.showAnchorTerminal = i;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void setVodType(int i) {
        this.vodType = i;
    }
}
