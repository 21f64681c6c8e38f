/*
 * Holds one cached MP4 file as a row of the Room table Mp4Cache, keyed by the string uuid. It has
 * the same episode, cache location, progress, size, duration and display fields as M3u8DbModel,
 * but no tsCount or streamInf. The accessors read and write the public fields with no checks, and
 * the constructor starts each record with isFinish and duration at 0.
 */
package app.cache.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Mp4Cache")
public class Mp4DbModel {

    /**
     * Room needs a non-null primary key, but uuid is null after construction, so it has to be set
     * before insert. Reusing a uuid hits the key constraint.
     */
    @PrimaryKey
    @NonNull
    public String uuid;     /** mp4 cache字段主键ID */
    public String vodId;    /** 视频集ID */
    @NonNull
    public String episodeId;/** 每集视频的唯一ID */
    public int episodeNum;  /** 第几集 */
    public int bitrateType; /** 清晰度类型 */

    public String cachePath;/** 缓存路径 */
    public String fileName;/** mp4文件名 */
    public String urlPath;  /** mp4文件的url路径 */
    /**
     * An int flag that is 0 from the constructor and changes only through setIsFinish or a direct
     * write to the field.
     */
    public int isFinish;    /** mp4是否缓存完成 */
    public long creationTime; /** 创建时间戳 */
    public long fileSize;   /** 文件总大小 */
    public float duration;  /** 视频时长 */


    public String vodName; /** 视频名字 */
    public String episodeName;/** 每集视频的名字 */
    public int pcdnType;   /** pcdn类型 */
    public String otherInfo; /** 其他信息 */
    public String url;

    /**
     * Only isFinish and duration are set; bitrateType, fileSize and the other numbers stay 0, and
     * every String stays null.
     */
    public Mp4DbModel(){
        isFinish = 0;
        duration = 0;
    }

    /**
     * Like every accessor in this class, this is a bare field assignment with no validation.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPcdnType(int pcdnType) {
        this.pcdnType = pcdnType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public int getBitrateType() {
        return bitrateType;
    }

    public String getCachePath() {
        return cachePath;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Returns the stored value as it is; the annotation is not checked at run time.
     */
    @NonNull
    public String getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public int getPcdnType() {
        return pcdnType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setBitrateType(int bitrateType) {
        this.bitrateType = bitrateType;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Dumps all seventeen fields in declaration order for logging, with null Strings shown as
     * null.
     */
    @Override
    public String toString() {
        return "Mp4DBModel{" +
                "uuid='" + uuid + '\'' +
                ", vodId='" + vodId + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", episodeNum=" + episodeNum +
                ", bitrateType=" + bitrateType +
                ", cachePath='" + cachePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", urlPath='" + urlPath + '\'' +
                ", isFinish=" + isFinish +
                ", creationTime=" + creationTime +
                ", fileSize=" + fileSize +
                ", duration=" + duration +
                ", vodName='" + vodName + '\'' +
                ", episodeName='" + episodeName + '\'' +
                ", pcdnType='" + pcdnType + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * The parameter annotation only warns tools; a null passed here is stored and then fails at
     * insert against the NOT NULL column.
     */
    public void setEpisodeId(@NonNull String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }
}
