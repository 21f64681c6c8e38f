package app.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed playlist: its URL, the base URL its relative entries resolve against, its segments and,
 * for a master playlist, its variant playlists. The identifier is the #EXT-X-STREAM-INF line that
 * named this variant in its master playlist (null for a playlist loaded directly).
 */
public class M3u8 {
    private String url;
    private String baseUrl;
    private String identifier;
    private long fileSize;
    private File m3u8File;
    private final List<TsDownloadBean> tsList = new ArrayList<>();
    private final List<M3u8> children = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** Size in bytes of the local copy of the playlist file. */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setM3u8File(File m3u8File) {
        this.m3u8File = m3u8File;
    }

    public void addTs(TsDownloadBean ts) {
        tsList.add(ts);
    }

    public List<TsDownloadBean> getTsList() {
        return tsList;
    }

    public int getTsSize() {
        return tsList.size();
    }

    /** Total duration of the segments, in seconds. */
    public float getDuration() {
        float duration = 0f;
        for (TsDownloadBean ts : tsList) {
            duration += ts.getDuration();
        }
        return duration;
    }

    public void addChild(M3u8 child) {
        children.add(child);
    }

    public List<M3u8> getChildren() {
        return children;
    }
}
