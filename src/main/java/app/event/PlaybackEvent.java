/*
 * Carries a name, a label, and a width and height pair. post fills a new instance through its
 * setters and sends it to the default EventBus. The class has only the implicit constructor, so
 * the fields stay null or zero until they are set.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class PlaybackEvent {

    public String name;

    public String label;

    public int width;

    public int height;


    /**
     * w and h are stored as width and height in that order; for example, post(n, l, 1280, 720)
     * gives width 1280 and height 720.
     */
    public static void post(String name, String label, int w, int h) {
        PlaybackEvent event = new PlaybackEvent();
        event.setName(name);
        event.setLabel(label);
        event.setWidth(w);
        event.setHeight(h);
        EventBus.getDefault().post(event);
    }


    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public String getLabel() {
        return label;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
