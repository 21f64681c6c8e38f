package bean;

/**
 * One media entry of an HLS playlist: its position, the URL as written in the playlist and the
 * duration from the #EXTINF line before it. The file size is set once the segment is stored.
 */
public class M3u8Segment {
    private final int index;
    private final String url;
    private final float duration;
    private long fileSize;

    public M3u8Segment(int index, String url, float duration) {
        this.index = index;
        this.url = url;
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public float getDuration() {
        return duration;
    }

    /** The #EXTINF duration in seconds (same value as getDuration). */
    public float getSeconds() {
        return duration;
    }

    /** Last path part of the segment URL, without its query. */
    public String getFileName() {
        if (url == null) {
            return null;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** Bytes of the stored segment file. */
    public long getBytes() {
        return fileSize;
    }
}
