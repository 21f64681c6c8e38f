/*
 * Room entity for the M3U8Ts table. Each row records one cached file: its path, name, md5, size,
 * creation time and a seconds value, tagged with the uuid string of the record it belongs to.
 * Column names follow the field names, and the getters and setters only pass fields through.
 */
package app.cache.db2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "M3U8Ts")
public class M3u8Ts {
   /**
    * Room generates the id on insert when it is left at 0, so new objects should not set it. A row
    * that is read back carries its generated value.
    */
   @PrimaryKey(autoGenerate = true)
   public long id;
   /**
    * m3u8Uuid is a NOT NULL column with no declared foreign key, so Room stores any string here
    * without checking that an M3U8Master row has it as its uuid.
    */
   @NonNull
   public String m3u8Uuid;
   public String cachePath;
   public String fileName;
   public String md5;
   public long fileSize;
   public long creationTime;
   public float seconds;

   public String getCachePath() {
      return this.cachePath;
   }

   public long getCreationTime() {
      return this.creationTime;
   }

   public String getFileName() {
      return this.fileName;
   }

   public long getFileSize() {
      return this.fileSize;
   }

   public long getId() {
      return this.id;
   }

   public String getM3u8Uuid() {
      return this.m3u8Uuid;
   }

   public String getMd5() {
      return this.md5;
   }

   public float getSeconds() {
      return this.seconds;
   }

   public void setCachePath(String cachePath) {
      this.cachePath = cachePath;
   }

   public void setCreationTime(long creationTime) {
      this.creationTime = creationTime;
   }

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public void setFileSize(long fileSize) {
      this.fileSize = fileSize;
   }

   public void setId(long id) {
      this.id = id;
   }

   public void setM3u8Uuid(String m3u8Uuid) {
      this.m3u8Uuid = m3u8Uuid;
   }

   public void setMd5(String md5) {
      this.md5 = md5;
   }

   public void setSeconds(float seconds) {
      this.seconds = seconds;
   }

   @Override
   public String toString() {
      return "M3U8TsDBModel{id="
         + this.id
         + ", m3u8Uuid='"
         + this.m3u8Uuid
         + '\''
         + ", md5='"
         + this.md5
         + '\''
         + ", fileSize="
         + this.fileSize
         + ", creationTime="
         + this.creationTime
         + ", cachePath='"
         + this.cachePath
         + '\''
         + ", fileName='"
         + this.fileName
         + '\''
         + ", seconds="
         + this.seconds
         + '}';
   }
}
