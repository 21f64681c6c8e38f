/*
 * Mutable event carrying one integer count. post wraps the value in a new instance and sends it
 * through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class CountEvent {

    public int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public static void post(int count) {
        EventDispatcher.getDefault().post(new CountEvent(count));
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
