package app.bean;

import app.hls.cache.BitrateType;

/**
 * An MP4 cache task: the uuid it is stored, run and cancelled under, the episode it belongs to,
 * the address it is fetched from (downloadUrl) and the address stored with the record (url).
 */
public class DownloadBean {
    private final String uuid;
    private final String vodId;
    private final int episodeNum;
    private final String episodeId;
    private final String vodName;
    private final String episodeName;
    private final String url;
    private final String downloadUrl;
    private final int pcdnType;
    private final BitrateType bitrateType;

    public DownloadBean(String uuid, String vodId, int episodeNum, String episodeId, String vodName,
                        String episodeName, String url, String downloadUrl, int pcdnType, BitrateType bitrateType) {
        this.uuid = uuid;
        this.vodId = vodId;
        this.episodeNum = episodeNum;
        this.episodeId = episodeId;
        this.vodName = vodName;
        this.episodeName = episodeName;
        this.url = url;
        this.downloadUrl = downloadUrl;
        this.pcdnType = pcdnType;
        this.bitrateType = bitrateType;
    }

    /** The task id is the cache uuid. */
    public String getTaskId() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVodId() {
        return vodId;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getPcdnType() {
        return pcdnType;
    }

    public BitrateType getBitrateType() {
        return bitrateType;
    }
}
