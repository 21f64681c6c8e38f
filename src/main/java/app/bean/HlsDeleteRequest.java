package app.bean;

import app.hls.cache.BitrateType;
import bean.M3U8Info;

/**
 * An HLS cache task with its playlist already known: the uuid it is stored, run and cancelled
 * under, the episode it belongs to (imageUrl, id and title name the cache directory, as
 * CacheManager.getEpisodeDir's vod id, episode number and episode id) and the bitrate it was
 * chosen at.
 */
public class HlsDeleteRequest {
    private final String uuid;
    private final String imageUrl;
    private final int id;
    private final String title;
    private final String vodName;
    private final String episodeName;
    private final BitrateType sourceInfo;
    private M3U8Info m3u8;

    public HlsDeleteRequest(String uuid, String imageUrl, int id, String title, String vodName,
                            String episodeName, BitrateType sourceInfo, M3U8Info m3u8) {
        this.uuid = uuid;
        this.imageUrl = imageUrl;
        this.id = id;
        this.title = title;
        this.vodName = vodName;
        this.episodeName = episodeName;
        this.sourceInfo = sourceInfo;
        this.m3u8 = m3u8;
    }

    /** The task id is the cache uuid. */
    public String getTaskId() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVodName() {
        return vodName;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public BitrateType getSourceInfo() {
        return sourceInfo;
    }

    public M3U8Info getM3u8() {
        return m3u8;
    }

    public void setM3u8(M3U8Info m3u8) {
        this.m3u8 = m3u8;
    }
}
