/*
 * Holds one cached m3u8 playlist as a row of the Room table M3U8Master, keyed by the string uuid.
 * The public fields record which episode and bitrate it is, where and under which name the
 * playlist is cached, its download progress and totals, and display data. The getters and setters
 * read and write those fields with no checks. The constructor starts each record with isFinish,
 * tsCount and duration at 0.
 */
package app.cache.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "M3U8Master")
public class M3u8DbModel {

    /**
     * Room needs a non-null primary key, but the constructor leaves uuid null, so uuid must be set
     * before the row is inserted. A second insert with the same uuid hits the primary key
     * constraint, and the conflict strategy of the insert decides what happens.
     */
    @PrimaryKey
    @NonNull
    public String uuid;     /** 主键ID */
    public String vodId;    /** 视频集ID */
    @NonNull
    public String episodeId;/** 每集视频的唯一ID */
    public int episodeNum;  /** 第几集 */
    public int bitrateType; /** 清晰度类型 */

    public String cachePath;/** 缓存路径 */
    public String fileName;/** m3u8文件名 */
    public String urlPath;  /** m3u8文件的url路径 */
    /**
     * Kept as an int flag rather than a boolean column; it starts at 0 and changes only through
     * setIsFinish or a direct write to this public field.
     */
    public int isFinish;    /** m3u8是否缓存完成 */
    public long creationTime; /** 创建时间戳 */
    public long fileSize;   /** 文件总大小 */
    public int tsCount;     /** TS文件数目 */
    public float duration;  /** 视频时长 */

    public String vodName; /** 视频名字 */
    public String episodeName;/** 每集视频的名字 */
    public int pcdnType;   /** pcdn类型 */
    public String streamInf;   /** m3u8中的码率信息 */
    public String otherInfo; /** 其他信息 */
    public String url;

    /**
     * Only these three are set; the other numbers stay 0 and every String, including uuid and
     * episodeId, stays null.
     */
    public M3u8DbModel(){
        isFinish = 0;
        tsCount = 0;
        duration = 0;
    }

    /**
     * Every setter and getter here is a plain field access with no validation, so calling one is
     * the same as using the public field.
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

    public void setStreamInf(String streamInf) {
        this.streamInf = streamInf;
    }

    public void setTsCount(int tsCount) {
        this.tsCount = tsCount;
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
     * The annotation is only a hint to tools; the getter returns whatever was stored, including
     * null if episodeId was never set.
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

    public String getStreamInf() {
        return streamInf;
    }

    public int getTsCount() {
        return tsCount;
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

    /**
     * Lists all nineteen fields in declaration order for logging; null Strings print as the word
     * null.
     */
    @Override
    public String toString() {
        return "M3U8DBModel{" +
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
                ", tsCount=" + tsCount +
                ", duration=" + duration +
                ", vodName='" + vodName + '\'' +
                ", episodeName='" + episodeName + '\'' +
                ", pcdnType='" + pcdnType + '\'' +
                ", streamInf='" + streamInf + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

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
