/*
 * A plain mutable holder for one media entry's title, subtitle, icon URL, summary, author,
 * timestamp, URL and type. Each field has a matching getter and setter that do no validation. The
 * fields are also public, so direct writes and the setters change the same values.
 */
package ad.shortvideo.pendant;

public class MediaInfo2 {
    public String title;
    public String subtitle;
    public String iconUrl;
    public String summary;
    public String author;
    /**
     * No unit is fixed here; the value stays 0 until set.
     */
    public long timestamp;
    public String url;
    /**
     * Defaults to 0 until setType or a direct write assigns it.
     */
    public int type; // 类型

    // Getters
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    // Setters
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
