package bean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed HLS playlist: its media segments, and for a master playlist its variant playlists
 * (children) with the #EXT-X-STREAM-INF line and bandwidth of each. Filled by M3u8Utils.loadPlaylist.
 */
public class M3U8Info {
    private String url;
    private String baseUrl;
    private long contentLength;
    private long fileSize;
    private File localFile;
    private String streamInfo;
    private long bandwidth;
    private final List<M3u8Segment> segments = new ArrayList<>();
    private final List<M3U8Info> children = new ArrayList<>();
    /** Duration range (seconds) kept by M3u8Utils.filterSegments; -1 leaves a side open. */
    private float rangeStart = -1;
    private float rangeEnd = -1;
    private float minAllowed = -1;
    private float maxAllowed = Float.MAX_VALUE;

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

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    public String getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(String streamInfo) {
        this.streamInfo = streamInfo;
    }

    /** The #EXT-X-STREAM-INF line (same value as getStreamInfo), as stored in M3u8Master. */
    public String getStreamInf() {
        return streamInfo;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    /** The variant's BANDWIDTH (same value as getBandwidth). */
    public long getBitrate() {
        return bandwidth;
    }

    public void addSegment(M3u8Segment segment) {
        segments.add(segment);
    }

    public List<M3u8Segment> getSegments() {
        return segments;
    }

    public int getTsCount() {
        return segments.size();
    }

    /** Sum of the segment durations. */
    public float getDuration() {
        float total = 0f;
        for (M3u8Segment segment : segments) {
            total += segment.getDuration();
        }
        return total;
    }

    /** Bytes of this playlist itself plus its stored segments (children not included). */
    public long getTotalLength() {
        long total = fileSize > 0 ? fileSize : contentLength;
        for (M3u8Segment segment : segments) {
            total += segment.getFileSize();
        }
        return total;
    }

    public void addChild(M3U8Info child) {
        children.add(child);
    }

    public List<M3U8Info> getChildM3u8s() {
        return children;
    }

    /** The variant playlists of a master playlist (same list as getChildM3u8s). */
    public List<M3U8Info> getVariants() {
        return children;
    }

    public int getVariantCount() {
        return children.size();
    }

    public float getRangeStart() {
        return rangeStart;
    }

    public float getRangeEnd() {
        return rangeEnd;
    }

    public float getMinAllowed() {
        return minAllowed;
    }

    public float getMaxAllowed() {
        return maxAllowed;
    }

    /**
     * Keeps the playlist in file: a file already written while loading stays as it is; otherwise
     * the playlist is written from its variants and segments.
     */
    public void saveToFile(File file) throws IOException {
        if (file == null) {
            return;
        }
        localFile = file;
        if (file.exists() && file.length() > 0) {
            fileSize = file.length();
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            writer.write("#EXTM3U");
            for (M3U8Info child : children) {
                writer.newLine();
                if (child.getStreamInfo() != null) {
                    writer.write(child.getStreamInfo());
                    writer.newLine();
                }
                writer.write(child.getUrl() != null && baseUrl != null && child.getUrl().startsWith(baseUrl)
                        ? child.getUrl().substring(baseUrl.length()) : String.valueOf(child.getUrl()));
            }
            for (M3u8Segment segment : segments) {
                writer.newLine();
                writer.write("#EXTINF:" + segment.getDuration() + ",");
                writer.newLine();
                writer.write(segment.getUrl());
            }
            if (!segments.isEmpty()) {
                writer.newLine();
                writer.write("#EXT-X-ENDLIST");
            }
        }
        fileSize = file.length();
    }
}
