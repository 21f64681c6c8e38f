/*
 * Bundles a position, a title and a description. Callers fill it through setters or fields, then
 * hand it to post, which sends it non-sticky on the default EventBus.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class DetailEvent {

    public int position;

    public String title;

    public String description;

    /**
     * Posts the given object itself, not a copy.
     */
    public static void post(DetailEvent event) {
        EventBus.getDefault().post(event);
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
