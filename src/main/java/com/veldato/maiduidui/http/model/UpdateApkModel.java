/*
 * Describes an available app update: version, image, text, download link, file checksum, an update
 * mode and how often the prompt repeats. toJson builds an instance from a JSON string and returns
 * null on failure. createTest returns an instance holding only the field defaults.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import app.util5.JsonUtils2;

public class UpdateApkModel {

    /**
     * 提示模式：每次打开都显示
     */
    public static final int TYPE_SHOW_EVERY_OPEN = 1;
    /**
     * 提示模式：每天第一次打开的时候显示
     */
    public static final int TYPE_SHOW_EVERY_DAY = 2;
    /**
     * 提示模式：只提示一次
     */
    public static final int TYPE_SHOW_ONLY_ONE = 3;

    /**
     * updateMode starts at 1 and hintFrequency at TYPE_SHOW_EVERY_OPEN; these values stay until a
     * setter changes them.
     */
    private int updateMode = 1;
    private String version;
    private String updateImg;
    private String updateContent;
    private String downloadLink;
    private String fileMd5;
    private int hintFrequency = TYPE_SHOW_EVERY_OPEN;

    /**
     * Despite its name, this method parses JSON into a model. TextUtils.isEmpty treats both null
     * and an empty string as empty, so either one returns null without any parsing. Any exception
     * from JsonUtils2.fromJson3 is swallowed, so callers see null for every failure and must check
     * for it.
     */
    public static UpdateApkModel toJson(String json) {
        UpdateApkModel model = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                model = JsonUtils2.fromJson3(UpdateApkModel.class, json);
            } catch (Exception e) {
                // unparsable input yields null
            }
        }
        return model;
    }

    /**
     * 用于测试
     */
    public static UpdateApkModel createTest() {
        UpdateApkModel model = new UpdateApkModel();
        return model;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateImg() {
        return updateImg;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    /**
     * 提示频率
     */
    public int getHintFrequency() {
        return hintFrequency;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    /**
     * No check is made that the value is one of the three TYPE_SHOW constants; any other int is
     * stored as given.
     */
    public void setHintFrequency(int hintFrequency) {
        this.hintFrequency = hintFrequency;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateImg(String updateImg) {
        this.updateImg = updateImg;
    }

    public void setUpdateMode(int updateMode) {
        this.updateMode = updateMode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
