package bean;

import app.hls.cache.UrlAdapter;

/**
 * An HLS cache task started from a playlist URL: the task loads the playlist itself (through the
 * URL adapter, and from the CDN side too when PCDN is on) and hands both copies back with
 * setM3u8Infos.
 */
public class SimpleDownloadBean extends CacheKeyBuilder {
    private final String url;
    private UrlAdapter urlAdapter;
    private M3U8Info cdnM3u8Info;
    private boolean autoStart;

    public SimpleDownloadBean(String episodeId, String uuid, String url, UrlAdapter urlAdapter, int pcdnType) {
        super(episodeId, uuid, null);
        this.url = url;
        this.urlAdapter = urlAdapter;
        setPcdnType(pcdnType);
    }

    public static SimpleDownloadBean createFromUrl(String episodeId, String uuid, String url, UrlAdapter urlAdapter, int pcdnType) {
        return new SimpleDownloadBean(episodeId, uuid, url, urlAdapter, pcdnType);
    }

    public String getUrl() {
        return url;
    }

    public String getSourceUrl() {
        return url;
    }

    public UrlAdapter getTaskConfig() {
        return urlAdapter;
    }

    public void setUrlAdapter(UrlAdapter urlAdapter) {
        this.urlAdapter = urlAdapter;
    }

    /** Set by the user-download task before M3U8Downloader.startSimpleDownload starts it. */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /** local: the playlist loaded through the adapter; cdn: the CDN-side copy, or null. */
    public void setM3u8Infos(M3U8Info local, M3U8Info cdn) {
        setM3u8Info(local);
        this.cdnM3u8Info = cdn;
    }

    @Override
    public M3U8Info getLocalM3u8Info() {
        return cdnM3u8Info;
    }
}
