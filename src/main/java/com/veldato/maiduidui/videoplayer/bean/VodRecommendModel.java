/*
 * Holds one recommendation entry as plain fields, each with a getter and a setter that pass values
 * in and out unchanged. The only computed value is getRouterLogId, which picks one of three fixed
 * id strings from vodType. Nothing is validated or defaulted beyond Java's own defaults, so unset
 * strings stay null and unset ints stay 0.
 */
package com.veldato.maiduidui.videoplayer.bean;

public class VodRecommendModel {
    private int commentNum;
    private String coverImage;
    private int isHot;
    private int isSelected;
    private int isTop;
    private String logPosID;
    private String metaData;
    private String name;
    private String oriUrl;
    private int position;
    private String sactionUuid;
    private String serviceNumName;
    private String uuid;
    /**
     * Read by getRouterLogId, where only the values 3 and 4 get ids of their own; 0, the default
     * when never set, falls to the shared fallback id.
     */
    private int vodType;

    public int getCommentNum() {
        return this.commentNum;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public int getIsHot() {
        return this.isHot;
    }

    public int getIsSelected() {
        return this.isSelected;
    }

    public int getIsTop() {
        return this.isTop;
    }

    public String getLogPosID() {
        return this.logPosID;
    }

    public String getMetaData() {
        return this.metaData;
    }

    public String getName() {
        return this.name;
    }

    public String getOriUrl() {
        return this.oriUrl;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Maps vodType to a fixed id string: 3 gives "1020", 4 gives "1001", and every other value,
     * including the unset 0, gives "1004". For example, vodType 4 fails the first test, passes the
     * inner one and returns "1001". The result depends only on vodType and is worked out again on
     * each call.
     */
    public String getRouterLogId() {
        int vodType = this.vodType;
        if (vodType != 3) {
            return vodType != 4 ? "1004" : "1001";
        }
        return "1020";
    }

    public String getSactionUuid() {
        return this.sactionUuid;
    }

    public String getServiceNumName() {
        return this.serviceNumName;
    }

    public String getUuid() {
        return this.uuid;
    }

    public int getVodType() {
        return this.vodType;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLogPosID(String logPosID) {
        this.logPosID = logPosID;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setServiceNumName(String serviceNumName) {
        this.serviceNumName = serviceNumName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
