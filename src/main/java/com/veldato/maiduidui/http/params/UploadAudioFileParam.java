/*
 * Describes one audio file upload: the File itself, its duration in seconds, MD5 string and byte
 * size, plus request metadata such as token, device type, link type, os, sign, time, type and
 * version. It extends BaseParam and still declares these metadata fields itself. The class does no
 * I/O and no checks. The File is only a path reference, and duration, size and fileMd5 are
 * whatever the caller sets, so keeping them consistent with the file is the caller's job.
 */
package com.veldato.maiduidui.http.params;

import java.io.File;

/**
 * 上传音频参数类
 */

public class UploadAudioFileParam extends BaseParam {

    /**
     * Each metadata field is stored verbatim, so a request built from this object sends exactly
     * what the caller provided.
     */
    private String appToken;
    private int deviceType;
    private String linkType;
    private String os;
    /**
     * Stored as given; nothing in this class computes it from the other fields, so it must be set
     * after they are final if it depends on them.
     */
    private String sign;
    /**
     * Primitive long, 0 until set.
     */
    private long time;
    private String type;
    private String version;

    /**
     * 文件流
     */
    private File file;

    /**
     * file的时长单位秒
     */
    private int duration;

    /**
     * MD5串
     */
    private String fileMd5;

    /**
     * 文件大小
     */
    private int size;

    public String getAppToken() {
        return appToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Returns the File reference as set, or null; the file is not opened or checked for existence
     * here.
     */
    public File getFile() {
        return file;
    }

    public String getFileMd5() {
        return fileMd5;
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

    /**
     * An int, so sizes past Integer.MAX_VALUE (2147483647 bytes, about 2 GB) cannot be held.
     */
    public int getSize() {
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

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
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

    public void setSize(int size) {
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
