/*
 * Describes one video file upload: the File and its MD5 string, plus request metadata such as
 * token, device type, link type, os, sign, time, type and version. It does not extend BaseParam,
 * and unlike the audio upload it has no duration or size. Values are stored verbatim, so matching
 * fileMd5 to the file is up to the caller.
 */
package com.veldato.maiduidui.http.params;

import java.io.File;

/**
 * 上传视频参数类
 */

public class UploadVideoFileParam {

    /**
     * Request metadata fields with plain accessors; each is null, or 0 for deviceType and time,
     * until set.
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
     * 文件流
     */
    private File file;


    /**
     * MD5串
     */
    private String fileMd5;

    public String getAppToken() {
        return appToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the File reference as set or null; no I/O happens here.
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
