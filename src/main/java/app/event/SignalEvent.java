/*
 * Payload-free event; post() sends a new instance on the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class SignalEvent {
    public static void post() {
        EventBus.getDefault().post(new SignalEvent());
    }
}
