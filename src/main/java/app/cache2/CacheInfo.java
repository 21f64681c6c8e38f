/*
 * Plain data holder for one cached file. It records the file's identity (uuid, md5, tag), where it
 * lives (url, path, fileName), what it is (fileType, mime), and its size and timestamps. Every
 * field is public and mutable, so code can use the getters and setters or reach the fields
 * directly. No field is validated or defaulted beyond Java's null and zero.
 */
package app.cache2;

public class CacheInfo {
    /**
     * 缓存ID
     **/
    public String uuid;
    /**
     * 文件存储地址
     **/
    public String url;
    /**
     * 缓存文件类型
     **/
    public String fileType;
    /**
     * 缓存文件创建时间
     **/
    public long creationTime;
    /**
     * 缓存文件最后修改时间
     **/
    public long updateTime;
    /**
     * 缓存文件大小
     **/
    public long fileSize;
    /**
     * 缓存类型
     **/
    public String mime;
    public String pos;
    /**
     * 缓存TAG
     **/
    public String tag;
    /**
     * Nothing here computes this value; it holds whatever digest string a caller sets, and
     * toString prints it unchanged.
     */
    public String md5;
    /**
     * 本地路径
     **/
    public String path;
    /**
     * 文件名 (a file listed from the cache folder)
     **/
    public String fileName;

    public long getCreationTime() {
        return creationTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMd5() {
        return md5;
    }

    public String getMime() {
        return mime;
    }

    public String getPath() {
        return path;
    }

    public String getPos() {
        return pos;
    }

    public String getTag() {
        return tag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * fileName has only this setter and no getter, and toString leaves it out, so reading it back
     * needs direct field access.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Output is labelled CacheInfoDBModel and lists the fields from uuid through path in
        // declaration order; null strings print inside the quotes, e.g. tag='null'.
        return "CacheInfoDBModel{" +
                "uuid='" + uuid + '\'' +
                ", url='" + url + '\'' +
                ", fileType='" + fileType + '\'' +
                ", creationTime=" + creationTime +
                ", updateTime=" + updateTime +
                ", fileSize=" + fileSize +
                ", mime='" + mime + '\'' +
                ", pos='" + pos + '\'' +
                ", tag='" + tag + '\'' +
                ", md5='" + md5 + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
