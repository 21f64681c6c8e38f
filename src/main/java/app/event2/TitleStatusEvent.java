/*
 * Carries a title, a description, an enabled flag and a count to subscribers. post fills a new
 * instance through its setters and sends it through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class TitleStatusEvent {

    public String title;
    public String description;
    public boolean enabled;
    public int count;

    /**
     * The parameter order is title, enabled, count, description. Title and description are both
     * strings, so passing them in swapped order still compiles.
     */
    public static void post(String title, boolean enabled, int count, String description) {
        TitleStatusEvent event = new TitleStatusEvent();
        event.setTitle(title);
        event.setEnabled(enabled);
        event.setCount(count);
        event.setDescription(description);
        EventDispatcher.getDefault().post(event);
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
