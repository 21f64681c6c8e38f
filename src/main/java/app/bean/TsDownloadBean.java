package app.bean;

/**
 * One media segment of a playlist: its URI as written in the playlist (absolute or relative to the
 * playlist's base URL), the file name it is cached under and its #EXTINF duration in seconds.
 */
public class TsDownloadBean {
    private final String name;
    private final String url;
    private final float duration;

    public TsDownloadBean(String name, String url, float duration) {
        this.name = name;
        this.url = url;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "TsDownloadBean{name=" + name + ", url=" + url + ", duration=" + duration + "}";
    }
}
