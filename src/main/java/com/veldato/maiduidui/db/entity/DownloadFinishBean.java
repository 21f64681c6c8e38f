/*
 * Maps one row of the download_finish table describing a finished video download. A row records
 * the source and episode it came from, file sizes and local paths, display badges, bitrate choices
 * and the last play position. Rows are keyed by episodeId rather than a generated id, so each
 * episode has at most one finished record. All state is held in plain fields read and written
 * through getters and setters.
 */
package com.veldato.maiduidui.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * episodeId is the only key, so inserting a second record for the same episode collides with the
 * existing row; the outcome depends on the DAO's conflict strategy.
 */
@Entity(tableName = "download_finish")
public class DownloadFinishBean {
    private int episodeNum;

    /**
     * 文件类型
     */
    private int fileType;

    /**
     * 片源类型
     */
    private int vodType;

    /**
     * 视频总大小
     */
    private long fileSize;

    private int isFreeLimit;

    /**
     * This is a boxed Integer, so the column accepts null and getIsVipSaction may return null;
     * check for null rather than unboxing directly.
     */
    private Integer isVipSaction;//是否vip专享

    /**
     * 创建的uuid
     */
    public String uuid;

    /**
     * 文件下载完成大小
     */
    private long completeSize;

    /**
     * 文件创建时间戳
     */
    private long creationTime;

    /**
     * 下载url
     */
    private String downloadUrl;

    /**
     * 视频总时长
     */
    private int duration;

    /**
     * 片名ID
     */
    private String vodId;

    /**
     * 名称
     */
    private String name;

    /**
     * 下载任务状态
     */
    private int taskStatus;

    /**
     * 文件存本地路径
     */
    private String localPath;


    /**
     * 视频类型
     */
    private int videoType = -1;
    /**
     * 片名
     */
    private String vodName;

    /**
     * 剧集编号
     */
    @NonNull
    @PrimaryKey
    private String episodeId;

    /**
     * 剧集名称
     */
    private String episodeName;

    /**
     * 数据下载完成时间
     */
    private long FinishTime;

    private int locationEnd;

    private int locationStart;

    private String coverImage;

    private String thumbnailUrl;

    private String thumbnailPath;

    private String md5;

    /**
     * 右下角的标识
     */
    private String lowerRightNumber;

    /**
     * 右上角的标识
     */
    private String upperRightNumber;

    /**
     * 水印状态
     */
    private int watermarkStatus;

    /**
     * 码率类型
     */
    private int bitrateType;

    /**
     * 选择的码率类型
     */
    private int useBitrateType;

    /**
     * 当前播放的进度
     */
    private int playProgress;

    public int getBitrateType() {
        return bitrateType;
    }

    /**
     * completeSize and fileSize are both long, so sizes beyond the int range of about 2 GB are
     * kept without overflow.
     */
    public long getCompleteSize() {
        return completeSize;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Reads the FinishTime field, whose capital F also appears in the column name Room derives
     * from it.
     */
    public long getFinishTime() {
        return FinishTime;
    }

    public int getIsFreeLimit() {
        return isFreeLimit;
    }

    public Integer getIsVipSaction() {
        return isVipSaction;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * locationStart and locationEnd are kept as two independent ints, with no ordering check
     * between them.
     */
    public int getLocationEnd() {
        return locationEnd;
    }

    public int getLocationStart() {
        return locationStart;
    }

    public String getLowerRightNumber() {
        return lowerRightNumber;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUpperRightNumber() {
        return upperRightNumber;
    }

    public int getUseBitrateType() {
        return useBitrateType;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns -1 when setVideoType was never called, because the field starts at -1 rather than 0.
     */
    public int getVideoType() {
        return videoType;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public int getVodType() {
        return vodType;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    public void setBitrateType(int bitrateType) {
        this.bitrateType = bitrateType;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Writes the same creationTime field as setCreationTime, so the two names set one value and
     * the later call wins.
     */
    public void setCreateTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    /**
     * episodeNum is an int kept separate from the string key episodeId; nothing here ties the two
     * together.
     */
    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Assigns FinishTime without a this. prefix, because the lower-case parameter name does not
     * shadow the capitalised field.
     */
    public void setFinishTime(long finishTime) {
        FinishTime = finishTime;
    }

    public void setIsFreeLimit(int isFreeLimit) {
        this.isFreeLimit = isFreeLimit;
    }

    public void setIsVipSaction(Integer isVipSaction) {
        this.isVipSaction = isVipSaction;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocationEnd(int locationEnd) {
        this.locationEnd = locationEnd;
    }

    public void setLocationStart(int locationStart) {
        this.locationStart = locationStart;
    }

    public void setLowerRightNumber(String lowerRightNumber) {
        this.lowerRightNumber = lowerRightNumber;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUpperRightNumber(String upperRightNumber) {
        this.upperRightNumber = upperRightNumber;
    }

    /**
     * Stored separately from bitrateType; neither setter changes the other.
     */
    public void setUseBitrateType(int useBitrateType) {
        this.useBitrateType = useBitrateType;
    }

    /**
     * uuid is also a public field, so it can be set directly without this setter.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }
}
