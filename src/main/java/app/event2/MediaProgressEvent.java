/*
 * Reports playback position and duration, together with a title, a url and a type code, to
 * event-bus subscribers. The static post fills a new instance through its setters and sends it
 * through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class MediaProgressEvent {

    public String title;
    public String url;
    public int duration;
    public int position;
    public int type;

    /**
     * Position comes before duration in the argument list, so post(30, 120, ...) records position
     * 30 and duration 120. Swapping the two would send inverted progress.
     */
    public static void post(int position, int duration, String title, String url, int type) {
        MediaProgressEvent event = new MediaProgressEvent();
        event.setPosition(position);
        event.setDuration(duration);
        event.setTitle(title);
        event.setUrl(url);
        event.setType(type);
        EventDispatcher.getDefault().post(event);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
