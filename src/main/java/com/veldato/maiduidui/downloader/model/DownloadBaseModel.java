/*
 * Holds the details of one downloadable episode, with a getter and setter pair for each field and
 * no other logic. DownloadModelConverter.createDownloadTaskModel copies most of these fields into
 * a new DownloadTaskModel. Fields left unset keep Java defaults (0, false or null), except
 * watermarkStatus and videoType, which start at 1 and -1.
 */
package com.veldato.maiduidui.downloader.model;

public class DownloadBaseModel {

    private String episodeId;
    private String episodeName;
    private int episodeNum;
    private String downloadUrl;
    private String userUuid;
    private String vodId;
    private long fileSize;
    private String vodName;
    private String thumbnailUrl;
    private int bitrateType;
    private int isFreeLimit;
    /**
     * Boxed Integer, unlike the int isFreeLimit, so it can stay null; a caller that unboxes it
     * into an int would throw NullPointerException.
     */
    private Integer isVipSaction;
    /**
     * createDownloadTaskModel does not copy this, so a task built from this model starts without a
     * complete size.
     */
    private long completeSize;
    /**
     * Defaults to 0, which equals DownloadFileType.MP4, so a model whose type is never set counts
     * as MP4.
     */
    private int fileType;
    /**
     * createDownloadTaskModel does not copy this value.
     */
    private String md5;




    /**
     * locationStart and locationEnd, like the watermark fields below, pass unchanged into the task
     * model and from there into both database beans.
     */
    private int locationStart;
    private int locationEnd;
    private int useBitrateType;
    /**
     * Starts at 1, not 0, so a model whose status is never set still carries 1 into the task it
     * creates.
     */
    private int watermarkStatus = 1;
    private String upperRightNumber;
    private String lowerRightNumber;
    /**
     * Starts at -1, not 0, so code reading it can tell a never-set value from a real 0.
     */
    private int videoType=-1;
    private int vodType;
    public int getVodType() {
        return vodType;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }



    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getUseBitrateType() {
        return useBitrateType;
    }

    public void setUseBitrateType(int useBitrateType) {
        this.useBitrateType = useBitrateType;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    public String getUpperRightNumber() {
        return upperRightNumber;
    }

    public void setUpperRightNumber(String upperRightNumber) {
        this.upperRightNumber = upperRightNumber;
    }

    public String getLowerRightNumber() {
        return lowerRightNumber;
    }

    public void setLowerRightNumber(String lowerRightNumber) {
        this.lowerRightNumber = lowerRightNumber;
    }

    public int getLocationStart() {
        return locationStart;
    }

    public void setLocationStart(int locationStart) {
        this.locationStart = locationStart;
    }

    public int getLocationEnd() {
        return locationEnd;
    }

    public void setLocationEnd(int locationEnd) {
        this.locationEnd = locationEnd;
    }

    /**
     * 全选标记
     */
    private boolean isClickAll;

    /**
     * Flag for the page only: createDownloadTaskModel does not copy it, so it never reaches a task
     * or a database row.
     */
    public boolean isClickAll() {
        return isClickAll;
    }

    public void setClickAll(boolean clickAll) {
        isClickAll = clickAll;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public int getBitrateType() {
        return bitrateType;
    }

    public void setBitrateType(int bitrateType) {
        this.bitrateType = bitrateType;
    }

    /**
     * Returns null when no value was ever set.
     */
    public Integer getIsVipSaction() {
        return isVipSaction;
    }

    public void setIsVipSaction(Integer isVipSaction) {
        this.isVipSaction = isVipSaction;
    }

    public int getIsFreeLimit() {
        return isFreeLimit;
    }

    public void setIsFreeLimit(int isFreeLimit) {
        this.isFreeLimit = isFreeLimit;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }
    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }
    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
