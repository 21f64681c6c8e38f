/*
 * Carries a title, a subtitle and a count to subscribers. post fills a new instance through its
 * setters and sends it through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class TitleCountEvent {

    public String title;
    public String subtitle;
    public int count;

    /**
     * Arguments are stored unchecked, so a null title or subtitle reaches subscribers as null.
     */
    public static void post(String title, String subtitle, int count) {
        TitleCountEvent event = new TitleCountEvent();
        event.setTitle(title);
        event.setSubtitle(subtitle);
        event.setCount(count);
        EventDispatcher.getDefault().post(event);
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
