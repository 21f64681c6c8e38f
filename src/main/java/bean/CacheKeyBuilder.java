package bean;

import app.hls.cache.BitrateType;

/**
 * Describes one HLS cache task: the cache key (uuid) it is stored and cancelled under, the episode
 * it belongs to, and the playlist to download.
 */
public class CacheKeyBuilder {
    private String uuid;
    private String vodId;
    private String episodeId;
    private int episodeNum;
    private String vodName;
    private String episodeName;
    private int cacheType;
    private int pcdnType;
    private BitrateType bitrateType;
    private M3U8Info m3u8Info;

    public CacheKeyBuilder(String episodeId, String uuid, M3U8Info m3u8Info) {
        this.episodeId = episodeId;
        this.uuid = uuid;
        this.m3u8Info = m3u8Info;
    }

    public static CacheKeyBuilder create(String episodeId, String uuid, M3U8Info m3u8Info) {
        return new CacheKeyBuilder(episodeId, uuid, m3u8Info);
    }

    public static CacheKeyBuilder build(String episodeId, String uuid, M3U8Info m3u8Info) {
        return create(episodeId, uuid, m3u8Info);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** The task id: the cache key. */
    public String getKey() {
        return uuid;
    }

    public String getTaskId() {
        return uuid;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodUuid(String vodId) {
        this.vodId = vodId;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeUuid(String episodeId) {
        this.episodeId = episodeId;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVideoName(String vodName) {
        this.vodName = vodName;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setNumTitle(String episodeName) {
        this.episodeName = episodeName;
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setDownloadMode(int cacheType) {
        this.cacheType = cacheType;
    }

    public int getPcdnType() {
        return pcdnType;
    }

    public void setPcdnType(int pcdnType) {
        this.pcdnType = pcdnType;
    }

    /** A PCDN type other than 0 fetches the playlist from the CDN side as well. */
    public boolean isCdnEnabled() {
        return pcdnType != 0;
    }

    public BitrateType getBitrateType() {
        return bitrateType;
    }

    public void setBitrateRule(BitrateType bitrateType) {
        this.bitrateType = bitrateType;
    }

    public int getBitrateValue() {
        return bitrateType != null ? bitrateType.getType() : -1;
    }

    /** The playlist whose segments are downloaded. */
    public M3U8Info getM3u8Info() {
        return m3u8Info;
    }

    protected void setM3u8Info(M3U8Info m3u8Info) {
        this.m3u8Info = m3u8Info;
    }

    /** The playlist stored on disk and whose segment names are used; null means getM3u8Info. */
    public M3U8Info getLocalM3u8Info() {
        return null;
    }
}
