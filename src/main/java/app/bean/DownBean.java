package app.bean;

import app.hls.cache.BitrateType;
import app.hls.cache.UrlAdapter;

/**
 * An HLS cache task given by its playlist URL: the task loads the playlist itself (through params,
 * which supplies headers and the base URL) and lets its listener pick the variant to store.
 * sourceUrl is the address stored with the record; extra is the pcdn type.
 */
public class DownBean extends HlsDeleteRequest {
    private final String url;
    private final String sourceUrl;
    private final int extra;
    private final UrlAdapter params;

    public DownBean(String uuid, String imageUrl, int id, String title, String vodName, String episodeName,
                    BitrateType sourceInfo, String url, String sourceUrl, int extra, UrlAdapter params) {
        super(uuid, imageUrl, id, title, vodName, episodeName, sourceInfo, null);
        this.url = url;
        this.sourceUrl = sourceUrl;
        this.extra = extra;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getExtra() {
        return extra;
    }

    public UrlAdapter getParams() {
        return params;
    }
}
