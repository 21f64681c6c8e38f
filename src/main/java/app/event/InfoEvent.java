/*
 * Carries a title, a subtitle and a count over the default EventBus, built and posted in one call
 * by the static post.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class InfoEvent {
    public String title;
    public String subtitle;
    public int count;

    /**
     * Fields stay mutable after posting, and EventBus hands the same object to every subscriber,
     * so a subscriber that changes a field changes it for the others too.
     */
    public static void post(String title, String subtitle, int count) {
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.setTitle(title);
        infoEvent.setSubtitle(subtitle);
        infoEvent.setCount(count);
        EventBus.getDefault().post(infoEvent);
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
