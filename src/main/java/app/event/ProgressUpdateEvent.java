/*
 * Reports progress as a title, a content text, and a progress value out of a total.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ProgressUpdateEvent {

    public String title;

    public int total;

    public int progress;

    public String content;


    /**
     * The parameter order is title, content, progress, max, and max is stored as total; for
     * example, post(t, c, 30, 100) gives progress 30 of a total of 100. Nothing checks that
     * progress stays within the total or that the total is nonzero.
     */
    public static void post(String title, String content, int progress, int max) {
        ProgressUpdateEvent event = new ProgressUpdateEvent();
        event.setTitle(title);
        event.setContent(content);
        event.setProgress(progress);
        event.setTotal(max);
        EventBus.getDefault().post(event);
    }

    public ProgressUpdateEvent() {
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
