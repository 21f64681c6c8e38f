/*
 * Holds one MP4 cache task: the URL and type values are fixed at construction, and the names and
 * ids are filled in afterwards through setters. Several getters and factories are aliases of one
 * another, and getDownloadUrl chooses between the proxy URL and the source URL.
 */
package bean;

import app.hls.cache.BitrateType;

/**
 * Describes one MP4 cache task: the cache key (uuid), the source URL and the URL it is fetched
 * from (the PCDN proxy URL when there is one), and the episode it belongs to.
 */
public class CacheItemBuilder {
    private String uuid;
    private String vodId;
    private String episodeId;
    /**
     * Stays 0, and the name fields stay null, until a setter fills them; the constructor sets only
     * episodeId, uuid and the final fields.
     */
    private int episodeNum;
    private String vodName;
    private String episodeName;
    /**
     * The final fields can only be given through the constructor or its factories.
     */
    private final String url;
    private final String proxyUrl;
    private final int pcdnType;
    private final int streamType;
    /**
     * Null until setBitrateRule is called.
     */
    private BitrateType bitrate;

    public CacheItemBuilder(String episodeId, String uuid, String url, String proxyUrl, int pcdnType, int streamType) {
        this.episodeId = episodeId;
        this.uuid = uuid;
        this.url = url;
        this.proxyUrl = proxyUrl;
        this.pcdnType = pcdnType;
        this.streamType = streamType;
    }

    public static CacheItemBuilder create(String episodeId, String uuid, String url, String proxyUrl, int pcdnType, int streamType) {
        return new CacheItemBuilder(episodeId, uuid, url, proxyUrl, pcdnType, streamType);
    }

    /**
     * Gives the same result as create; both end in the constructor.
     */
    public static CacheItemBuilder build(String episodeId, String uuid, String url, String proxyUrl, int pcdnType, int streamType) {
        return create(episodeId, uuid, url, proxyUrl, pcdnType, streamType);
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The task id is the cache key itself.
     */
    public String getTaskId() {
        return uuid;
    }

    public String getVodId() {
        return vodId;
    }

    /**
     * Sets the field that getVodId reads.
     */
    public void setVodUuid(String vodId) {
        this.vodId = vodId;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    /**
     * Gives the same value as getEpisodeId.
     */
    public String getEpisodeUuid() {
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

    public String getUrl() {
        return url;
    }

    public String getSourceUrl() {
        return url;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    /** The proxy URL when there is one, else the source URL. */
    public String getDownloadUrl() {
        // An empty proxy URL counts as none: with proxyUrl "" or null the source url is returned,
        // and with proxyUrl "p" the result is "p".
        return proxyUrl != null && !proxyUrl.isEmpty() ? proxyUrl : url;
    }

    public int getPcdnType() {
        return pcdnType;
    }

    /** The cache type the file is stored under (0 pre-cache, 1 download). */
    public int getStreamType() {
        return streamType;
    }

    public BitrateType getBitrate() {
        return bitrate;
    }

    public void setBitrateRule(BitrateType bitrate) {
        this.bitrate = bitrate;
    }
}
