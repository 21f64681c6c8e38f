/*
 * Room entity for the Mp4Cache table, with the same shape as M3u8Master minus its md5, tsCount,
 * streamInf and cacheType fields. Each row is keyed by a uuid string and holds vod and episode
 * identifiers, a bitrate type, a local cache path and file name, url fields, a completion flag,
 * size and duration. Column names follow the field names, and each getter and setter only passes a
 * field through, so renaming a field changes the stored schema.
 */
package app.cache.db2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name is fixed here, independent of the class name, so queries must refer to Mp4Cache.
 */
@Entity(tableName = "Mp4Cache")
public class Mp4Cache {
   /**
    * As in M3u8Master, uuid alone is the primary key and a NOT NULL column. The two tables are
    * separate, so the same uuid may exist in both without conflict.
    */
   @PrimaryKey
   @NonNull
   public String uuid;
   public String vodId;
   /**
    * episodeId is NOT NULL, so inserting an object that leaves it null fails; vodId has no such
    * rule.
    */
   @NonNull
   public String episodeId;
   public int episodeNum;
   public int bitrateType;
   public String cachePath;
   public String fileName;
   public String urlPath;
   /**
    * isFinish and duration start at 0 and 0.0F, so an object saved right after construction stores
    * those values. Other numeric fields take Java's default of zero.
    */
   public int isFinish = 0;
   public long creationTime;
   public long fileSize;
   public float duration = 0.0F;
   public String vodName;
   public String episodeName;
   public int pcdnType;
   public String otherInfo;
   public String url;

   /**
    * This is the only constructor, so Room uses it when it builds objects from rows, and fields
    * are filled afterwards, directly or through the setters.
    */
   public Mp4Cache() {}

   public int getBitrateType() {
      return this.bitrateType;
   }

   public String getCachePath() {
      return this.cachePath;
   }

   public long getCreationTime() {
      return this.creationTime;
   }

   public float getDuration() {
      return this.duration;
   }

   @NonNull
   public String getEpisodeId() {
      return this.episodeId;
   }

   public String getEpisodeName() {
      return this.episodeName;
   }

   public int getEpisodeNum() {
      return this.episodeNum;
   }

   public String getFileName() {
      return this.fileName;
   }

   public long getFileSize() {
      return this.fileSize;
   }

   public int getIsFinish() {
      return this.isFinish;
   }

   public String getOtherInfo() {
      return this.otherInfo;
   }

   public int getPcdnType() {
      return this.pcdnType;
   }

   public String getUrl() {
      return this.url;
   }

   public String getUrlPath() {
      return this.urlPath;
   }

   public String getUuid() {
      return this.uuid;
   }

   public String getVodId() {
      return this.vodId;
   }

   public String getVodName() {
      return this.vodName;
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

   @Override
   public String toString() {
      // The output is labelled Mp4DBModel, and null string fields print as 'null' inside quotes.
      // For example, uuid "x" with nothing else set starts Mp4DBModel{uuid='x', vodId='null',
      // episodeId='null', episodeNum=0, and ends url='null'}.
      return "Mp4DBModel{uuid='"
         + this.uuid
         + '\''
         + ", vodId='"
         + this.vodId
         + '\''
         + ", episodeId='"
         + this.episodeId
         + '\''
         + ", episodeNum="
         + this.episodeNum
         + ", bitrateType="
         + this.bitrateType
         + ", cachePath='"
         + this.cachePath
         + '\''
         + ", fileName='"
         + this.fileName
         + '\''
         + ", urlPath='"
         + this.urlPath
         + '\''
         + ", isFinish="
         + this.isFinish
         + ", creationTime="
         + this.creationTime
         + ", fileSize="
         + this.fileSize
         + ", duration="
         + this.duration
         + ", vodName='"
         + this.vodName
         + '\''
         + ", episodeName='"
         + this.episodeName
         + '\''
         + ", pcdnType='"
         + this.pcdnType
         + '\''
         + ", otherInfo='"
         + this.otherInfo
         + '\''
         + ", url='"
         + this.url
         + '\''
         + '}';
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
}
