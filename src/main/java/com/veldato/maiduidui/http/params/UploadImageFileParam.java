/*
 * Describes one image file upload: the File, its size as a String, MD5, a sort position and a
 * device number, plus request metadata such as token, device type, link type, os, sign, time, type
 * and version. It does not extend BaseParam, so nothing is inherited. Everything is stored
 * verbatim with no checks. The caller must keep size and fileMd5 consistent with the file, and
 * imgSort gives the image's place among the images it is sent with.
 */
package com.veldato.maiduidui.http.params;

import java.io.File;

public class UploadImageFileParam {
    /**
     * Request metadata fields, each null, or 0 for the numeric ones, until set.
     */
    private String appToken;
    private int deviceType;
    private String linkType;
    private String os;
    private String sign;
    private long time;
    private String type;
    private String version;

    /**
     * 图片
     */
    private File file;

    /**
     * Held as a String here, unlike the int size of the audio upload, so any format the caller
     * writes is passed along unchanged.
     */
    private String size;

    private String fileMd5;
    /**
     * 图片排序
     */
    private int imgSort;

    /**
     * Public as well as having accessors, so code can change it directly without going through
     * setDeviceNum.
     */
    public String deviceNum;

    public String getAppToken() {
        return appToken;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public File getFile() {
        return file;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    /**
     * 0 until set, so an image that was never given a position sorts as the first.
     */
    public int getImgSort() {
        return imgSort;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getOs() {
        return os;
    }

    public String getSign() {
        return sign;
    }

    public String getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
