/*
 * Fieldless signal; post sends a new instance to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class SettingsEvent {

    public static void post() {
        SettingsEvent event = new SettingsEvent();
        EventBus.getDefault().post(event);
    }
}
