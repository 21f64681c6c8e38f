/*
 * Carries a name, a detail string and a count to event-bus subscribers. post fills a new instance
 * through its setters and sends it through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class NameCountEvent {

    public String name;
    public String detail;
    public int count;

    /**
     * No argument is checked, so null strings reach subscribers unchanged.
     */
    public static void post(String name, String detail, int count) {
        NameCountEvent event = new NameCountEvent();
        event.setName(name);
        event.setDetail(detail);
        event.setCount(count);
        EventDispatcher.getDefault().post(event);
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
