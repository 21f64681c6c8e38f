/*
 * Carries one int index; post wraps it in a new instance and sends it to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class SelectedIndexEvent {

    public int index;

    public SelectedIndexEvent(int index) {
        this.index = index;
    }

    public static void post(int index) {
        EventBus.getDefault().post(new SelectedIndexEvent(index));
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
