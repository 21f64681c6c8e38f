/*
 * Carries a uuid, a name and a count to subscribers. post fills a new instance through its setters
 * and sends it through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class UuidNameCountEvent {

    public String uuid;
    public String name;
    public int count;

    /**
     * No argument is checked, so null strings reach subscribers unchanged.
     */
    public static void post(String uuid, String name, int count) {
        UuidNameCountEvent event = new UuidNameCountEvent();
        event.setUuid(uuid);
        event.setName(name);
        event.setCount(count);
        EventDispatcher.getDefault().post(event);
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
