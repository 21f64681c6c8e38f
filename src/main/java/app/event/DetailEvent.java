/*
 * Carries a title, a content string and an int progress over the default EventBus, built and
 * posted in one call by the static post.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class DetailEvent {
    public String title;
    public int progress;
    public String content;

    /**
     * Fills a fresh event through its setters: subtitle is stored as content and count as
     * progress.
     */
    public static void post(String title, String subtitle, int count) {
        DetailEvent infoEvent = new DetailEvent();
        infoEvent.setTitle(title);
        infoEvent.setContent(subtitle);
        infoEvent.setProgress(count);
        EventBus.getDefault().post(infoEvent);
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
