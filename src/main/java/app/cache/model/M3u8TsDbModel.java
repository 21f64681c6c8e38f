/*
 * Holds one cached TS segment as a row of the Room table M3U8Ts. It points to its playlist record
 * through m3u8Uuid and stores the segment's md5, size, creation time, cache path, file name and
 * length in seconds; the accessors are plain field reads and writes.
 */
package app.cache.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "M3U8Ts")
public class M3u8TsDbModel {

    /**
     * With autoGenerate, Room treats a rowId of 0 as unset on insert and assigns the next key, so
     * new rows should leave rowId at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long rowId;     /** 数字主键，自增 */

    /**
     * Declared only as a NOT NULL column, so Room does not check that a matching M3U8Master uuid
     * exists, and it does not remove segments along with their playlist.
     */
    @NonNull
    public String m3u8Uuid;     /** m3u8文件主键ID，和M3u8Db中的uuid对应 */

    public String md5;     /** md5 */
    public long fileSize;  /** TS文件大小 */
    public long creationTime; /** 创建时间戳 */
    public String cachePath;   /** 缓存路径 */

    public String fileName;    /** ts文件名 */
    public float seconds;      /** ts时长 */


    public String getCachePath() {
        return cachePath;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getRowId() {
        return rowId;
    }

    public String getM3u8Uuid() {
        return m3u8Uuid;
    }

    public String getMd5() {
        return md5;
    }

    public float getSeconds() {
        return seconds;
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

    public void setRowId(long rowId) {
        this.rowId = rowId;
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

    /**
     * The row key prints under the label id.
     */
    @Override
    public String toString() {
        return "M3U8TsDBModel{" +
                "id=" + rowId +
                ", m3u8Uuid='" + m3u8Uuid + '\'' +
                ", md5='" + md5 + '\'' +
                ", fileSize=" + fileSize +
                ", creationTime=" + creationTime +
                ", cachePath='" + cachePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", seconds=" + seconds +
                '}';
    }

}
