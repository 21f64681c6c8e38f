/*
 * Room entity for the M3U8Master table. Each row is keyed by a uuid string and holds vod and
 * episode identifiers, a bitrate type, a local cache path and file name, url fields, a completion
 * flag, size, md5, segment count, duration and extra text fields. Column names come from the field
 * names, and each getter and setter only passes a field through, so renaming a field renames its
 * column and needs a database migration. M3u8Ts rows carry an m3u8Uuid string that can hold this
 * uuid, but neither entity declares a foreign key, so deleting a row here leaves those rows in
 * place.
 */
package app.cache.db2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name is given explicitly, so the Java class can be renamed without touching the table,
 * and queries must use M3U8Master.
 */
@Entity(tableName = "M3U8Master")
public class M3u8Master {
   @PrimaryKey
   @NonNull
   public String uuid;
   public String vodId;
   /**
    * episodeId becomes a NOT NULL column, so inserting an object that leaves it null fails; vodId
    * above has no such rule.
    */
   @NonNull
   public String episodeId;
   public int episodeNum;
   public int bitrateType;
   public String cachePath;
   public String fileName;
   public String urlPath;
   /**
    * isFinish is an int flag that starts at 0 for a newly built object.
    */
   public int isFinish = 0;
   public long creationTime;
   public long fileSize;
   public String md5;
   /**
    * tsCount and duration start at zero, so a row saved before they are filled in reads back as 0
    * and 0.0.
    */
   public int tsCount = 0;
   public float duration = 0.0F;
   public String vodName;
   public String episodeName;
   public int pcdnType;
   public String streamInf;
   public String otherInfo;
   public String url;
   /**
    * cacheType defaults to 0 and has no counterpart in Mp4Cache.
    */
   public int cacheType = 0;

   /**
    * This is the only constructor, so Room builds objects from rows through it, and every field
    * starts at its Java default or the initializer above.
    */
   public M3u8Master() {}

   public int getBitrateType() {
      return this.bitrateType;
   }

   public String getCachePath() {
      return this.cachePath;
   }

   public int getCacheType() {
      return this.cacheType;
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

   public String getMd5() {
      return this.md5;
   }

   public String getOtherInfo() {
      return this.otherInfo;
   }

   public int getPcdnType() {
      return this.pcdnType;
   }

   public String getStreamInf() {
      return this.streamInf;
   }

   public int getTsCount() {
      return this.tsCount;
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

   @Override
   public String toString() {
      // The output is labelled M3U8DBModel, and a null string field prints as 'null' in quotes;
      // for example, uuid "a" with vodId unset gives M3U8DBModel{uuid='a', vodId='null', ...
      return "M3U8DBModel{uuid='"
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
         + ", tsCount="
         + this.tsCount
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
         + ", streamInf='"
         + this.streamInf
         + '\''
         + ", otherInfo='"
         + this.otherInfo
         + '\''
         + ", url='"
         + this.url
         + '\''
         + ", cacheType="
         + this.cacheType
         + '}';
   }

   public void setBitrateType(int bitrateType) {
      this.bitrateType = bitrateType;
   }

   public void setCachePath(String cachePath) {
      this.cachePath = cachePath;
   }

   public void setCacheType(int cacheType) {
      this.cacheType = cacheType;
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

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public void setFileSize(long fileSize) {
      this.fileSize = fileSize;
   }

   public void setIsFinish(int isFinish) {
      this.isFinish = isFinish;
   }

   public void setMd5(String md5) {
      this.md5 = md5;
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
}
