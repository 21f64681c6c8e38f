/*
 * A plain mutable holder for those parts; nothing here parses or checks a path, so each field
 * holds exactly what a caller last set.
 */
package bean;

/**
 * The parts of a cached video's proxy path "/uuid/vodId/bitrateType/episodeId/fileName", as the
 * cache managers parse them.
 */
public class CachePathInfo {
    private String uuid;
    private String vodId;
    /**
     * Stays -1 until set, so a path whose bitrate was never filled in reads -1; the string fields
     * start as null.
     */
    private int bitrateType = -1;
    private String episodeId;
    private String fileName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public int getBitrateType() {
        return bitrateType;
    }

    public void setBitrateType(int bitrateType) {
        this.bitrateType = bitrateType;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
