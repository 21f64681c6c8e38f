/*
 * Describes one cached source: its URL, a length and MIME type known from the start, and optional
 * identity, file, checksum, tag and timestamp fields filled in later through setters. The URL is
 * final and comes only from a constructor. Every other field can be replaced at any time.
 */
package cache.proxy;

public class SourceInfo {

    public String uuid;

    /**
     * Has no setter; a different URL needs a new SourceInfo.
     */
    public final String url;

    /**
     * Kept apart from fileSize; nothing here copies one into the other, so they may differ.
     */
    public long length;

    public String mime;

    public String fileType;

    public long fileSize;

    public String tag;

    /**
     * md5
     */
    public String md5;

    /**
     * 文件地址
     */
    public String path;

    /**
     * 缓存时间
     */
    public long createTime;

    /**
     * 更新时间
     */
    public long updateTime;

    /**
     * Leaves uuid null, as well as every field other than the three passed in.
     */
    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    /**
     * Changes length and MIME type in one call, so both come from the same source.
     */
    public void setLengthAndMime(long length, String mime) {
        this.length = length;
        this.mime = mime;
    }

    /**
     * Same as the three-argument form, but also sets uuid.
     */
    public SourceInfo(String uuid, String url, long length, String mime) {
        this.uuid = uuid;
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public long getLength() {
        return length;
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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLength(long length) {
        this.length = length;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Lists every field, the null ones included, which makes it useful for logging a partly
        // filled record.
        return "SourceInfo{" +
                "uuid='" + uuid + '\'' +
                ", url='" + url + '\'' +
                ", length=" + length +
                ", mime='" + mime + '\'' +
                ", fileType='" + fileType + '\'' +
                ", fileSize=" + fileSize +
                ", tag='" + tag + '\'' +
                ", md5='" + md5 + '\'' +
                ", path='" + path + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
