/*
 * Holds one related-video entry: a String uuid, an int vodType, a title, the play count as both an
 * int and a display string, coverImage and downImage strings, a relaVodUuid, rcmdDataSource and
 * metaData. Every member is a plain accessor with no validation or conversion, and only title
 * carries @TransformHKParam.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class VideoRelevantModel {

    private int vodType;
    private String uuid;
    @TransformHKParam
    private String title;
    /**
     * playNum and playNumStr are set separately; nothing here derives one from the other, so code
     * that updates one must update both to keep them matching.
     */
    private int playNum;
    private String playNumStr;
    private String coverImage;
    private String downImage;
    private String relaVodUuid;
    private String rcmdDataSource;
    /**
     * Held as a raw String; this class does not parse it.
     */
    private String metaData;

    public String getCoverImage() {
        return coverImage;
    }

    public String getDownImage() {
        return downImage;
    }

    public String getMetaData() {
        return metaData;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getPlayNumStr() {
        return playNumStr;
    }

    public String getRcmdDataSource() {
        return rcmdDataSource;
    }

    public String getRelaVodUuid() {
        return relaVodUuid;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVodType() {
        return vodType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setPlayNumStr(String playNumStr) {
        this.playNumStr = playNumStr;
    }

    public void setRcmdDataSource(String rcmdDataSource) {
        this.rcmdDataSource = rcmdDataSource;
    }

    public void setRelaVodUuid(String relaVodUuid) {
        this.relaVodUuid = relaVodUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
