/*
 * Describes a clip to cut from a recorded video: the source vodUuid and sactionUuid, a start and
 * end time, a media type code, and an already uploaded file's MD5 and URL, plus request metadata
 * fields. It extends BaseParam and declares its own appToken, os, sign, time and version. Nothing
 * is validated. The setters accept any values, and keeping startTimes no greater than endTimes is
 * left to the caller. Each field has its own getter and setter pair.
 */
package com.veldato.maiduidui.http.params;

/**
 * 上传视频截图参数类
 */

public class UploadCutVideoGifParam extends BaseParam {

    /**
     * Request metadata fields, each stored verbatim with its own accessor pair and null, or 0 for
     * time, until set.
     */
    private String appToken;
    private String os;
    private String sign;
    private long time;
    private String version;

    /**
     * 回放uuid
     */
    private String vodUuid;

    /**
     * 0 原始视频、1 mp4、2 hls、3 hls加密、4 pcm 音频、5 mp3 音频、6 flv视频、7 图片
     */
    private int type;
    /**
     * 动作uuid
     */
    private String sactionUuid;
    /**
     * 起始时间
     */
    private int startTimes;
    /**
     * 结束时间
     */
    private int endTimes;
    /**
     * md5
     */
    private String fileMd5;
    /**
     * 文件地址
     */
    private String fileURL;


    public String getAppToken() {
        return appToken;
    }

    /**
     * Primitive int in the same unit as startTimes, which is not given here; 0 until set.
     */
    public int getEndTimes() {
        return endTimes;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    /**
     * Returned exactly as set; the string is not parsed or checked as a URL.
     */
    public String getFileURL() {
        return fileURL;
    }

    public String getOs() {
        return os;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public String getSign() {
        return sign;
    }

    public int getStartTimes() {
        return startTimes;
    }

    public long getTime() {
        return time;
    }

    /**
     * 0 until set, which is the first code in the list on the field, so an unset type looks like a
     * deliberate choice of that code.
     */
    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setEndTimes(int endTimes) {
        this.endTimes = endTimes;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStartTimes(int startTimes) {
        this.startTimes = startTimes;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
