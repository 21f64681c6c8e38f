/*
 * Room entity for one row per episode download, holding the task's progress and file state
 * together with the video details needed to show and play it offline. Room reads and writes each
 * column through the getter and setter pairs below, and the class adds no logic of its own. Rows
 * are keyed by episodeId, so there is a single record for each episode. Because creationTime has
 * two setters, code may set it under either name.
 */
package com.veldato.maiduidui.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "download_running")
public class DownloadRunningBean {
    /**
     * Room needs a non-null String primary key. A second insert with the same episodeId collides
     * with the existing row instead of adding one, and the insert's conflict strategy decides
     * whether it replaces the row or fails.
     */
    @PrimaryKey
    @NonNull
    private String episodeId;
    /**
     * 记录视频是专区视频还是vod视频
     */
    private int vodType;
    /**
     * 存入数据库默认-1,标识未知视频,无法区分类型
     */
    private int videoType = -1;
    /**
     * creationTime is written by both setCreateTime and setCreationTime, so either call sets this
     * one column.
     */
    private long creationTime;
    /**
     * The entity does not check completeSize, fileSize and progress against each other. They agree
     * only if callers update them together.
     */
    private long completeSize;
    /**
     * The capital first letter carries over to the column name, so the column is FinishTime and
     * not finishTime.
     */
    private long FinishTime;
    private long fileSize;
    private String localPath;
    private String name;
    private String episodeName;
    private String md5;
    private String downloadUrl;
    private String thumbnailPath;
    private String thumbnailUrl;
    private int taskStatus;
    private int fileType;
    private String lowerRightNumber;
    private String upperRightNumber;
    private String vodName;
    private String vodId;
    private int episodeNum;
    /**
     * This is a boxed Integer, so it can be null until it is set. Callers that assign
     * getIsVipSaction() to an int will throw NullPointerException on a null value.
     */
    private Integer isVipSaction;//0vip1非vip
    /**
     * This is also boxed and may be null. Unboxing an unset cdnType throws NullPointerException.
     */
    private Integer cdnType;
    /**
     * The column stores the raw int. The 0/1 meaning in the inline comment is not enforced here.
     */
    private int isFreeLimit;//0可试看1不可试看
    private int progress;//下载进度
    private int locationStart;//0正片1片头2片尾
    private int locationEnd;//0正片1片头2片尾
    private String coverImage;
    private int watermarkStatus;//水印类型
    private int bitrateType;//码率
    /**
     * This field is stored separately from bitrateType. Setting one never changes the other.
     */
    private int useBitrateType;//最后使用的码率
    /**
     * This field is public and also has accessors. Code may set it directly without going through
     * setUuid, and it is persisted the same way.
     */
    public String uuid;

    public int getBitrateType() {
        return bitrateType;
    }

    public Integer getCdnType() {
        return cdnType;
    }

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

    public int getProgress() {
        return progress;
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

    public void setCdnType(Integer cdnType) {
        this.cdnType = cdnType;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * This is an alias of setCreationTime and writes the same field. A later call to either one
     * overwrites the earlier value.
     */
    public void setCreateTime(long createTime) {
        this.creationTime = createTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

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
     * The parameter differs from the field only by letter case, so no this. prefix is needed to
     * avoid shadowing.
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

    public void setProgress(int progress) {
        this.progress = progress;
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

    public void setUseBitrateType(int useBitrateType) {
        this.useBitrateType = useBitrateType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * This replaces the -1 default. A row saved without calling it keeps -1.
     */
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
