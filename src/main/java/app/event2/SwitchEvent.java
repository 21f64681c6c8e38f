/*
 * Carries one on flag; post sends a new instance with it, non-sticky, on the default EventBus.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class SwitchEvent {

    public boolean on;

    public SwitchEvent(boolean on) {
        this.on = on;
    }

    public static void post(boolean on) {
        EventBus.getDefault().post(new SwitchEvent(on));
    }

    public boolean isOn() {
        return on;
    }
}
