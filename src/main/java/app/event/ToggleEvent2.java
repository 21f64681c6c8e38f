/*
 * Carries one enabled flag; post wraps it in a new instance for the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ToggleEvent2 {

    public boolean enabled;

    public ToggleEvent2(boolean enabled) {
        this.enabled = enabled;
    }


    public static void post(boolean enabled) {
        EventBus.getDefault().post(new ToggleEvent2(enabled));
    }

    public boolean getEnabled() {
        return enabled;
    }
}
