/*
 * Mutable event that pairs an identifier with an integer progress value. The static post builds
 * one and sends it through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class ArticleVideoAddCountEvent {

    public String uuid;
    public int progress;

    public ArticleVideoAddCountEvent(String uuid, int progress) {
        this.uuid = uuid;
        this.progress = progress;
    }

    public static void post(String uuid, int progress) {
        EventDispatcher.getDefault().post(new ArticleVideoAddCountEvent(uuid, progress));
    }

    public int getProgress() {
        return progress;
    }

    public String getUuid() {
        return uuid;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // A null uuid prints as the quoted text null, since string concatenation turns null into
        // that word.
        return "ArticleVideoAddCountEvent{" +
                "uuid='" + uuid + '\'' +
                ", progress=" + progress +
                '}';
    }
}
